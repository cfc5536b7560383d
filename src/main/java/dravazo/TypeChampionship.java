/*
 * Builds and scores a round-robin league. The constructor passes the team names to the parent
 * competition. It then picks a hard-coded fixture table for the player count and turns each
 * consecutive pair of indices into a Match, registering the match on both players. With return
 * matches, the table is replayed backward with the sides swapped. updateTables later rebuilds
 * every player's record from the played matches and fills ranking, which getPlayerByRank reads, so
 * updateTables must run first. When an exempt is set, the last player index is left out of ranking
 * and of the real match count.
 */
package dravazo;

public class TypeChampionship extends Competition
{
	/**
	 * Whether each pairing is played twice, the second time with sides swapped; fixture
	 * generation, getRealMatchNumber and getNumberOfDay all read it.
	 */
	private boolean _isMatchReturn;
	
	public TypeChampionship(int CompetNumber, String CompetName, int PlayerNumber, String[] _teamList, boolean isMatchReturn)
	{
		super(PlayerNumber,_teamList);
		setCompetNumber(CompetNumber);
		setCompetName(CompetName);
		// Must be assigned before ChampionshipGeneration runs, because that method reads it to
		// choose between one and two legs.
		this._isMatchReturn=isMatchReturn;
		ChampionshipGeneration();
	}
	
	public boolean isMatchReturn()
	{
		return _isMatchReturn;
	}
	
	@Override
	public String TypeCompetition()
	{
		return "Championship";
	}
	
	/**
	 * Returns the player whose entry in ranking equals n, scanning only the real teams. If several
	 * teams share rank n, the highest index wins; if none has it, playerList[0] is returned. Rank
	 * 0 is the top team as computed by updateTables, which must already have filled ranking.
	 */
	public Player getPlayerByRank(int n)
	{
		int NbPlayerReal = getPlayerNumber() - (getIsAnExempt() ? 1 : 0);
		int num = 0;
		for (int i=0;i<NbPlayerReal;i++)
		{
			if (ranking[i]==n) num=i;
		}
		return playerList[num];
	}
	
