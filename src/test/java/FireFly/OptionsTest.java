/*
 * Walks the options screen, mode 5, where RIGHT moves the cursor and FIRE acts on its item: music
 * first, sound second, leave third. Leaving by that item or by the right soft key saves the
 * toggles, and a new game object then loads them.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nokia.mid.sound.Sound;

import org.junit.jupiter.api.Test;

class OptionsTest
{
    @Test
    void togglesAreSavedOnLeavingAndLoadedOnTheNextStart() throws Exception
    {
        FireFlyGame game = Phone.atMenu();
        Phone.choose(2);
        assertEquals(5, game.iMode);
        Phone.frames(6);
        Phone.press(Phone.FIRE);
        assertFalse(game.musicOn);

        Phone.press(Phone.RIGHT);
        Phone.frames(6);
        Phone.press(Phone.FIRE);
        assertFalse(game.soundOn);
        // Turning sound off stops the title tone at once, and turning it back on restarts it.
        assertEquals(0, SndPlay.titleSound.getState());
        Phone.frames(6);
        Phone.press(Phone.FIRE);
        assertTrue(game.soundOn);
        assertEquals(Sound.SOUND_PLAYING, SndPlay.titleSound.getState());

        Phone.press(Phone.RIGHT);
        Phone.frames(6);
        Phone.press(Phone.FIRE);
        assertEquals(4, game.iMode);
        // A fresh constructor reads the saved record, which proves the save happened on leaving.
        FireFlyGame next = new FireFlyGame();
        assertFalse(next.musicOn);
        assertTrue(next.soundOn);
        // The level saved along with the toggles is still 1.
        assertEquals(1, next.iLvl);

        game = Phone.atMenu();
        Phone.choose(2);
        Phone.press(Phone.RIGHT);
        Phone.frames(6);
        Phone.press(Phone.FIRE);
        Phone.frames(6);
        // Leaving by the soft key, without FIRE on the leave item, still saves sound off.
        Phone.press(Phone.SOFT_RIGHT);
        assertEquals(4, game.iMode);
        assertFalse(new FireFlyGame().soundOn);
    }
}
