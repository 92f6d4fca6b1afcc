/*
 * Exits through the main menu's last item and checks that both tones stop, that the view's timer
 * refuses new tasks, and that the emulator no longer holds a context for the MIDlet.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;

class ExitTest
{
    @Test
    void exitStopsTheTonesTheTimerAndDestroysTheMidlet() throws Exception
    {
        Phone.atMenu();
        // LEFT from item 0 wraps the cursor to item 4, the exit.
        Phone.press(Phone.LEFT);
        Phone.press(Phone.FIRE);

        assertEquals(0, SndPlay.titleSound.getState());
        assertEquals(0, SndPlay.hitSound.getState());
        assertThrows(IllegalStateException.class, () -> Phone.view.timer.schedule(new RepaintTask(Phone.view), 0));
        assertNull(MIDletBridge.getMIDletContext(Phone.midlet));
    }
}
