/*
 * Drives the game for every test. The MIDlet boots once per JVM through MicroEmulator's headless
 * launcher, and each test then gets a fresh FireFlyGame wired into the same view. Frames run only
 * when a test calls frames, which paints into one offscreen 176x208 image, so presses, mode waits
 * and pixel counts all act on that image and on the shared static game. The helpers build on each
 * other: atMenu uses newGame, choose uses press, and playing uses atMenu and choose.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts FireFly.GameMIDlet in MicroEmulator's headless mode, in this JVM, and plays it by hand:
 * the view's repaint task is cancelled, and each frame is one call of the view's paint.
 */
class Phone
{
    // key codes of MicroEmulator's default device
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    /**
     * These are set on the first newGame and never reset, so every later test reuses the same
     * MIDlet and view.
     */
    static GameMIDlet  midlet;
    static GameView    view;
    static FireFlyGame game;
    static Image       screen;

    /** Plugs a new game into the running MIDlet's view, joined the way GameView joins its own. */
    static FireFlyGame newGame() throws InterruptedException
    {
        // Only the first call launches the emulator; later calls only swap in a new game.
        if (midlet == null)
        {
            Headless.main(new String[] { "--appclassloader", "system", "FireFly.GameMIDlet" });
            // The MIDlet starts on the emulator's thread, so this polls every 50 ms, for up to
            // five seconds, until it appears.
            for (int i = 0; i < 100 && !(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet); i++)
            {
                Thread.sleep(50);
            }
            midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
            view   = midlet.gameView;
            // With the repaint task cancelled, the view no longer paints on its own, and frames
            // becomes the only clock.
            view.repaintTask.cancel();
            Thread.sleep(200);
            screen = Image.createImage(176, 208);
        }
        game = new FireFlyGame();
        // Both links are set: the view paints and forwards keys to gameScr, and the game reaches
        // the view through gameContext.
        game.gameContext = view;
        view.gameScr = game;
        return game;
    }

    static void frames(int count)
    {
        for (int i = 0; i < count; i++)
        {
            // One paint call is one frame of game logic plus drawing into screen.
            view.paint(screen.getGraphics());
        }
    }

    /** Runs frames until the game reaches the mode, at most limit of them. */
    static void until(int mode, int limit)
    {
        // Stops as soon as the mode is reached, so limit is only a ceiling; the assertion fails
        // the test if the mode never comes.
        for (int i = 0; i < limit && game.iMode != mode; i++)
        {
            frames(1);
        }
        assertEquals(mode, game.iMode);
    }

    /** Presses and releases a key; the next frame sees the release. */
    static void press(int keyCode)
    {
        // Both key events land before the frame runs, so that frame sees the key as released, not
        // as held across frames.
        view.keyPressed(keyCode);
        view.keyReleased(keyCode);
        frames(1);
    }

    /** A new game, booted to the main menu and ready to take a choice. */
    static FireFlyGame atMenu() throws InterruptedException
    {
        newGame();
        // Sixty frames carry the boot into the press-any-key mode, 5 leaves it, and 11 more frames
        // pass before the menu is checked.
        frames(60);
        press('5');
        frames(11);
        assertEquals(4, game.iMode);
        return game;
    }

    /** Moves the menu cursor down from item 0 to the item and chooses it. */
    static void choose(int item)
    {
        // Item n takes n RIGHT presses; for example, choose(3) for help is three RIGHT presses and
        // then FIRE.
        for (int i = 0; i < item; i++)
        {
            press(RIGHT);
        }
        press(FIRE);
    }

    /** A new game from the menu's Start, past its start phase. */
    static FireFlyGame playing() throws InterruptedException
    {
        atMenu();
        choose(0);
        // Forty frames carry the start into play, mode 8.
        frames(40);
        assertEquals(8, game.iMode);
        return game;
    }

    /** Counts the pixels of one colour in a part of the last frame. */
    static int pixels(int x, int y, int w, int h, int rgb)
    {
        int[] data = new int[w * h];
        int count = 0;
        // getRGB fills data row by row with a scan length of w, one int per pixel.
        screen.getRGB(data, 0, w, x, y, w, h);
        for (int i = 0; i < data.length; i++)
        {
            // The alpha byte is masked off, so rgb is given as 0xRRGGBB.
            count += (data[i] & 0xFFFFFF) == rgb ? 1 : 0;
        }
        return count;
    }
}
