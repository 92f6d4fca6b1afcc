/*
 * Pauses play with the right soft key and checks that frames then advance nothing and draw the
 * pause panel. FIRE on the panel's first item resumes play. Moving to item 1 and pressing 5 quits
 * to the menu and restarts the title tone.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nokia.mid.sound.Sound;

import org.junit.jupiter.api.Test;

class PauseTest
{
    @Test
    void rightSoftKeyPausesAndThePanelResumesOrQuitsToTheMenu() throws Exception
    {
        FireFlyGame game = Phone.playing();
        Phone.press(Phone.SOFT_RIGHT);
        assertTrue(game.paused);
        int y = game.playerY, frame = game.frameCount;
        Phone.frames(10);
        // Over ten paused frames, neither the frame counter nor the ship moves.
        assertEquals(frame, game.frameCount);
        assertEquals(y, game.playerY);
        // A solid 10x10 block of 0x000055 and three pixels of 0xEFC69C show that the panel was
        // drawn.
        assertEquals(100, Phone.pixels(100, 100, 10, 10, 0x000055));
        assertEquals(3, Phone.pixels(116, 158, 3, 1, 0xEFC69C));

        Phone.press(Phone.FIRE);
        assertFalse(game.paused);
        Phone.frames(1);
        // Resuming lets the very next frame count again.
        assertEquals(frame + 1, game.frameCount);

        Phone.press(Phone.SOFT_RIGHT);
        Phone.press(Phone.LEFT);
        assertEquals(1, game.pauseMenu.selected);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.RIGHT);
        // The two RIGHT presses bring the cursor back to item 1, which 5 chooses to quit.
        Phone.press('5');
        assertEquals(4, game.iMode);
        assertFalse(game.paused);
        Phone.frames(1);
        assertEquals(Sound.SOUND_PLAYING, SndPlay.titleSound.getState());
    }
}
