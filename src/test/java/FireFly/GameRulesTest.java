/*
 * Checks rules of the game object that no single screen owns. These are the options record, which
 * saves sound, music and level, and the per-frame key state, with its held and released sets and
 * the keyAny mask. They also cover how the view maps device key codes to game keys, and the box
 * overlap test.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GameRulesTest
{
    @Test
    void optionsRecordRoundTripsAndBootResetsALevelOutsideOneToFour() throws Exception
    {
        FireFlyGame game = Phone.newGame();
        game.soundOn = false;
        game.iLvl = 3;
        game.musicOn = false;
        // The next newGame loads these three values in its constructor, before any frame runs.
        game.pauseMenu.saveOptions();
        game = Phone.newGame();
        assertFalse(game.soundOn);
        assertEquals(3, game.iLvl);
        assertFalse(game.musicOn);
        // The first frame copies the loaded level into maxLevel.
        Phone.frames(1);
        assertEquals(3, game.maxLevel);

        game.iLvl = 7;
        game.pauseMenu.saveOptions();
        game = Phone.newGame();
        assertEquals(7, game.iLvl);
        Phone.frames(1);
        // A level of 7 lies outside 1 to 4, so the first frame resets it to 1.
        assertEquals(1, game.iLvl);
        assertEquals(1, new FireFlyGame().iLvl);
    }

    @Test
    void keyIsHeldUntilReleasedAndTheReleaseLastsOneFrame() throws Exception
    {
        FireFlyGame game = Phone.newGame();
        // Game key 8 is fire; the FIRE release below maps to it.
        game.pressKey(8);
        assertTrue(game.isKeyHeld(8));
        assertTrue(game.isKeyHeld(game.keyAny));
        assertFalse(game.isKeyReleased(game.keyAny));
        // endKeyFrame leaves held keys held.
        game.endKeyFrame();
        assertTrue(game.isKeyHeld(8));

        game.releaseKey(8);
        assertFalse(game.isKeyHeld(8));
        // A release moves the key from held to released, where it stays only until the next
        // endKeyFrame.
        assertTrue(game.isKeyReleased(8));
        assertTrue(game.isKeyReleased(game.keyAny));
        game.endKeyFrame();
        assertFalse(game.isKeyReleased(game.keyAny));
        assertFalse(game.isKeyHeld(game.keyAny));

        // None of these codes leaves a key held, so they are all ignored.
        game.pressKey(128);
        game.pressKey(-1);
        game.releaseKey(999);
        assertFalse(game.isKeyHeld(game.keyAny));
    }

    @Test
    void viewTurnsSoftKeysAndGameActionsIntoGameKeys() throws Exception
    {
        FireFlyGame game = Phone.newGame();
        Phone.view.keyPressed(Phone.SOFT_RIGHT);
        Phone.view.keyPressed(Phone.SOFT_LEFT);
        Phone.view.keyPressed(Phone.UP);
        Phone.view.keyPressed('5');
        Phone.view.keyPressed(-50);
        // The right soft key maps to 120 and the left to 121, UP maps to game key 1, and digit
        // keys keep their character codes.
        assertTrue(game.isKeyHeld(120));
        assertTrue(game.isKeyHeld(121));
        assertTrue(game.isKeyHeld(1));
        assertTrue(game.isKeyHeld('5'));
        game.clearKeys();
        Phone.view.keyReleased(Phone.SOFT_RIGHT);
        Phone.view.keyReleased(Phone.FIRE);
        assertTrue(game.isKeyReleased(120));
        assertTrue(game.isKeyReleased(8));
    }

    @Test
    void boxesHitOnlyWhenTheyOverlapOnBothAxes() throws Exception
    {
        FireFlyGame game = Phone.newGame();
        // Boxes 11 apart on both axes hit, and 12 apart on either axis miss, so these 16-pixel
        // boxes only overlap within 11 pixels, not their full width.
        assertTrue(game.overlaps(0, 0, 16, 16, 11, 11, 16, 16));
        assertFalse(game.overlaps(0, 0, 16, 16, 12, 0, 16, 16));
        assertFalse(game.overlaps(0, 0, 16, 16, 0, 12, 16, 16));
        assertFalse(game.overlaps(0, 0, 16, 16, 11, 40, 16, 16));
    }
}
