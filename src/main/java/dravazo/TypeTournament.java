/*
 * Competition subtype that only forwards player count and names to its parent.
 */
package dravazo;

public class TypeTournament extends Competition
{

	public TypeTournament(int PlayerNumber, String[] _PlayerList)
	{
		super(PlayerNumber, _PlayerList);
		
	}

}
