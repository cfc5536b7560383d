package dravazo;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Shows how far a competition is: the matches played out of the matches to play.
 * @see ChampionshipView
 */
public class ProgressPanel extends JPanel{

    public ProgressPanel(Competition compet){
        _compet = compet;
        resourceMap = Application.getInstance(DravaZoApp.class).getContext().getResourceMap(ProgressPanel.class);
        progressBar = new JProgressBar();
        progressBar.setName("progressBar"); // NOI18N
        progressBar.setStringPainted(true);
        add(new JLabel(resourceMap.getString("progressLabel.text")));
        add(progressBar);
        update();
    }

    /** Reads the number of matches played again from the competition */
    public void update(){
        // Sets the maximum before the value, because the bar clamps the value to the current
        // maximum. Rest days are not counted: 5 teams in one leg make 10 real matches of 15.
        progressBar.setMaximum(_compet.getRealMatchNumber());
        progressBar.setValue(_compet.getMatchCompleted());
        // The text reads played out of total.
        progressBar.setString(resourceMap.getString("progressBar.string", _compet.getMatchCompleted(), _compet.getRealMatchNumber()));
    }

    private Competition _compet;
    private ResourceMap resourceMap;
    private JProgressBar progressBar;
}
