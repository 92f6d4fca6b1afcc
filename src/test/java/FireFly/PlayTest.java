/*
 * Plays real levels through Phone. The ship moves 3 pixels a frame and fires on its own, and the
 * wave script runs until enemies have both given score and taken a life. With music off, fire
 * waits for the fire key. Flying into pickups 14 and 15 raises the weapon and adds a life.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nokia.mid.sound.Sound;

import org.junit.jupiter.api.Test;

class PlayTest
{
    /**
     * Sums the 15 slot flags, which gives a count only while each flag is 0 or 1.
     */
    static int activeBullets(FireFlyGame game)
    {
        int count = 0;
        for (int i = 0; i < 15; i++)
        {
            count += game.bulletActive[i];
        }
        return count;
    }

    @Test
    void shipMovesFiresScoresAndLosesLivesToTheWaves() throws Exception
    {
        FireFlyGame game = Phone.playing();
        assertEquals(3, game.lives);
        int x = game.playerX, y = game.playerY;
        Phone.view.keyPressed('4');
        Phone.frames(5);
        Phone.view.keyReleased('4');
        Phone.view.keyPressed(Phone.UP);
        Phone.frames(5);
        Phone.view.keyReleased(Phone.UP);
        // Five frames each of 4 and UP move the ship 15 pixels on each axis, 3 a frame.
        assertEquals(x - 15, game.playerX);
        assertEquals(y - 15, game.playerY);
        assertTrue(activeBullets(game) > 0);

        // Runs up to 600 frames, stopping once a score and a lost life have both happened; the
        // checks below then require each one.
        for (int i = 0; i < 600 && (game.iScore == 0 || game.lives == 3); i++)
        {
            Phone.frames(1);
        }
        assertTrue(game.scriptIndex > 0);
        assertTrue(game.iScore >= 100);
        assertTrue(game.lives < 3);
        // Losing a life leaves the hit tone playing.
        assertEquals(Sound.SOUND_PLAYING, SndPlay.hitSound.getState());
    }

    @Test
    void withoutMusicTheShipFiresOnlyWhileFireIsHeld() throws Exception
    {
        FireFlyGame game = Phone.playing();
        game.musicOn = false;
        // Clears the bullets fired so far, so the count starts at 0.
        game.clearBullets();
        Phone.frames(20);
        assertEquals(0, activeBullets(game));
        Phone.view.keyPressed('5');
        // Two frames with 5 held give exactly one bullet.
        Phone.frames(2);
        assertEquals(1, activeBullets(game));
    }

    @Test
    void pickupsRaiseTheWeaponOrAddALife() throws Exception
    {
        FireFlyGame game = Phone.playing();
        // Keeps enemies from taking a life, so the lives check counts only the pickup.
        game.invulnTimer = 100;
        for (int sprite = 14; sprite <= 15; sprite++)
        {
            // A pickup placed on the ship is collected on the next frame, which clears
            // pickupActive.
            game.pickupActive = 1;
            game.pickupSprite = sprite;
            game.pickupX = game.playerX;
            game.pickupY = game.playerY;
            Phone.frames(1);
            assertEquals(0, game.pickupActive);
        }
        // One pickup of each kind was taken, giving weapon level 2 and lives 3 + 1.
        assertEquals(2, game.weaponLevel);
        assertEquals(4, game.lives);
    }
}
