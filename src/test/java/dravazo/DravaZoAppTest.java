/*
 * Starts the real application once for the whole class and drives it through its own File menu,
 * Score buttons and dialogs, the way a user would. Dialogs are modal, so each click is queued with
 * invokeLater and the test thread then polls the open windows until the expected dialog is
 * showing. Helpers find components by type and name and flush the event queue before reading
 * state. Competitions created by one test stay open for the others, so tests look them up by title
 * and do not assume how many already exist.
 */
package dravazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the application's own windows as a user does: the File menu, Score buttons and dialogs. */
public class DravaZoAppTest {

    /**
     * JUnit gives each test a fresh directory and deletes it afterwards; saved files go there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by every test, so competitions and windows from earlier tests stay open.
     */
    private static DravaZoApp app;

    @BeforeClass
    public static void startApplication() throws Exception {
        DravaZoApp.main(new String[0]);
        // The launch runs on the event queue: once the queue is past it, the application is there.
        SwingUtilities.invokeAndWait(() -> { });
        app = DravaZoApp.getApplication();
        assertTrue(app.getMainFrame().isShowing());
    }

    /** Clicks the File menu item of an action; the item runs after this returns, as its dialogs are modal. */
    private static void menu(String action) {
        // The menu item is matched on the identity of its action object, not on its text.
        javax.swing.Action a = app.getContext().getActionMap(app.getViewer()).get(action);
        for (Component item : app.getViewer().getMenuBar().getMenu(0).getMenuComponents()) {
            if (item instanceof JMenuItem && ((JMenuItem) item).getAction() == a) {
                // invokeAndWait here would block until the modal dialog closed, and the dialog
                // could then never be filled in.
                SwingUtilities.invokeLater(((JMenuItem) item)::doClick);
                return;
            }
        }
        throw new AssertionError("no menu item for " + action);
    }

    /**
     * Depth-first, each parent before its children; the root itself is never included.
     */
    private static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    private static <T extends Component> T named(Container root, Class<T> type, String name) {
        for (T c : all(root, type)) {
            // A null name matches the first component of the type in that depth-first order.
            if (name == null || name.equals(c.getName())) {
                return c;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + name);
    }

    /** Waits for the showing dialog that holds a component of the given type. */
    private static JDialog dialogWith(Class<? extends Component> type) throws InterruptedException {
        // Polls every 50 ms, up to 400 times, which is about 20 seconds. The isInstance check on
        // the window covers dialogs that are themselves of the wanted type, such as the score
        // dialog.
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && (type.isInstance(w) || !all((JDialog) w, type).isEmpty())) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with " + type.getSimpleName());
    }

    private static String message(JDialog dialog) throws Exception {
        String[] text = new String[1];
        // The message is read and the dialog disposed on the event thread, which is where Swing
        // components must be touched.
        SwingUtilities.invokeAndWait(() -> {
            text[0] = String.valueOf(named(dialog, JOptionPane.class, null).getMessage());
            dialog.dispose();
        });
        return text[0];
    }

    private static ChampionshipView view(int competNumber) {
        return (ChampionshipView) app.getViewer().getCompetitionView(competNumber);
    }

    /** Returns the highest competition number whose window is showing with this title, or -1. */
    private static int competNumberOf(String title) throws Exception {
        // Runs pending events first, so windows created by clicks still in the queue exist before
        // the scan.
        SwingUtilities.invokeAndWait(() -> { });
        int found = -1;
        // Only numbers 0 to 12 are scanned. A later match overwrites an earlier one, so an opened
        // copy, which carries the same title as its original, is the one returned.
        for (int n = 0; n < 13; n++) {
            CompetitionView v = app.getViewer().getCompetitionView(n);
            if (v != null && v.isShowing() && title.equals(v.getTitle())) {
                found = n;
            }
        }
        return found;
    }

    /**
     * Returns -1 when the dialog was refused and no window shows the name.
     */
    private static int newChampionship(String name, String teams) throws Exception {
        menu("newChampionship");
        JDialog dialog = dialogWith(JTextArea.class);
        SwingUtilities.invokeAndWait(() -> {
            named(dialog, JTextField.class, "competName").setText(name);
            named(dialog, JTextArea.class, "teamNames").setText(teams);
            // Setting the value closes the confirm dialog as though OK had been clicked, and
            // showConfirmDialog then returns OK_OPTION.
            named(dialog, JOptionPane.class, null).setValue(JOptionPane.OK_OPTION);
        });
        return competNumberOf(name);
    }

    /** Enters a score through the match's Score button and the score dialog's Validate. */
    private static void score(int competNumber, int matchID, int score1, int score2) throws Exception {
        // FixtureViewer names each button after its match index, so matchID picks the button.
        SwingUtilities.invokeLater(named(view(competNumber), JButton.class, "scoreButton" + matchID)::doClick);
        JDialog dialog = dialogWith(DialogInputScore.class);
        SwingUtilities.invokeAndWait(() -> {
            named(dialog, JSpinner.class, "player1Score").setValue(score1);
            named(dialog, JSpinner.class, "player2Score").setValue(score2);
            named(dialog, JButton.class, "BtValidate").doClick();
        });
    }

