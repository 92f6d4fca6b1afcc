/*
 * With the unlock set, Start opens settings mode 7 instead of going straight to play. After a
 * fixed sequence of keys the chosen level 2, lives 2 and weapon level 6 must carry over into play,
 * mode 8.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StartSettingsTest
{
    @Test
    void startPlaysWithTheChosenLevelLivesAndWeapon() throws Exception
    {
        FireFlyGame game = Phone.atMenu();
        game.unlocked = true;
        Phone.choose(0);
        assertEquals(7, game.iMode);
        Phone.frames(11);

        Phone.press(Phone.UP);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        assertEquals(2, game.startLevel);
        assertEquals(2, game.startLives);
        assertEquals(6, game.startWeaponLevel);

        Phone.press(Phone.RIGHT);
        // The frame that takes FIRE here already starts play with the chosen values.
        Phone.press(Phone.FIRE);
        assertEquals(8, game.iMode);
        assertEquals(2, game.iLvl);
        assertEquals(2, game.lives);
        assertEquals(6, game.weaponLevel);
    }
}
