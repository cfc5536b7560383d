package dravazo;

import java.io.Serializable;

/**
 * Defines a generic competition class. Each kind of competition (championship...) extends this class. 
 * @see TypeChampionship
 */
public class Competition implements Serializable{

    /** Construct a new competition with number players
     * @param number number of players
     * @param  name list of players names
     */
    public Competition(int number, String[] name){
        matchCompleted = 0;
        //Set parameters
        playerNumber = number;
        //Manage order fixture or exempt player
        if(playerNumber%2 == 1){
            playerNumber++;
            isAnExempt = true;
        }else {isAnExempt = false;}
        //Create an array of players + exempt if game
        playerList = new Player[playerNumber];
        //Init players in this new array
        for(int i=0; i<playerNumber; i++){
            if(isAnExempt == true && i == playerNumber-1){
                // The exempt player always takes the last index, playerNumber-1.
                playerList[i] = new Player("Exempt",true,playerNumber);
            }
            else { playerList[i] = new Player(name[i],false,playerNumber);}
        }
    }
    
    public String TypeCompetition(){
        return "";
    }
    public void setCompetName(String name){
        _competName = name;
    }
    public String getCompetName(){
        return _competName;
    }
    /** Get the player
     * @param index the number of the player
     * @return Return the player whose number = index
     */
    public Player getPlayer(int index){
        return playerList[index];
    }

    /** Return the competition identifier (generaly used for display)
    * @return number of the competition
    */
    public int getCompetNumber(){
        return _competNumber;
    }
    
    /** Set the competition identifier (generaly used for display)
    * @param competNumber value to set
    */
    public void setCompetNumber(int competNumber){
        _competNumber = competNumber;
    }
    /** Returns the number of player it is association with the competition
     * @return the number of players
     */
    public int getPlayerNumber(){
        return playerNumber;
    }

    /** Returns a match of the competition, completed or not
     * @param index match identifier
     * @return Match object with match number index
     */
    public Match getMatch(int index){
        return matchList[index];
    }
    
    /** Returns the numbers of match, completed or not
     * @return The value of the total number of match of the current competition (include uncompleted match)
     */
    public int getMatchNumber(){
        return matchNumber;
    }

    /** Returns the number of match required to complete competition
     * @return real number of matches, unlike getMatchNumber() that takes into account the possible exempt player
     */
    public int getRealMatchNumber(){
        // Leaves out the matches played against the exempt player, one for each of the other
        // playerNumber-1 players. For example, 5 players become 6, so 5 matches are subtracted.
        return (isAnExempt)?matchNumber-(playerNumber-1):matchNumber;
    }
    /**
     * Sets the number of matches in the competition
     * @param number The value to set
     */
    public void setMatchNumber(int number){
        matchNumber = number;
    }
    /**
      * Returns whether the competition includes an exempt player 
     * @return true if an exemption player
     */
    public boolean getIsAnExempt(){
        return isAnExempt;
    }

    /**
     * Get the number matches completed
     * @return the number of completed matches
     */
    public int getMatchCompleted(){
        return matchCompleted;
    }

    /** Sets the value of number of matches completed to value
     * @param value Number of matches played 
     */
    public void setMatchCompleted(int value){
        matchCompleted=value;
    }

    public void incMatchCompleted(int value){
        matchCompleted+=value;
    }
    // METHODS 
    /** Updating tables of competitions*/
    public void updateTables(){}

    /** Completes matchID with scores set and recompute the tables
     * @param matchID Identifier of the match to end
     * @param score1 The score of the player 1
     * @param score2 The score of the player 2
     */
    public void update(int matchID, int score1, int score2){
        getMatch(matchID).setMatchPlayed(true);
        getMatch(matchID).setScore1(score1);
        getMatch(matchID).setScore2(score2);
        updateTables();
    }

    /** Marks the match as unplayed when played is false, then recomputes the tables
    * @param matchID Identifier of the match
    * @param played Boolean if the match have been played or not
    */
    public void update(int matchID, boolean played){
        // A value of true changes nothing on the match; only the tables are recomputed.
        if(!played){
            getMatch(matchID).setMatchPlayed(false);            
        }
        updateTables();
    }
    
    /** Recomputes the tables **/
    public void update(){
        updateTables();
    }
    protected Player[] playerList;
    protected Match[] matchList;
    protected int playerNumber;
    protected int matchNumber;
    protected int matchCompleted;
    protected boolean isAnExempt = false;
    protected int [] fixtureOrder;
    protected int [] ranking;
    protected int _competNumber;
    protected String _competName;

}
