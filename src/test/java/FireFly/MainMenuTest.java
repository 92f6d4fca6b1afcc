/*
 * Checks the main menu cursor over items 0 to 4. LEFT or 4 moves it back and RIGHT or 6 moves it
 * forward, wrapping both ways, and the left soft key and 5 choose the item under it, as FIRE does.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MainMenuTest
{
    @Test
    void cursorWrapsBothWaysAndEachChoiceKeyChooses() throws Exception
    {
        FireFlyGame game = Phone.atMenu();
        Phone.press(Phone.LEFT);
        // One step back from 0 wraps to 4, and 6 then wraps 4 back to 0.
        assertEquals(4, game.iMenuCnt);
        Phone.press('6');
        assertEquals(0, game.iMenuCnt);
        Phone.press('6');
        Phone.press('4');
        Phone.press(Phone.RIGHT);
        assertEquals(1, game.iMenuCnt);

        Phone.press(Phone.SOFT_LEFT);
        assertEquals(13, game.iMode);

        Phone.atMenu();
        Phone.press(Phone.LEFT);
        Phone.press(Phone.LEFT);
        Phone.press('5');
        assertEquals(6, Phone.game.iMode);
    }
}
