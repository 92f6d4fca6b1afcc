/*
 * Boots a fresh game through the real view and checks the opening modes: logo mode 2, then the
 * press-any-key mode 3, whose start plays the title tone, and then menu mode 4, reached either by
 * a key or by waiting.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.nokia.mid.sound.Sound;

import javax.microedition.lcdui.Display;

import org.junit.jupiter.api.Test;

class BootTest
{
    @Test
    void logoThenPressAnyKeyWithTheToneThenAKeyOpensTheMenu() throws Exception
    {
        FireFlyGame game = Phone.newGame();
        // newGame wires the game into the view that the MIDlet already made the current screen.
        assertSame(Phone.view, Display.getDisplay(Phone.midlet).getCurrent());

        Phone.frames(1);
        assertEquals(2, game.iMode);
        // Mode 3 must come within three frames, and one more frame starts its tone.
        Phone.until(3, 3);
        Phone.frames(1);
        assertEquals(Sound.SOUND_PLAYING, SndPlay.titleSound.getState());

        Phone.press('5');
        assertEquals(3, game.iMode);
        Phone.frames(50);
        Phone.press('5');
        assertEquals(4, game.iMode);
    }

    @Test
    void pressAnyKeyTimesOutIntoTheMenu() throws Exception
    {
        Phone.newGame();
        Phone.until(3, 4);
        // With no key at all, mode 3 still gives way to the menu within 330 frames.
        Phone.until(4, 330);
    }
}
