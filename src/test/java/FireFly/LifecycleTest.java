/*
 * Checks how the MIDlet follows screen changes. Showing another screen pauses play and drops held
 * keys. After that, startApp alone leaves the other screen up, and only after pauseApp does
 * startApp bring the game view back.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.jupiter.api.Test;

class LifecycleTest
{
    /** The emulator switches screens on its own thread. */
    static boolean soon(BooleanSupplier condition) throws InterruptedException
    {
        // Polls every 25 ms for up to 40 tries, about one second, then reads the condition once
        // more so a change that lands late still counts.
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(25);
        }
        return condition.getAsBoolean();
    }

    @Test
    void hidingPausesPlayAndPauseAppLetsTheNextStartAppShowTheView() throws Exception
    {
        FireFlyGame game = Phone.playing();
        Display display = Display.getDisplay(Phone.midlet);
        Form other = new Form("other");
        // A held 4 lets the check below show that pausing cleared the keys; it expects no game key
        // 2 held.
        Phone.view.keyPressed('4');

        display.setCurrent(other);
        assertTrue(soon(() -> game.paused));
        assertFalse(game.isKeyHeld(2));

        Phone.midlet.startApp();
        // The wait gives the emulator thread time to act, so a wrong switch would be caught by
        // assertSame.
        Thread.sleep(200);
        assertSame(other, display.getCurrent());
        Phone.midlet.pauseApp();
        Phone.midlet.startApp();
        assertTrue(soon(() -> display.getCurrent() == Phone.view));
    }
}
