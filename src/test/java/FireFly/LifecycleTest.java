package FireFly;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.jupiter.api.Test;

class LifecycleTest
{
    static void waitFor(Display display, Object current) throws InterruptedException
    {
        for (int i = 0; i < 40 && display.getCurrent() != current; i++)
        {
            Thread.sleep(25);
        }
        assertSame(current, display.getCurrent());
    }

    @Test
    void hidingPausesPlayAndPauseAppLetsTheNextStartAppShowTheView() throws Exception
    {
        FireFlyGame game = Phone.playing();
        Display display = Display.getDisplay(Phone.midlet);
        Form other = new Form("other");
        Phone.view.keyPressed('4');

        display.setCurrent(other);
        waitFor(display, other);
        assertTrue(game.paused);
        assertFalse(game.isKeyHeld(2));

        Phone.midlet.startApp();
        Thread.sleep(200);
        assertSame(other, display.getCurrent());
        Phone.midlet.pauseApp();
        Phone.midlet.startApp();
        waitFor(display, Phone.view);
    }
}
