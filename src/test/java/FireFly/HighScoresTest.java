/*
 * Checks the seeded high-score table, ECHO to ACES scoring 100 to 500, stored as one 40-byte
 * record. It also checks that the score screen draws each name, and that five presses of 4 set
 * unlocked while the screen stays open.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.jupiter.api.Test;

class HighScoresTest
{
    @Test
    void seededTableShowsItsNamesAndFiveLeftReleasesUnlock() throws Exception
    {
        FireFlyGame game = Phone.atMenu();
        String[] names = { "ECHO", "DART", "CRUX", "BOLT", "ACES" };
        for (int i = 0; i < 5; i++)
        {
            assertEquals(names[i], FireFlyGame.highScores.getName(i));
            assertEquals(100 * (i + 1), FireFlyGame.highScores.getScore(i));
        }
        assertEquals(40, RecordStore.openRecordStore("FS", false).getRecord(1).length);

        Phone.choose(1);
        assertEquals(13, game.iMode);
        Phone.frames(11);
        for (int column = 0; column < 5; column++)
        {
            // Each 12-pixel-wide column of the name area must hold more than 20 white pixels.
            assertTrue(Phone.pixels(74 + column * 12, 109, 12, 48, 0xFFFFFF) > 20, "name " + column);
        }

        for (int i = 0; i < 5; i++)
        {
            Phone.press('4');
            Phone.frames(4);
        }
        assertTrue(game.unlocked);
        assertEquals(13, game.iMode);
        // Once unlocked, a 10x10 block at 66,41 is filled entirely with 0x6E0000.
        assertEquals(100, Phone.pixels(66, 41, 10, 10, 0x6E0000));
        Phone.press(Phone.FIRE);
        assertEquals(4, game.iMode);
    }
}
