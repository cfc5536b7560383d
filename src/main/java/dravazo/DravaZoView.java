package dravazo;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ActionMap;
import javax.swing.JCheckBox;
import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The application's main frame: a desktop that holds a view per competition, and the File menu.
 * @see CompetitionView
 */
public class DravaZoView extends FrameView {

    public DravaZoView(SingleFrameApplication app) {
        super(app);
        initComponents();
    }

    private void initComponents() {
        desktopPane = new JDesktopPane();
        desktopPane.setName("desktopPane"); // NOI18N
        // An empty desktop pane has no size of its own, so this sets the room the competition
        // windows get.
        desktopPane.setPreferredSize(new Dimension(1100, 750));

        ResourceMap resourceMap = getResourceMap();
        // The actions are the @Action methods of this class, looked up below by method name, so
        // renaming a method leaves its menu item without an action.
        ActionMap actionMap = getContext().getActionMap(DravaZoView.class, this);
        JMenuBar menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu();
        fileMenu.setText(resourceMap.getString("fileMenu.text"));
        fileMenu.setName("fileMenu"); // NOI18N
        fileMenu.add(new JMenuItem(actionMap.get("newChampionship")));
        fileMenu.add(new JMenuItem(actionMap.get("open")));
        fileMenu.add(new JMenuItem(actionMap.get("save")));
        fileMenu.addSeparator();
        fileMenu.add(new JMenuItem(actionMap.get("quit")));
        menuBar.add(fileMenu);

        setComponent(desktopPane);
        setMenuBar(menuBar);
    }

    /** Asks the name, the teams and the kind of a new championship, then launches it */
    @Action
    public void newChampionship() {
        ResourceMap resourceMap = getResourceMap();
        JTextField competName = new JTextField();
        competName.setName("competName"); // NOI18N
        JTextArea teamNames = new JTextArea(10, 20);
        teamNames.setName("teamNames"); // NOI18N
        JCheckBox matchReturn = new JCheckBox(resourceMap.getString("matchReturn.text"));
        matchReturn.setName("matchReturn"); // NOI18N
        Object[] message = {resourceMap.getString("competName.text"), competName,
            resourceMap.getString("teamNames.text"), new JScrollPane(teamNames), matchReturn};
        if (JOptionPane.showConfirmDialog(getFrame(), message, resourceMap.getString("newChampionship.Action.text"),
                JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            return;
        }
        // Spaces around names and blank lines between them are dropped: " Lions \n\n Tigers\n"
        // gives [Lions, Tigers]. An empty text still gives one empty name, so the count check
        // below refuses it.
        String[] names = teamNames.getText().trim().split("\\s*\\n\\s*");
        // A championship takes 2 to 22 teams; the fixture tests cover exactly that range.
        if (names.length < 2 || names.length > 22) {
            JOptionPane.showMessageDialog(getFrame(), resourceMap.getString("teamCount.message"));
            return;
        }
        DravaZoApp.getApplication().launchCompetition(1, competName.getText(), names.length, names, matchReturn.isSelected());
    }

    @Action
    public void open() {
        try {
            DravaZoApp.getApplication().load();
        } catch (Exception e) {
            showFileError(e);
        }
    }

    @Action
    public void save() {
        try {
            DravaZoApp.getApplication().save();
        } catch (Exception e) {
            showFileError(e);
        }
    }

    private void showFileError(Exception e) {
        // Some exceptions carry no message; the class name from toString then stands in for it.
        String reason = (e.getMessage() != null) ? e.getMessage() : e.toString();
        JOptionPane.showMessageDialog(getFrame(), getResourceMap().getString("fileError.message", reason),
                getResourceMap().getString("fileError.title"), JOptionPane.ERROR_MESSAGE);
    }

    /** Opens the view of a championship in the desktop
     * @param compet the championship to show
     */
    public void showNewChampionship(TypeChampionship compet) {
        // The table view reads the ranking, which a new championship has only once computed.
        compet.updateTables();
        ChampionshipView view = new ChampionshipView(getFrame());
        view.initParam(compet);
        desktopPane.add(view);
        view.setVisible(true);
        // A competition whose number is already in the map replaces the earlier view here, while
        // the earlier window stays on the desktop.
        competitionViews.put(compet.getCompetNumber(), view);
    }

    /** Returns the view of a competition
     * @param competNumber the competition identifier
     * @return the view showing that competition
     */
    public CompetitionView getCompetitionView(int competNumber) {
        return competitionViews.get(competNumber);
    }

    /** Returns the number of the competition whose view is selected
     * @return the competition identifier, or -1 when no view is selected
     */
    public int getSelectedCompetNumber() {
        // Matches by identity with the selected frame. Gives -1 when nothing is selected or the
        // selected frame is not a competition view.
        for (Map.Entry<Integer, CompetitionView> entry : competitionViews.entrySet()) {
            if (entry.getValue() == desktopPane.getSelectedFrame()) {
                return entry.getKey();
            }
        }
        return -1;
    }

    private JDesktopPane desktopPane;
    private Map<Integer, CompetitionView> competitionViews = new HashMap<Integer, CompetitionView>();
}
