package dravazo;

import java.io.Serializable;

/**
 * A match between two players of a competition: its identifier, its score and whether it has
 * been played.
 * @see Competition
 */
public class Match implements Serializable{

    /**
     * Players, scores and ID are all set afterwards through the setters.
     */
    public Match(){
    }

    public Player getPlayer1(){
        return _player1;
    }
    public void setPlayer1(Player player){
        _player1 = player;
    }
    public Player getPlayer2(){
        return _player2;
    }
    public void setPlayer2(Player player){
        _player2 = player;
    }
    public int getScore1(){
        return _score1;
    }
    public void setScore1(int score){
        _score1 = score;
    }
    public int getScore2(){
        return _score2;
    }
    public void setScore2(int score){
        _score2 = score;
    }
    public boolean getMatchPlayed(){
        return _matchPlayed;
    }
    public void setMatchPlayed(boolean played){
        _matchPlayed = played;
    }
    /** Returns the match identifier, its position in the competition's match list */
    public int getID(){
        return _id;
    }
    /**
     * Must equal the match's index in the competition's list. Score buttons are named by that
     * index, and the fixture tests check that the two agree.
     */
    public void setID(int id){
        _id = id;
    }

    private Player _player1;
    private Player _player2;
    private int _score1;
    private int _score2;
    private boolean _matchPlayed;
    private int _id;
}
