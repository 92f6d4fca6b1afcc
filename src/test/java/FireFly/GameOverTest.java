/*
 * Ends a game on its last life with a chosen score and checks what follows game-over mode 10. A
 * score that doesn't beat the table's lowest goes straight back to the menu. A higher one opens
 * name entry, mode 17, and is saved into the stored table.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GameOverTest
{
    /**
     * A fast enemy dropped onto an unprotected ship takes the last life in one frame, leaving
     * lives at -1.
     */
    static void crashLastLife(int score) throws Exception
    {
        FireFlyGame game = Phone.playing();
        game.lives = 0;
        game.iScore = score;
        game.invulnTimer = 0;
        game.spawnFastEnemy(game.playerX, game.playerY, 0, 0);
        Phone.frames(1);
        assertEquals(-1, game.lives);
        assertEquals(10, game.iMode);
    }

    @Test
    void aScoreAboveTheLowestIsEnteredAndSavedOthersGoBackToTheMenu() throws Exception
    {
        crashLastLife(0);
        // A score of 0 doesn't beat the seeded lowest, 100.
        Phone.until(4, 135);

        crashLastLife(250);
        Phone.until(17, 135);
        Phone.until(4, 1);
        int[] scores = { 200, 250, 300, 400, 500 };
        RecordTable saved = new RecordTable("FS", 5, 4);
        for (int i = 0; i < 5; i++)
        {
            assertEquals(scores[i], saved.getScore(i));
        }
        // The 250 row keeps a blank name, and 100 has dropped off, so DART's 200 is now lowest.
        assertEquals("    ", saved.getName(1));
        assertEquals("DART", saved.getName(0));
    }
}