	/**
	 * Each table for n players holds n(n-1) player indices: n-1 rounds of n/2 pairs, read two at a
	 * time as player1 then player2. For 4 players, entries 0..11 give 0-1, 2-3, 3-0, 1-2, 0-2,
	 * 1-3, which is every one of the six pairings once.
	 */
	private void ChampionshipGeneration()
	{
		int [] tab2 = {0,1};		
		int [] tab4 = {0,1,2,3,
					   3,0,1,2,
					   0,2,1,3};
		
		int [] tab6 = {0,1,2,3,4,5,
					   0,2,1,4,3,5,
					   3,0,5,1,4,2,
					   0,4,1,3,2,5,
					   5,0,1,2,3,4};
		
		int [] tab8 = {0,1,2,3,4,5,6,7,
					   7,5,3,4,1,2,6,0,
					   0,7,2,6,4,1,5,3,
					   7,3,1,5,6,4,0,2,
					   2,7,4,0,5,6,3,1,
					   7,1,6,3,0,5,2,4,
					   4,7,5,2,3,0,1,6};
		
		int [] tab10  ={0,1,2,3,4,5,6,7,8,9,
						0,2,9,1,5,6,3,4,7,8,
						8,3,6,0,4,9,1,7,2,5,
						5,0,4,8,3,1,7,9,2,6,
						0,7,9,3,1,5,6,4,8,2,
						9,0,5,7,4,2,3,6,1,8,
						8,5,0,4,6,9,2,1,7,3,
						2,7,5,9,8,6,3,0,1,4,
						0,8,9,2,5,3,6,1,7,4};
		
		int [] tab12  ={0,1,2,3,4,5,6,7,8,9,10,11,
						9,10,1,11,7,8,5,6,3,4,0,2,
						8,5,10,7,11,9,2,1,4,0,6,3,
						1,9,7,11,3,8,5,10,0,6,2,4,
						4,1,6,2,8,0,10,3,9,7,11,5,
						0,10,2,8,4,6,1,7,5,9,3,11,
						6,1,8,4,11,0,10,2,9,3,7,5,
						1,5,3,7,0,9,2,11,4,10,6,8,
						9,2,5,3,10,6,11,4,8,1,7,0,
						2,7,6,11,8,10,0,5,4,9,1,3,
						11,8,10,1,3,0,5,2,7,4,9,6};
		
		int [] tab14  ={0,1,2,3,4,5,6,7,8,9,10,11,12,13,
						13,1,3,0,5,2,7,4,9,6,11,8,12,10,
						1,3,0,5,2,7,4,9,6,11,8,12,10,13,
						5,1,13,3,7,0,9,2,11,4,12,6,10,8,
						1,7,3,5,0,9,2,11,4,12,6,10,8,13,
						9,1,13,5,7,3,11,0,12,2,10,4,8,6,
						1,11,5,7,3,9,0,12,2,10,4,8,6,13,
						12,1,13,7,9,5,11,3,10,0,8,2,6,4,
						1,10,7,9,5,11,3,12,0,8,2,6,4,13,
						8,1,13,9,11,7,12,5,10,3,6,0,4,2,
						1,6,9,11,7,12,5,10,3,8,0,4,2,13,
						4,1,13,11,12,9,10,7,8,5,6,3,2,0,
						1,2,0,13,3,4,5,6,7,8,9,10,11,12};
		
		int [] tab16  ={0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,
						1,15,13,14,11,12,9,10,7,8,5,6,3,4,0,2,
						2,1,4,0,6,3,8,5,10,7,12,9,14,11,15,13,
						1,13,11,15,9,14,7,12,5,10,3,8,0,6,2,4,
						4,1,6,2,8,0,10,3,12,5,14,7,15,9,13,11,
						1,11,9,13,7,15,5,14,3,12,0,10,2,8,4,6,
						6,1,8,4,10,2,12,0,14,3,15,5,13,7,11,9,
						1,9,7,11,5,13,3,15,0,14,2,12,4,10,6,8,
						8,1,10,6,12,4,14,2,15,0,13,3,11,5,9,7,
						1,7,5,9,3,11,0,13,2,15,4,14,6,12,8,10,
						10,1,12,8,14,6,15,4,13,2,11,0,9,3,7,5,
						1,5,3,7,0,9,2,11,4,13,6,15,8,14,10,12,
						12,1,14,10,15,8,13,6,11,4,9,2,7,0,5,3,
						1,3,0,5,2,7,4,9,6,11,8,13,10,15,12,14,
						14,1,15,12,13,10,11,8,9,6,7,4,5,2,3,0};
		
		int [] tab18  ={0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,
						3,16,13,6,17,10,8,0,5,2,9,14,7,1,11,12,15,4,
						0,7,2,15,4,9,6,11,10,3,1,13,12,17,14,8,16,5,
						3,12,13,7,17,6,8,4,5,10,14,0,9,2,11,1,15,16,
						0,13,2,8,4,14,6,3,10,15,1,17,12,5,7,11,16,9,
						3,1,17,7,4,0,8,16,5,6,14,2,9,10,11,13,15,12,
						0,11,2,4,13,17,6,15,10,8,1,5,12,9,7,3,16,14,
						3,13,2,0,17,11,4,16,8,12,5,7,14,10,9,6,15,1,
						0,17,13,5,6,8,10,4,1,9,12,14,7,15,11,3,16,2,
						3,17,2,10,4,12,8,1,5,11,14,6,9,7,16,0,15,13,
						0,3,13,9,17,5,6,4,10,16,1,14,12,2,7,8,11,15,
						2,6,4,1,8,13,10,0,5,3,14,7,9,11,16,12,15,17,
						0,5,3,15,13,14,17,9,6,16,1,2,12,10,7,4,11,8,
						2,7,4,13,8,17,10,6,12,0,14,11,9,3,16,1,15,5,
						0,15,3,8,13,2,17,14,6,12,5,9,1,10,7,16,11,4,
						2,11,4,17,6,0,8,5,10,7,12,1,14,3,9,15,16,13,
						3,4,13,10,17,2,5,14,1,6,9,0,7,12,11,16,15,8};
		
		int [] tab20  ={0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,
						1,18,3,0,5,2,7,4,9,6,11,8,13,10,15,12,17,14,19,16,
						1,3,0,5,2,7,4,9,6,11,8,13,10,15,12,17,14,19,18,16,
						3,18,5,1,7,0,9,2,11,4,15,8,17,10,19,12,16,14,13,6,
						3,5,1,7,0,9,2,11,4,13,6,15,8,17,10,19,12,16,18,14,
						5,18,7,3,9,1,11,0,13,2,15,4,17,6,19,8,16,10,14,12,
						5,7,3,9,1,11,0,13,2,15,4,17,6,19,8,16,10,14,18,12,
						7,18,9,5,11,3,13,1,15,0,17,2,19,4,16,6,14,8,12,10,
						7,9,5,11,3,13,1,15,0,17,2,19,4,16,6,14,8,12,18,10,
						9,18,11,7,13,5,15,3,17,1,19,0,16,2,14,4,12,6,10,8,
						9,11,7,13,5,15,3,17,1,19,0,16,2,14,4,12,6,10,18,8,
						11,18,13,9,15,7,17,5,16,1,14,0,12,2,19,3,10,4,8,6,
						11,13,9,15,7,17,5,19,3,16,1,14,0,12,2,10,4,8,18,6,
						13,18,15,11,17,9,19,7,16,5,14,3,12,1,10,0,8,2,6,4,
						13,15,11,17,9,19,7,16,5,14,3,12,1,10,0,8,2,6,18,4,
						15,18,17,13,19,11,16,9,14,7,12,5,10,3,8,1,6,0,4,2,
						15,17,13,19,11,16,9,14,7,12,5,10,3,8,1,6,0,4,18,2,
						18,17,19,15,16,13,14,11,12,9,10,7,8,5,6,3,4,1,2,0,
						17,19,15,16,13,14,11,12,9,10,7,8,5,6,3,4,1,2,0,18};
		
		int [] tab22  ={0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,
						1,20,3,0,5,2,7,4,9,6,11,8,13,10,15,12,17,14,19,16,21,18,
						0,5,1,3,2,7,4,9,6,11,8,13,10,15,12,17,14,19,16,21,20,18,
						3,20,5,1,7,0,9,2,11,4,13,6,15,8,17,10,18,16,19,12,21,14,
						0,9,1,7,2,11,3,5,4,13,6,15,8,17,10,19,12,21,14,18,20,16,
						5,20,7,3,9,1,11,0,13,2,15,4,16,14,17,6,18,12,19,8,21,10,
						0,13,1,11,2,15,3,9,4,17,5,7,6,19,8,21,10,18,12,16,20,14,
						7,20,9,5,11,3,13,1,14,12,15,0,16,10,17,2,18,8,19,4,21,6,
						0,17,1,15,2,19,3,13,4,21,5,11,6,18,7,9,8,16,10,14,20,12,
						9,20,11,7,12,10,13,5,14,8,15,3,16,6,17,1,18,4,19,0,21,2,
						0,21,1,19,2,18,3,17,4,16,5,15,6,14,7,13,8,12,9,11,20,10,
						10,8,11,20,12,6,13,9,14,4,15,7,16,2,17,5,18,0,19,3,21,1,
						0,16,1,18,2,14,3,21,4,12,5,19,6,10,7,17,9,15,11,13,20,8,
						8,6,10,4,12,2,13,20,14,0,15,11,16,1,17,9,18,3,19,7,21,5,
						0,12,1,14,2,10,3,16,4,8,5,18,7,21,9,19,11,17,13,15,20,6,
						6,4,8,2,10,0,12,1,14,3,15,20,16,5,17,13,18,7,19,11,21,9,
						0,8,1,10,2,6,3,12,5,14,7,16,9,18,11,21,13,19,15,17,20,4,
						4,2,6,0,8,1,10,3,12,5,14,7,16,9,17,20,18,11,19,15,21,13,
						0,4,1,6,3,8,5,10,7,12,9,14,11,16,13,18,15,21,17,19,20,2,
						2,0,4,1,6,3,8,5,10,7,12,9,14,11,16,13,18,15,20,19,21,17,
						0,20,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,21};
				
		// Only even counts from 2 to 22 have a table; no case matches any other count.
		switch (getPlayerNumber())
		{
		case 2:
			fixtureOrder = tab2; break;
		case 4:
			fixtureOrder = tab4; break;
		case 6:
			fixtureOrder = tab6; break;
		case 8:
			fixtureOrder = tab8; break;
		case 10:
			fixtureOrder = tab10; break;
		case 12:
			fixtureOrder = tab12; break;
		case 14:
			fixtureOrder = tab14; break;
		case 16:
			fixtureOrder = tab16; break;
		case 18:
			fixtureOrder = tab18; break;
		case 20:
			fixtureOrder = tab20; break;
		case 22:
			fixtureOrder = tab22; break;	
		}

		if (isMatchReturn())
		{
			// With two legs there are n(n-1) matches, which equals the table length, so the first
			// half of the match indices reads the table forward and the second half reads it
			// backward.
			setMatchNumber(getPlayerNumber()*(getPlayerNumber()-1));
			int fixtureNormalLength = fixtureOrder.length;
			this.matchList = new Match[getMatchNumber()];
			for (int i=0;i<getMatchNumber();i++)
			{
				this.matchList[i] = new Match();
				// Because the length is even, 2*i < length-1 holds exactly for i < length/2; with
				// 4 players, i = 0..5 are first legs and i = 6..11 are return legs.
				if (2*i<fixtureNormalLength-1) //Les matchs aller normaux
				{
					this.matchList[i].setPlayer1(getPlayer(fixtureOrder[2*i]));
					this.matchList[i].setPlayer2(getPlayer(fixtureOrder[2*i+1]));
					// Each player keeps a link to every match it plays, so both sides are
					// registered.
					this.playerList[fixtureOrder[2*i]].setMatch(this.matchList[i]);
					this.playerList[fixtureOrder[2*i+1]].setMatch(this.matchList[i]);
				}
				else //Les matchs retours (dans l'ordre inverse)
				{
					// The second half walks the table backward with home and away swapped; with 4
					// players, i = 6 gives returnOffset = 0 and takes entries 11 and 10, so the last
					// first-leg match is replayed first.
					int returnOffset = 2*i - fixtureNormalLength;
					this.matchList[i].setPlayer1(getPlayer(fixtureOrder[fixtureNormalLength - returnOffset - 1]));
					this.matchList[i].setPlayer2(getPlayer(fixtureOrder[fixtureNormalLength - returnOffset - 2]));
					this.playerList[fixtureOrder[fixtureNormalLength - returnOffset - 1]].setMatch(this.matchList[i]);
					this.playerList[fixtureOrder[fixtureNormalLength - returnOffset - 2]].setMatch(this.matchList[i]);
				}
				// Every match starts unplayed at 0-0, and its ID equals its index in matchList.
				this.matchList[i].setScore1(0);
				this.matchList[i].setScore2(0);
				this.matchList[i].setMatchPlayed(false);
				this.matchList[i].setID(i);
			}
		}
		else //Match Aller simple
		{
			// With one leg, n(n-1)/2 matches consume the whole table in pairs; 6 players give 15
			// matches from 30 entries.
			setMatchNumber(getPlayerNumber()*(getPlayerNumber()-1)/2);
			this.matchList = new Match[getMatchNumber()];
			for (int i=0;i<getMatchNumber();i++)
			{
				this.matchList[i] = new Match();
				this.matchList[i].setPlayer1(getPlayer(fixtureOrder[2*i]));
				this.matchList[i].setPlayer2(getPlayer(fixtureOrder[2*i+1]));
				this.matchList[i].setScore1(0);
				this.matchList[i].setScore2(0);
				this.matchList[i].setMatchPlayed(false);
				this.matchList[i].setID(i);
				this.playerList[fixtureOrder[2*i]].setMatch(this.matchList[i]);
				this.playerList[fixtureOrder[2*i+1]].setMatch(this.matchList[i]);
			}
		}
	}

