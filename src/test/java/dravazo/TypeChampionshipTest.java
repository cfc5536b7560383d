/*
 * Builds championships directly, with teams named TA, TB and so on, and checks three things.
 * Fixture generation is checked for every size from 2 to 22 teams, single leg and with return
 * legs. Scores entered and withdrawn must change the totals and rank order as expected. The exempt
 * slot must be left out of the match count and the ranking.
 */
package dravazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class TypeChampionshipTest {

    private static TypeChampionship championship(int teams, boolean isMatchReturn) {
        String[] names = new String[teams];
        for (int i = 0; i < teams; i++) {
            // Team 0 is TA, and team 21 is TV.
            names[i] = "T" + (char) ('A' + i);
        }
        return new TypeChampionship(0, "Cup", teams, names, isMatchReturn);
    }

    /** Each day gives every entry one match, and the matches cover each pairing once per leg. */
    private static void checkFixtures(TypeChampionship c, boolean ordered) {
        // n counts the exempt slot, so it is even; each day holds n/2 matches.
        int n = c.getPlayerNumber();
        Set<String> pairings = new HashSet<String>();
        for (int day = 0; day < c.getNumberOfDay(); day++) {
            Set<Player> playing = new HashSet<Player>();
            // A day's matches form one run of the match list. With n = 6, day 1 covers matches 3
            // to 5.
            for (int i = day * n / 2; i < (day + 1) * n / 2; i++) {
                Match m = c.getMatch(i);
                assertEquals(i, m.getID());
                assertTrue("team twice on day " + (day + 1) + " of " + n, playing.add(m.getPlayer1()) && playing.add(m.getPlayer2()));
                String a = m.getPlayer1().getName(), b = m.getPlayer2().getName();
                // For a single leg the pairing key ignores order, so TA-TB and TB-TA clash. With
                // return legs the order is kept, so each ordering may occur once.
                assertTrue("pairing " + a + "-" + b + " twice with " + n, pairings.add(ordered || a.compareTo(b) < 0 ? a + b : b + a));
            }
        }
        // The set rejects duplicates, so every match must be a pairing not seen before.
        assertEquals(c.getMatchNumber(), pairings.size());
        // With n = 6 there are 15 matches for a single leg and 30 with return legs, counting those
        // against the exempt slot.
        assertEquals((ordered ? 2 : 1) * n * (n - 1) / 2, c.getMatchNumber());
    }

    @Test
    public void everySizeHasEachPairingOnceAndEachTeamOnceADay() {
        for (int teams = 2; teams <= 22; teams++) {
            checkFixtures(championship(teams, false), false);
            checkFixtures(championship(teams, true), true);
        }
    }

    @Test
    public void scoresGiveStandingsAndRankOrder() {
        TypeChampionship c = championship(4, false);
        // Before any score, all teams tie on everything, so rank falls back to name order.
        c.updateTables();
        for (int rank = 0; rank < 4; rank++) {
            assertEquals("T" + (char) ('A' + rank), c.getPlayerByRank(rank).getName());
        }
        // Day 1: TA-TB 2-1, TC-TD 0-0; day 2: TD-TA 1-0, TB-TC 3-1.
        c.update(0, 2, 1);
        c.update(1, 0, 0);
        c.update(2, 1, 0);
        c.update(3, 3, 1);
        Player a = c.getPlayer(0), d = c.getPlayer(3);
        assertEquals(2, a.getNbMatchCompleted());
        assertEquals(1, a.getNbMatchWon());
        assertEquals(1, a.getNbMatchLost());
        assertEquals(0, a.getNbMatchDraw());
        assertEquals(2, a.getPointScored());
        // TA scored 2 + 0 and took 1 + 1.
        assertEquals(2, a.getPointTaken());
        // TD has a draw (1) and a win (3), so 4 points.
        assertEquals(4, d.getPoints());
        assertEquals(4, c.getMatchCompleted());
        // TD 4 points; TB 3 points and +1; TA 3 points and 0; TC 1 point.
        assertEquals("TD", c.getPlayerByRank(0).getName());
        assertEquals("TB", c.getPlayerByRank(1).getName());
        assertEquals("TA", c.getPlayerByRank(2).getName());
        assertEquals("TC", c.getPlayerByRank(3).getName());

        // Withdraws match 2, TD-TA 1-0; the asserts below show its result taken back out of the
        // totals and the completed count.
        c.update(2, false);
        assertEquals(3, c.getMatchCompleted());
        assertEquals(1, d.getPoints());
        assertEquals(1, a.getNbMatchCompleted());
        // TB and TA now both have 3 points and +1: TB scored more.
        assertEquals("TB", c.getPlayerByRank(0).getName());
        assertEquals("TA", c.getPlayerByRank(1).getName());
    }

    @Test
    public void exemptSlotIsRankedNowhereAndItsMatchesDoNotCount() {
        TypeChampionship c = championship(5, false);
        assertTrue(c.getIsAnExempt());
        assertTrue(c.getPlayer(5).isExempt());
        // The 6 entries play 15 matches, but only the 5*4/2 = 10 between real teams count.
        assertEquals(10, c.getRealMatchNumber());
        assertEquals(20, championship(5, true).getRealMatchNumber());
        c.updateTables();
        Set<Player> ranked = new HashSet<Player>();
        for (int rank = 0; rank < 5; rank++) {
            assertFalse(c.getPlayerByRank(rank).isExempt());
            ranked.add(c.getPlayerByRank(rank));
        }
        // Five distinct real players fill the five ranks.
        assertEquals(5, ranked.size());
    }
}
