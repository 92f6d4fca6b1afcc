/*
 * Plays all four levels to their bosses by pushing the wave script ahead, so the next frame brings
 * the boss warning, mode 11. The ship is then parked under the boss with full weapons and no
 * damage until the boss falls. Each kill must pay exactly 1000 and cost no life. Levels 1 to 3
 * lead back to play, mode 8, on the next level, and the fourth leads to mode 16.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BossesTest
{
    /** Keeps the ship under the boss's shield part while one stands, else under the body. */
    static void fight(FireFlyGame game)
    {
        // The loop stops once play leaves mode 8, or after 1000 frames, so a boss that never dies
        // fails the mode-9 check instead of hanging.
        for (int i = 0; i < 1000 && game.iMode == 8; i++)
        {
            int target = 0;
            if (game.iLvl > 1 && game.enemyState[5] == 1)
            {
                target = 5;
            }
            else if (game.iLvl > 2 && game.enemyState[8] == 1)
            {
                target = 8;
            }
            // Renewed every frame so that boss fire can't take a life, which the lives check below
            // relies on.
            game.invulnTimer = 100;
            // Centres a 20-pixel-wide ship under the target, clamped to x 7 to 158; for example, a
            // part at x 60 with width 40 gives 60 + 20 - 10 = 70.
            game.playerX = Math.max(7, Math.min(158, game.enemyX[target] + game.enemyW[target] / 2 - 10));
            // The ship sits 80 pixels below the target, but never lower than y 155.
            game.playerY = Math.min(155, game.enemyY[target] + 80);
            Phone.frames(1);
        }
    }

    @Test
    void eachLevelEndsWithItsBossAndTheFourthCompletesTheGame() throws Exception
    {
        FireFlyGame game = Phone.playing();
        for (int level = 1; level <= 4; level++)
        {
            assertEquals(level, game.iLvl);
            game.scriptIndex = 50;
            game.spawnTimer = 50;
            Phone.frames(1);
            assertEquals(11, game.iMode);
            // The boss is enemy type 18 plus the level, so 19 to 22.
            assertEquals(18 + level, game.enemyType[0]);
            Phone.until(8, 175);

            int score = game.iScore;
            game.weaponLevel = 6;
            fight(game);
            assertEquals(9, game.iMode, "level " + level);
            assertEquals(score + 1000, game.iScore);
            Phone.until(12, 70);
            Phone.until(level < 4 ? 8 : 16, 505);
            assertEquals(score + 1000, game.iScore);
            assertEquals(3, game.lives);
            Phone.frames(40);
        }
    }
}
