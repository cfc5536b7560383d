/*
 * Modal dialog for entering or clearing the result of one match. The second constructor prefills
 * both player names and scores from the Match. Through the Swing Application Framework action map,
 * the three buttons are bound by name to the @Action methods below. ValidateNewScore and
 * UnplayedMatch each change the competition in the application's slot _competNumber first and then
 * refresh that slot's view, so the view redraws from updated data. All three actions close the
 * dialog with dispose.
 */
package dravazo;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ActionMap;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * The class associated with the dialog. 
 * This dialog allows to enter the score and also mark a match as unplayed.
 */

public class DialogInputScore extends JDialog {

    /**
     * Leaves _match and the player fields at their defaults. main uses this to preview the layout
     * on its own, while the score actions need the Match set by the other constructor.
     */
    public DialogInputScore(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
    
    /**
     * Calls the non-modal super constructor, yet initComponents switches modality on, so this
     * dialog still blocks input to the main frame. initComponents must run first because it
     * creates the spinners and labels filled in below.
     */
    public DialogInputScore(Frame parent, int competNumber, Match match, int fixtureViewNumber){
        super(parent);
        initComponents();
        _match = match;
        _competNumber = competNumber;
        // The spinners open on the match's stored scores, so editing a played match starts from
        // its current result.
        player1Score.setValue(match.getScore1());
        player2Score.setValue(match.getScore2());
        player1Name.setText(match.getPlayer1().getName());
        player2Name.setText(match.getPlayer2().getName());
        
    }
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        player1Name = new JLabel();
        player1Score = new JSpinner();
        player2Name = new JLabel();
        player2Score = new JSpinner();
        BtCancel = new JButton();
        BtValidate = new JButton();
        jButton1 = new JButton();
        imgVs = new JLabel();

        // Closing with the window button disposes the dialog without touching the match, the same
        // outcome as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        setName("panelInput");
        setResizable(false);

        ResourceMap resourceMap = Application.getInstance(DravaZoApp.class).getContext().getResourceMap(DialogInputScore.class);
        player1Name.setText(resourceMap.getString("player1Name.text"));
        player1Name.setName("player1Name");

        // The spinner starts at 0 with minimum 0, no maximum and step 1, so the arrows never
        // produce a negative score.
        player1Score.setModel(new SpinnerNumberModel(0, 0, null, 1));
        player1Score.setName("player1Score");

        player2Name.setText(resourceMap.getString("player2Name.text"));
        player2Name.setName("player2Name");

        player2Score.setModel(new SpinnerNumberModel(0, 0, null, 1));
        player2Score.setName("player2Score");

        // The action map is built from this class's @Action methods and bound to this instance.
        // The keys used below are the method names, so renaming a method unhooks its button.
        ActionMap actionMap = Application.getInstance(DravaZoApp.class).getContext().getActionMap(DialogInputScore.class, this);
        BtCancel.setAction(actionMap.get("Cancel"));
        // setText after setAction replaces the action's own text with the resource string.
        BtCancel.setText(resourceMap.getString("BtCancel.text"));
        BtCancel.setName("BtCancel");

        BtValidate.setAction(actionMap.get("ValidateNewScore"));
        BtValidate.setText(resourceMap.getString("BtValidate.text"));
        BtValidate.setName("BtValidate");

        jButton1.setAction(actionMap.get("UnplayedMatch"));
        jButton1.setText(resourceMap.getString("jButton1.text"));
        jButton1.setName("jButton1");

        imgVs.setIcon(resourceMap.getIcon("imgVs.icon"));
        imgVs.setText(resourceMap.getString("imgVs.text"));
        imgVs.setName("imgVs");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Three columns from left to right: player 1's name and score above the unplayed-match
        // button, the vs image above the validate button, and player 2's name and score above the
        // cancel button.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(player1Name, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                            .addComponent(player1Score, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE))
                        .addGap(39, 39, 39)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(27, 27, 27)
                        .addComponent(BtValidate))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(imgVs, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(28, 28, 28)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(player2Score, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                            .addComponent(player2Name, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(BtCancel)))
                .addGap(32, 32, 32))
        );
        // Three rows: both names, then both scores with the vs image on one baseline, then the
        // three buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(37, 37, 37)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(player1Name, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(player2Name))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(player1Score, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(imgVs)
                    .addComponent(player2Score, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(50, 50, 50)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(BtValidate)
                    .addComponent(jButton1)
                    .addComponent(BtCancel))
                .addGap(54, 54, 54))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents
   
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Standalone preview: the dialog is created on the event dispatch thread, and closing it
        // ends the JVM.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                DialogInputScore dialog = new DialogInputScore(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
    * The method triggered when validating the result. 
    * This method retrieves the scores entered by the user and recalculate the results of the tournament calling function "update"
    */
    @Action
    public void ValidateNewScore() {
        //Update the competition view with new score
        int score1 = Integer.parseInt(player1Score.getValue().toString());
        // Spinner values come back as objects and are parsed through their text form into ints.
        int score2 = Integer.parseInt(player2Score.getValue().toString());
        // Competition's version of this update marks the match played, stores both scores and
        // recomputes the tables.
        DravaZoApp.getApplication().getCompet(_competNumber).update(_match.getID(), score1, score2);
        // The view is refreshed only after the model has changed, so it redraws the new tables.
        DravaZoApp.getApplication().getViewer().getCompetitionView(_competNumber).update();
        dispose();
    }

    /**
    * The method triggered during the cancellation (null result). 
    */
    @Action
    public void Cancel() {
        // Spinner edits are dropped and the match stays as it was.
        dispose();
    }

    /**
    * The method triggered when the match is set back to unplayed. 
    * This method marks the match as unplayed and recomputes the results
    */
    @Action
    public void UnplayedMatch() {
        //Mark the match as unplayed and update the competition view
        DravaZoApp.getApplication().getCompet(_competNumber).update(_match.getID(), false);
        // The preceding call, in Competition's version, clears only the played flag and keeps the
        // stored scores, so reopening the dialog shows them prefilled. This line then refreshes
        // the view from the recomputed tables.
        DravaZoApp.getApplication().getViewer().getCompetitionView(_competNumber).update();
        dispose();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton BtCancel;
    private JButton BtValidate;
    private JLabel imgVs;
    private JButton jButton1;
    private JLabel player1Name;
    private JSpinner player1Score;
    private JLabel player2Name;
    private JSpinner player2Score;
    // End of variables declaration//GEN-END:variables
    private Match _match;
    /**
     * Slot index into the application's competition array, used to find both the competition and
     * its view.
     */
    private int _competNumber;
}
