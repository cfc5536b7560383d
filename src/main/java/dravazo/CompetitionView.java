package dravazo;

import javax.swing.JInternalFrame;

/**
 * The window of one competition inside the main window. Each kind of competition view extends
 * this class.
 * @see ChampionshipView
 * @see DravaZoView
 */
public abstract class CompetitionView extends JInternalFrame{

    public CompetitionView(){
        // Starts untitled; the frame can be resized, closed, maximized and iconified.
        super("", true, true, true, true);
    }

    /** Init parameters and load views
     * @param compet The competition to show
     */
    public abstract void initParam(TypeChampionship compet);

    /** Refreshes the views after a score changed */
    public abstract void update();
}