    @Test
    public void newChampionshipOpensItsWindowAndRefusesOneTeam() throws Exception {
        // Four teams play on 3 days. The trailing newline is dropped by the trim in
        // newChampionship.
        int n = newChampionship("Spring Cup", "Lions\nTigers\nBears\nWolves\n");
        assertTrue(n >= 0);
        JComboBox<?> dayPicker = named(view(n), JComboBox.class, "dayPicker");
        assertEquals(3, dayPicker.getItemCount());
        // The picker keeps its own layout: the arrow button ends at the right edge.
        JButton arrow = all(dayPicker, JButton.class).get(0);
        assertEquals(dayPicker.getWidth() - dayPicker.getInsets().right, arrow.getX() + arrow.getWidth());
        JTabbedPane tabs = named(view(n), JTabbedPane.class, null);
        assertEquals("Fixtures / Results", tabs.getTitleAt(0));
        assertEquals("Tables", tabs.getTitleAt(1));

        // A single name fails the check of 2 to 22 teams, so no window opens and a message dialog
        // is shown instead.
        assertEquals(-1, newChampionship("Solo", "Alone"));
        assertEquals("A championship takes 2 to 22 teams.", message(dialogWith(JOptionPane.class)));
    }

    @Test
    public void scoreButtonAndValidateUpdateTableAndProgress() throws Exception {
        int n = newChampionship("Score Cup", "Lions\nTigers\nBears\nWolves\nHawks");
        // Match 0 is scored 2-1.
        score(n, 0, 2, 1);
        SwingUtilities.invokeAndWait(() -> { });
        JTable table = named(view(n), JTable.class, null);
        // Five teams plus the exempt slot: the table shows the 5 real teams only.
        assertEquals(5, table.getRowCount());
        assertEquals("Lions", table.getValueAt(0, 1));
        // Column 9 holds the points: 3 for the win.
        assertEquals(3, table.getValueAt(0, 9));
        // Tigers is expected last: 0 points and a difference of -1, below the teams that have not
        // played yet, which stand at 0 points and 0.
        assertEquals("Tigers", table.getValueAt(4, 1));
        JProgressBar progress = named(view(n), JProgressBar.class, null);
        assertEquals(1, progress.getValue());
        // The bar's maximum is the 5*4/2 = 10 real matches; matches against the exempt slot are
        // not counted.
        assertEquals(10, progress.getMaximum());
    }

    @Test
    public void saveThenOpenKeepsScoresAndSendsNewScoresToTheOpenedCompetition() throws Exception {
        // Another test may already have created competition 0, because the application is shared.
        if (app.getCompet(0) == null) {
            newChampionship("First", "A\nB\nC\nD");
        }
        score(0, 1, 4, 0);
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Save writes the competition of the selected window, so competition 0 is selected
                // first.
                view(0).setSelected(true);
            } catch (PropertyVetoException e) {
                throw new AssertionError(e);
            }
        });
        File saved = saveAs("cup");
        menu("open");
        JFileChooser opening = named(dialogWith(JFileChooser.class), JFileChooser.class, null);
        SwingUtilities.invokeAndWait(() -> { opening.setSelectedFile(saved); opening.approveSelection(); });
        int opened = 0;
        // Waits up to about 5 seconds. The opened copy has the same title as competition 0, so
        // only a number above 0 shows that the copy has its own window.
        for (int i = 0; i < 100 && opened <= 0; i++) {
            Thread.sleep(50);
            opened = competNumberOf(app.getCompet(0).getCompetName());
        }
        assertTrue("the opened competition took over another one's view", opened > 0);
        Competition copy = app.getCompet(opened);
        // The loaded competition is a separate object that has taken the next free number.
        assertNotSame(app.getCompet(0), copy);
        assertEquals(opened, copy.getCompetNumber());
        assertTrue(copy.getMatch(1).getMatchPlayed());
        assertEquals(4, copy.getMatch(1).getScore1());

        // Scoring through the copy's own Score button must change only the copy; the original
        // keeps its 4-0.
        score(opened, 1, 1, 1);
        assertEquals(1, copy.getMatch(1).getScore1());
        assertEquals(4, app.getCompet(0).getMatch(1).getScore1());

        // Save writes the competition of the selected window, now the opened one.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(saveAs("copy")))) {
            assertEquals(1, ((Competition) in.readObject()).getMatch(1).getScore1());
        }
    }

    /** Saves through File > Save... under a name without extension; returns the file written. */
    private File saveAs(String name) throws Exception {
        menu("save");
        JFileChooser saving = named(dialogWith(JFileChooser.class), JFileChooser.class, null);
        SwingUtilities.invokeAndWait(() -> {
            saving.setSelectedFile(new File(folder.getRoot(), name));
            saving.approveSelection();
        });
        SwingUtilities.invokeAndWait(() -> { });
        // The test expects the saved file to have .ct appended to the name typed in the chooser.
        return new File(folder.getRoot(), name + ".ct");
    }

    @Test
    public void openRefusesAFileOfAnotherClass() throws Exception {
        File bad = folder.newFile("bad.ct");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(bad))) {
            // A File object is serializable but is not a Competition, so open must refuse it.
            out.writeObject(new File("x"));
        }
        menu("open");
        JFileChooser opening = named(dialogWith(JFileChooser.class), JFileChooser.class, null);
        SwingUtilities.invokeAndWait(() -> { opening.setSelectedFile(bad); opening.approveSelection(); });
        assertTrue(message(dialogWith(JOptionPane.class)).contains("Unexpected class in competition file"));
    }
}
