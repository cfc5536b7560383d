package dravazo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player (or team) of a competition, with its matches and its totals for the tables. The exempt
 * slot added to an odd number of players is a Player too.
 * @see Competition
 */
public class Player implements Serializable{

    /** Creates a player
     * @param name name of the player
     * @param isExempt true for the exempt slot of a competition with an odd number of players
     * @param playerNumber number of players in the competition, exempt slot included
     */
    public Player(String name, boolean isExempt, int playerNumber){
        _name = name;
        _isExempt = isExempt;
        // Room for one match against every other entry in each of two legs: 6 entries give 10.
        _matches = new ArrayList<Match>(2*(playerNumber-1));
    }

    public String getName(){
        return _name;
    }
    /** Returns whether this player is the exempt slot: its matches are rest days */
    public boolean isExempt(){
        return _isExempt;
    }
    /** Records a match of this player */
    public void setMatch(Match match){
        // Appends without checking, so recording a match twice lists it twice.
        _matches.add(match);
    }

    public int getNbMatchCompleted(){
        return _nbMatchCompleted;
    }
    public void setNbMatchCompleted(int value){
        _nbMatchCompleted = value;
    }
    public void incNbMatchCompleted(){
        _nbMatchCompleted++;
    }
    public int getNbMatchWon(){
        return _nbMatchWon;
    }
    public void setNbMatchWon(int value){
        _nbMatchWon = value;
    }
    public void incNbMatchWon(){
        _nbMatchWon++;
    }
    public int getNbMatchDraw(){
        return _nbMatchDraw;
    }
    public void setNbMatchDraw(int value){
        _nbMatchDraw = value;
    }
    public void incNbMatchDraw(){
        _nbMatchDraw++;
    }
    public int getNbMatchLost(){
        return _nbMatchLost;
    }
    public void setNbMatchLost(int value){
        _nbMatchLost = value;
    }
    public void incNbMatchLost(){
        _nbMatchLost++;
    }
    public int getPointScored(){
        return _pointScored;
    }
    public void setPointScored(int value){
        _pointScored = value;
    }
    /** Adds the points scored in one more match */
    public void setNewPointScored(int value){
        _pointScored += value;
    }
    public int getPointTaken(){
        return _pointTaken;
    }
    public void setPointTaken(int value){
        _pointTaken = value;
    }
    /** Adds the points taken in one more match */
    public void setNewPointTaken(int value){
        _pointTaken += value;
    }
    /** Returns the championship points: 3 for a win, 1 for a draw, 0 for a loss */
    public int getPoints(){
        // For example, 2 wins and 1 draw give 7; losses add nothing.
        return 3*_nbMatchWon + _nbMatchDraw;
    }

    /** Compares two players for the ranking: more championship points, then a larger difference
     * of points scored minus taken, then more points scored. Players equal on all of these are
     * ordered by name, so that each one holds its own rank.
     * @param other the player to compare with
     * @return true if this player is ranked before the other
     */
    public boolean isBetter(Player other){
        if(getPoints() != other.getPoints()){
            return getPoints() > other.getPoints();
        }
        // Scored 5 and taken 3 gives +2. A player with negative totals ranks below one with zero.
        int difference = _pointScored - _pointTaken;
        int otherDifference = other._pointScored - other._pointTaken;
        if(difference != otherDifference){
            return difference > otherDifference;
        }
        if(_pointScored != other._pointScored){
            return _pointScored > other._pointScored;
        }
        // Two players with the same name and equal totals compare false both ways.
        return _name.compareTo(other._name) < 0;
    }

    private String _name;
    private boolean _isExempt;
    private ArrayList<Match> _matches;
    private int _nbMatchCompleted;
    private int _nbMatchWon;
    private int _nbMatchDraw;
    private int _nbMatchLost;
    private int _pointScored;
    private int _pointTaken;
}
