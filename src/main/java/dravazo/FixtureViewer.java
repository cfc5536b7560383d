package dravazo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * The fixtures of one day: a row per match with both names, the score once played and a Score
 * button. A match against the exempt slot is shown as that player's rest day.
 * @see ChampionshipView
 * @see DelegateScoreButton
 */
public class FixtureViewer extends JPanel{

    /** Creates the view of one day
     * @param compet the competition
     * @param firstMatch index of the day's first match
     * @param endMatch index after the day's last match
     * @param parent the panel that holds the fixture viewers
     * @param dayIndex number of the day, from 0
     */
    public FixtureViewer(Competition compet, int firstMatch, int endMatch, JPanel parent, int dayIndex){
        _compet = compet;
        _firstMatch = firstMatch;
        _parent = parent;
        // One slot per match of the day. Slots for rest days stay null and update() skips them.
        scoreLabel = new JLabel[endMatch-firstMatch];
        ResourceMap resourceMap = Application.getInstance(DravaZoApp.class).getContext().getResourceMap(FixtureViewer.class);
        setName("fixtureViewer"+dayIndex); // NOI18N
        setOpaque(false);
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 10, 4, 10);
        for(int i=firstMatch; i<endMatch; i++){
            Match match = compet.getMatch(i);
            // One row per match, counted from the day's first match.
            c.gridy = i-firstMatch;
            c.gridx = 0;
            // A match with the exempt slot gets a single label across all four columns, with no
            // score and no button.
            if(match.getPlayer1().isExempt() || match.getPlayer2().isExempt()){
                Player resting = match.getPlayer1().isExempt() ? match.getPlayer2() : match.getPlayer1();
                c.gridwidth = 4;
                add(new JLabel(resourceMap.getString("restDay.text", resting.getName())), c);
                c.gridwidth = 1;
                continue;
            }
            add(new JLabel(match.getPlayer1().getName()), c);
            c.gridx = 1;
            scoreLabel[i-firstMatch] = new JLabel();
            add(scoreLabel[i-firstMatch], c);
            c.gridx = 2;
            add(new JLabel(match.getPlayer2().getName()), c);
            c.gridx = 3;
            JButton scoreButton = new JButton(resourceMap.getString("scoreButton.text"));
            // Named by the match's index in the whole competition, not by its row. The tests find
            // a match's button by its ID this way.
            scoreButton.setName("scoreButton"+i); // NOI18N
            scoreButton.addActionListener(new DelegateScoreButton(compet.getCompetNumber(), match, dayIndex));
            add(scoreButton, c);
        }
        // Fills in the scores of matches already played, as in a competition opened from a file.
        update();
    }

    /** Shows the score of each played match of the day */
    public void update(){
        for(int i=0; i<scoreLabel.length; i++){
            Match match = _compet.getMatch(_firstMatch+i);
            if(scoreLabel[i] != null){
                scoreLabel[i].setText(match.getMatchPlayed() ? match.getScore1()+" - "+match.getScore2() : " ");
            }
        }
        // The new score texts can change the labels' widths, so the panel holding all days is laid
        // out again.
        _parent.revalidate();
        _parent.repaint();
    }

    private Competition _compet;
    private int _firstMatch;
    private JPanel _parent;
    private JLabel[] scoreLabel;
}
