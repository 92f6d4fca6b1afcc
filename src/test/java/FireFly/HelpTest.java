/*
 * Opens help, menu item 3, and checks that a direction key stays in help mode 6, while 5, FIRE or
 * the right soft key each return to menu mode 4.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HelpTest
{
    @Test
    void fiveFireOrRightSoftKeyReturnToTheMenu() throws Exception
    {
        for (int key : new int[] { '5', Phone.FIRE, Phone.SOFT_RIGHT })
        {
            FireFlyGame game = Phone.atMenu();
            Phone.choose(3);
            assertEquals(6, game.iMode);
            Phone.press('4');
            assertEquals(6, game.iMode);
            Phone.press(key);
            assertEquals(4, game.iMode);
        }
    }
}
