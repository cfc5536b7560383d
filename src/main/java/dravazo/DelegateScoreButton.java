/*
 * Action listener that, when fired, opens a score-entry dialog for the one match and competition
 * slot it was built with.
 */
package dravazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * Handling the button 'Score'. 
 */
public class DelegateScoreButton implements ActionListener{
    private int _competNumber;
    private Match _match;
    private int _fixtureViewNumber;
    
    public DelegateScoreButton(int competNumber, Match match, int fixtureViewNumber){
        _competNumber = competNumber;
        _match = match;
        _fixtureViewNumber = fixtureViewNumber;
    }

    public void actionPerformed(ActionEvent event) {
        // The dialog is parented to the main frame and centred on it, then shown through the
        // application.
        JFrame mainFrame = DravaZoApp.getApplication().getMainFrame();
        DialogInputScore inputScore = new DialogInputScore(mainFrame,_competNumber, _match, _fixtureViewNumber);
        inputScore.setLocationRelativeTo(mainFrame);
        DravaZoApp.getApplication().show(inputScore);
    }  
}