	@Override
	public int getRealMatchNumber()
	{
		// With an exempt, matches against it are not real: n-1 per leg. For 6 players with an
		// exempt, a single leg gives 15 - 5 = 10 real matches and a double leg gives 30 - 10 = 20.
		return isAnExempt ? matchNumber-(_isMatchReturn ? (playerNumber-1)*2 : (playerNumber-1)*1) : matchNumber;
	}
	
	public int getNumberOfDay()
	{
		// One day per round and n-1 rounds per leg, so 4 players give 3 days, or 6 with return
		// matches.
		return isMatchReturn() ? 2*(this.getPlayerNumber()-1) : (this.getPlayerNumber()-1);
	}
	
	//Calcul des stats, et par voie de conséquence, du classement des équipes (pour les championnats)
	@Override
	public void updateTables()
	{
		// Stats are rebuilt from scratch on every call, so resetting first keeps repeated calls
		// from counting a match twice.
		for (int i=0;i<getPlayerNumber();i++) //Réinitialise les infos de chaque équipe
		{
			playerList[i].setNbMatchDraw(0);
			playerList[i].setNbMatchWon(0);
			playerList[i].setNbMatchLost(0);
			playerList[i].setNbMatchCompleted(0);
			playerList[i].setPointScored(0);
			playerList[i].setPointTaken(0);
		}
			
		
		int matchCompletedNumber = 0;
		for (int i=0;i<getMatchNumber();i++)
		{
			// Unplayed matches count for nothing. The three score comparisons are mutually
			// exclusive, so each played match credits both players exactly once: one completed
			// match, one win, loss or draw, and its points for and against.
			if (getMatch(i).getMatchPlayed() == true)
			{
				matchCompletedNumber++;
				if (getMatch(i).getScore1()>getMatch(i).getScore2())
				{
					getMatch(i).getPlayer1().incNbMatchCompleted();
					getMatch(i).getPlayer1().incNbMatchWon();
					getMatch(i).getPlayer1().setNewPointScored(getMatch(i).getScore1());
					getMatch(i).getPlayer1().setNewPointTaken(getMatch(i).getScore2());
					
					getMatch(i).getPlayer2().incNbMatchCompleted();
					getMatch(i).getPlayer2().incNbMatchLost();
					getMatch(i).getPlayer2().setNewPointScored(getMatch(i).getScore2());
					getMatch(i).getPlayer2().setNewPointTaken(getMatch(i).getScore1());
				}
				if (getMatch(i).getScore1()<getMatch(i).getScore2())
				{
					getMatch(i).getPlayer2().incNbMatchCompleted();
					getMatch(i).getPlayer2().incNbMatchWon();
					getMatch(i).getPlayer2().setNewPointScored(getMatch(i).getScore2());
					getMatch(i).getPlayer2().setNewPointTaken(getMatch(i).getScore1());
					
					getMatch(i).getPlayer1().incNbMatchCompleted();
					getMatch(i).getPlayer1().incNbMatchLost();
					getMatch(i).getPlayer1().setNewPointScored(getMatch(i).getScore1());
					getMatch(i).getPlayer1().setNewPointTaken(getMatch(i).getScore2());
				}
				if (getMatch(i).getScore1()==getMatch(i).getScore2())
				{
					getMatch(i).getPlayer1().incNbMatchCompleted();
					getMatch(i).getPlayer1().incNbMatchDraw();
					getMatch(i).getPlayer1().setNewPointScored(getMatch(i).getScore1());
					getMatch(i).getPlayer1().setNewPointTaken(getMatch(i).getScore2());
					
					getMatch(i).getPlayer2().incNbMatchCompleted();
					getMatch(i).getPlayer2().incNbMatchDraw();
					getMatch(i).getPlayer2().setNewPointScored(getMatch(i).getScore2());
					getMatch(i).getPlayer2().setNewPointTaken(getMatch(i).getScore1());
				}
			}
		}
		// Count of played matches found in this pass.
		this.setMatchCompleted(matchCompletedNumber);
		
		// When an exempt is set, the last player index is left out, so ranking covers only the
		// real teams.
		int RealTeamNumber = getPlayerNumber() - (getIsAnExempt() ? 1 : 0);
		ranking = new int[RealTeamNumber];
		
		//Calcul du classement : rang = nombre d'équipes mieux placées
		for (int i=0;i<RealTeamNumber;i++)
		{
			// A team's rank is the number of other teams it is not better than, so the top team
			// gets 0. For example, if isBetter holds only for A over B, A over C and B over C, the
			// ranks are A 0, B 1, C 2. Two teams where neither is better each count the other, so
			// ranks can repeat.
			this.ranking[i]=0;
			for (int j=0;j<RealTeamNumber;j++)
			{
				if (i != j) //Pas sur la même équipe
				{
					if (!playerList[i].isBetter(playerList[j]))
					{
						ranking[i]++;
					}
				}
			}
		}
	}
}
