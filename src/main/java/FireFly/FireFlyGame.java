/*
 * Runs a vertically scrolling shooter and its menus on a fixed 176 by 208 screen, driven by one
 * Draw call per frame. The field iMode picks the screen: Draw sends each frame to that mode's
 * handler, and handlers switch modes by assigning iMode and calling loadModeAssets, often after
 * unloadMode on the old value. Key events land in a 128-entry table through pressKey and
 * releaseKey, handlers read it during Draw, and endKeyFrame at the end of Draw turns releases back
 * into idle, so each release counts for one frame. Play state lives in parallel 15-slot arrays for
 * player bullets, enemies and enemy shots, filled round-robin, while a per-level script table read
 * every 51 frames spawns waves, minibosses and the boss.
 */
package FireFly;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// =========================================================
// MAIN GAME CLASS
// =========================================================
public class FireFlyGame {

        /**
         * Screens handled by Draw: 0 boot, 2 logo, 3 press any key, 4 main menu, 5 options, 6
         * help, 7 start settings, 8 play, 9 boss death, 10 game over, 11 boss intro, 12 level
         * clear, 13 high scores, 16 game complete, 17 score entry. Values 1, 14 and 15 have no
         * handler, so Draw would only run its shared steps for them.
         */
        int     iMode;          //Mode of the game
        /**
         * Frames spent in the current mode; loadModeAssets and many handlers reset it. In play it
         * doubles as the start-sequence clock: up to 320 means the level intro, above 320 means
         * normal play, and drawPlayer only counts down invulnerability above 320.
         */
        int     frameCount;
        /**
         * Highlighted row of whichever menu is showing; the main menu and start settings wrap it
         * over 0 to 4, the options screen over 0 to 2.
         */
        int     iMenuCnt;
        int     iHelpCnt;
        int     levelPhase;

        /**
         * Set by initBoot to 176 by 208, with centerX 88 and centerY 104; all four read 0 until
         * then.
         */
        int     iScrW;
        int     iScrH;
        int     centerX;
        int     centerY;

        int     tick;
        /**
         * While false, PlaySound returns at once, so neither background restarts nor hit sounds
         * play; the options screen toggles it.
         */
        boolean soundOn;
        /**
         * The scrolling, scenery, enemy, bullet and invulnerability updates each check it and skip
         * their movement when it is true; during play updateGame shows only the pause menu while
         * it is set.
         */
        boolean paused;

        long             startTime;
        /**
         * State per key code 0 to 127: 1 held, -1 released during the current frame, 0 idle.
         * pressKey and releaseKey write it, endKeyFrame turns -1 into 0, and clearKeys zeroes it.
         */
        private int[] iKeyAct;
        private int[] keyStamp;
        final int keyAny;

        protected Graphics graphics;
        protected GameView gameContext;
        /**
         * Seeded with 0, so java.util.Random yields the same sequence on every run, and spawn
         * heights, shot angles and explosion scatter repeat from launch to launch for the same
         * input timing.
         */
        Random     rng;

        PauseMenu        pauseMenu;
        /**
         * One full-screen image slot shared by the logo, game over, level-done and game-complete
         * screens; each of those modes loads its own picture into it, and unloadMode or
         * drawLevelClear nulls it on leaving.
         */
        Image screenImage;
        /**
         * Static, so every instance reads the same table; drawHighScores reads score and name
         * indexes 0 to 4, and updateGameOver and drawGameComplete compare the final score with
         * index 0.
         */
        static  RecordTable           highScores;

        static {
            highScores = new RecordTable("FS", 5, 4);
        }

        /**
         * Highest level reached, 1 to 4. updateGameOver and drawGameComplete call saveOptions when
         * it rises; quitting from the pause menu shows this level's scenery behind the menu.
         */
        int maxLevel;
        /**
         * Only bossTargetY is read: placeBossParts moves slot 5 one pixel per frame toward it, and
         * the level 2 to 4 bosses pick a new value at each waypoint.
         */
        int bossTargetX, bossTargetY;
        Image logoImage, anyKeyImage, textImage;
        /**
         * Current level, 1 to 4; it picks the script table, background tile, scenery set, boss
         * death handling and the first explosion slot of a boss. drawLevelClear lets it reach 5
         * briefly after the last level.
         */
        int iLvl;
        /**
         * Toggled on the options screen. handlePlayerInput also treats a true value like a held
         * fire key, so the ship fires whenever fireTimer reaches fireDelay.
         */
        boolean musicOn;
        /**
         * spawnTimer counts frames toward the next script step, scriptIndex is the last script
         * entry read, and doneY is only ever set to 130.
         */
        int spawnTimer, scriptIndex, doneY;
        /**
         * Holds one tile image that scrollBackgrounds draws four times, once per scrollY entry.
         */
        ImageHolder[] backgrounds;
        /**
         * Tops of the four background copies, 72 pixels apart; the wrap in scrollBackgrounds keeps
         * that spacing.
         */
        int scrollY[];
        /**
         * Three scenery sprites drawn over the background; each has its own x, y and downward
         * speed in the three arrays that follow.
         */
        ImageHolder[] sceneSprites;
        int sceneX[], sceneY[], sceneSpeed[];
        /**
         * wipeHeight is how far down the black stripe bands reach in the two stripe transitions;
         * blinkTimer cycles 0 to 10 for the press-any-key blink.
         */
        int wipeHeight, blinkTimer;
        /**
         * Strip of digit cells, 11 pixels wide each, that DrawNum windows with a clip.
         */
        ImageHolder numberSprites;
        /**
         * Set after five LEFT or 4 releases on the high-score screen, and nothing resets it; it
         * turns the panels red and sends Start to the settings screen instead of straight into a
         * level.
         */
        boolean unlocked;
        byte unlockCount;
        /**
         * Values edited on the start settings screen: level 1 to 4, lives 1 to 9, weapon level 1
         * to 6; applyStartOptions copies them in when that screen starts a game.
         */
        int startLives, startLevel, startWeaponLevel;
        /**
         * explosionSprites holds six explosion frames; playerSprites holds the 18 ship, blade,
         * shot, flash, HUD, pickup and pause images listed in loadPlayerSprites.
         */
        ImageHolder[] explosionSprites, playerSprites;
        /**
         * shipFrame picks tilt image 0, 1 or 2; bladeFrame cycles through playerSprites 3 to 6 for
         * the rotor; shipSpeed is the pixels moved per frame.
         */
        int iScore, playerX, playerY, shipFrame, shipSpeed, bladeFrame;
        /**
         * weaponLevel is 1 to 6; fireDelay is the frame gap set by the last shot fired;
         * playerAlive is 1 in play and -1 during the respawn flight; invulnTimer counts blink
         * frames left; blinkFlag 1 means the ship is drawn this frame.
         */
        int weaponLevel, fireDelay, lives, playerAlive, invulnTimer, blinkFlag;
        /**
         * Player bullet pool of 15 slots. During the respawn flight and the boss death no code
         * moves live bullets, so the X, Y and Anim arrays then hold spark and debris effects
         * instead.
         */
        int bulletX[], bulletY[], bulletDx[], bulletDy[];
        int bulletActive[], bulletAnim[], bulletDamage[];
        int bulletIndex;
        ImageHolder[] enemySprites, whiteEnemySprites;
        /**
         * Enemy pool of 15 slots. enemyState 1 is active, -1 exploding with enemyFrame as the
         * explosion frame, 0 free. enemySprite is a base index into enemySprites with enemyFrame
         * added to it, and enemyType picks behaviour. Bosses are placed in slot 0 and their parts
         * in slots 1 to 9.
         */
        int enemyX[], enemyY[], enemyPhase[], enemyHp[];
        int enemySpeedX[], enemySpeedY[], enemyState[], enemySprite[], enemyFrame[];
        int enemyW[], enemyH[], enemyType[], enemyHit[], enemyTimer[], enemyFlag[];
        int enemyIndex;
        /**
         * Enemy shot pool of 15 slots, filled round-robin; shotSprite indexes enemySprites.
         */
        int shotX[], shotY[], shotDx[], shotDy[];
        int shotActive[], shotSprite[], shotHit[];
        int shotIndex;
        /**
         * A single pickup: pickupSprite 14 raises weaponLevel and 15 adds a life. A new drop while
         * one is in flight replaces it.
         */
        int pickupX, pickupY, pickupDx, pickupDy, pickupActive, pickupSprite, pickupCount;
        /**
         * Frames since the last shot; firing waits until it reaches fireDelay.
         */
        int fireTimer;


    /**
     * Sets defaults, allocates every pool, then enters mode 0; the screen size and level assets
     * are only set when the first Draw reaches initBoot.
     */
    public FireFlyGame() {

        // 999 lies outside 0 to 127, so it can never clash with a real key code.
        keyAny = 999;
        // The -99 values differ from any mode, so the first Draw logs the mode and the first
        // PlaySound treats it as a change.
        iSoundModeOld = -99;
        iScoreOld = 0;
        iLoggedMode = -99;
        paused = false;
        maxLevel = 0;
        musicOn = true;
        scriptIndex = 0;
        doneY = 130;
        wipeHeight = 220;
        blinkTimer = 0;

        unlocked = false;
        unlockCount = 0;
        startLives = 3;
        startLevel = 1;
        startWeaponLevel = 1;
        bulletIndex = 0;
        enemyIndex = 0;
        shotIndex = 0;
        fireTimer = 0;
        tick = 0;
        rng = new Random(0L);
        iHelpCnt = 1;
        soundOn = true;
        iMenuCnt = 0;
        frameCount = 0;
        startTime = 0L;
        iKeyAct = new int[128];
        keyStamp = new int[32];
        screenImage = null;

        // The pools and scenery arrays below are still null while these three calls run.
        pauseMenu = new PauseMenu(this);
        pauseMenu.reset();
        pauseMenu.loadOptions();

        scrollY = new int[4];
        sceneX = new int[3];
        sceneY = new int[3];
        sceneSpeed = new int[3];
        bulletX = new int[15];
        bulletY = new int[15];
        bulletDx = new int[15];
        bulletDy = new int[15];
        bulletActive = new int[15];
        bulletAnim = new int[15];
        bulletDamage = new int[15];
        enemyX = new int[15];
        enemyY = new int[15];
        enemyPhase = new int[15];
        enemyHp = new int[15];
        enemySpeedX = new int[15];
        enemySpeedY = new int[15];
        enemyState = new int[15];
        enemySprite = new int[15];
        enemyFrame = new int[15];
        enemyW = new int[15];
        enemyH = new int[15];
        enemyType = new int[15];
        enemyHit = new int[15];
        enemyTimer = new int[15];
        enemyFlag = new int[15];
        shotX = new int[15];
        shotY = new int[15];
        shotDx = new int[15];
        shotDy = new int[15];
        shotActive = new int[15];
        shotSprite = new int[15];
        shotHit = new int[15];

        // Mode 0 has no case in loadModeAssets, so this only resets counters and keys; the first
        // Draw then runs initBoot.
        iMode = 0;
        loadModeAssets(iMode);

    }
	/**
	 * Entry hook for a mode: resets the frame and menu counters, clears the key table, then loads
	 * that mode's images. A failed image load is caught and leaves the field at its previous
	 * value, which is null if unloadMode cleared it.
	 */
	public void loadModeAssets(int iMode) {

        frameCount = 0;
        iMenuCnt = 0;

        // Without this, the release that chose the new mode would still read as released and could
        // act again on the new screen in the same frame.
        clearKeys();

    	switch(iMode)
    	{

    	case 2: // Background logo.
    		try
            {
                screenImage = Image.createImage("/BGLogo.png");
            }
            catch (IOException ioexception) { }
    		break;

    	case 3: // Press any key.
        	try
            {
                logoImage = Image.createImage("/Logo.png");
        		anyKeyImage = Image.createImage("/Text/AnyKey.png");
            }
            catch (IOException ioexception) { }

    		break;
    	case 4: // Main menu.
        	try
            {
                logoImage = Image.createImage("/Logo.png");
        		textImage = Image.createImage("/Text/MainMenu.png");
            }
            catch (IOException ioexception) { }
        	break;

    	case 5: // Options.
            textImage = null;
            try
            {
                        textImage = Image.createImage("/Text/Opt.png");
        	}
        	catch (IOException ioexception) { }
        	break;
    	case 6: // Help.
    		iHelpCnt = 1;
    		textImage = null;
        	try
            {
                textImage = Image.createImage("/Text/Help.png");
        	}
        	catch (IOException ioexception) { }
        	break;
    	case 7: // Start settings.
    		try
            {
                logoImage = Image.createImage("/Logo.png");
            }
            catch (IOException ioexception) { }
        	// The settings screen needs the digit strip for DrawNum; unloadMode(7) or starting the
        	// game drops it.
        	numberSprites = new ImageHolder("/Text/Numbers.png");
        	break;
    	// startLevel draws one last menu frame with logoImage and this.graphics, so it may only
    	// run from a Draw of a mode that has the logo loaded, as the main menu and start settings
    	// do.
    	case 8: // Game.
            frameCount = 0;
            levelPhase = 0;
            startLevel();
            break;
    	// Reached from runLevelFrame without unloadMode(8), so the level sprites stay loaded;
    	// updateGameOver keeps drawing enemies, shots and the ship under this image.
    	case 10: // Game over.
        	try {
                screenImage = Image.createImage("/GameOver.png");
        	}
            catch (IOException ioexception) { }
            frameCount = 0;
            break;
    	case 13: // High scores.
        	try {
                anyKeyImage = Image.createImage("/Text/AnyKey.png");
            }
            catch (IOException ioexception) { }
            numberSprites = new ImageHolder("/Text/Numbers.png");
        	break;
    	case 16: // Game complete.
            doneY = 130;
        	try  {
                screenImage = Image.createImage("/LevelDone.png");
        	}
            catch (IOException ioexception) { }
            break;
    	// The score is stored on entering this mode; finishScoreEntry, run by the next Draw, goes
    	// straight back to the menu.
    	case 17: // Score entry.
    		highScores.insert("", iScore);
    		break;
        default:
            break;
    	}
    }
	/**
	 * Drives sound from changes seen between frames: it compares iMode and iScore with the values
	 * from its last run. Returning early while sound is off also skips updating those trackers, so
	 * a mode change made while muted is acted on once sound is back on.
	 */
	private void PlaySound() {

        if(!soundOn)
            return;

        // Entering play stops every sound; entering mode 3, or reaching the menu straight from
        // play through the pause menu, restarts the background. The game-over route goes 8, 10, 4,
        // so the last comparison sees 10 and the background does not restart there.
        if(iSoundModeOld != iMode)
        {
                // && binds tighter, so this reads iMode == 3 || (iSoundModeOld == 8 && iMode == 4).
                if(iMode == 3 || iSoundModeOld == 8 && iMode == 4)
                {
                    gameContext.gameSnd.StopAllSounds() ;
                    gameContext.gameSnd.playBg();
                }
        	     if(iMode == 8)
                     gameContext.gameSnd.StopAllSounds()  ;

            iSoundModeOld = iMode;

        }
        // A drop below the tracked score, as when a new game sets iScore to 0, resets the tracker;
        // any frame where the score rose then plays one hit sound, however many points were
        // gained.
        if(iScoreOld > iScore)
            iScoreOld = 0;
        if(iScoreOld < iScore)
        {
        	gameContext.gameSnd.playHit() ;
            iScoreOld = iScore;
        }
    }
    /**
     * Per-frame entry with a fixed order: graphics must be stored before the handler, which draws
     * through the field, and endKeyFrame must run last so releases seen by this frame's handler
     * are gone by the next.
     */
    public void Draw(Graphics g)
    {
        if(iLoggedMode != iMode)
        {
            iLoggedMode = iMode;
            // Prints once per mode change to standard output.
            System.out.println("iMode = " + iMode);
        }
        PlaySound();
        // save graphics
        this.graphics = g;

        // Runs before the mode handler each frame; its body is empty here.
        renderHook();

        switch(iMode)
        {
        case 0:
        	initBoot();
        	break;
        case 2:
        	drawLogo();
            break;
        case 3:
        	drawAnyKeyScreen();
            break;
        case 4:
        	drawMainMenu();
        	break;
        case 5:
        	drawOptions();
        	break;
        case 6:
            DrawHelp();
            break;
        case 7:
        	drawStartSettings();
        	break;
        case 8:
            updateGame();
            break;
        case 9:
            updateBossDeath();
            break;
        case 10:
            updateGameOver();
            break;
        case 11:
            updateBossIntro();
            break;
        case 12:
            drawLevelClear();
            break;
        case 13:
            drawHighScoreTable();
            break;
        case 16:
            drawGameComplete();
            break;
        case 17:
            finishScoreEntry();
            break;
        default:
            break;
    }
        // Service keys state
        endKeyFrame();
}
    /**
     * Drops the images and counters of the mode being left; modes without a case release nothing,
     * and mode 5 only resets counters. Mode 8 goes through unloadLevel, which nulls every level
     * sprite.
     */
    public void unloadMode(int iMode)
    {

    	switch(iMode)
    	{

    	case 2:
                screenImage = null;
                frameCount = 0;
            break;
    	case 3:
                anyKeyImage = null;
                logoImage = null;
                frameCount = 0;
    			break;
    	case 4:
            textImage = null;
            logoImage = null;
            iMenuCnt = 0;
            frameCount = 0;
            break;
    	case 5:
                    iMenuCnt = 0;
                    frameCount = 0;
            break;
    	case 6:
    		textImage = null;
            frameCount = 0;
            break;
    	case 7:
    		iMenuCnt = 0;
            frameCount = 0;
            numberSprites = null;
    		textImage = null;
    		logoImage = null;
                break;
    	case 8:
    		unloadLevel();
    		break;
    	case 10:
            screenImage = null;
            break;
    	case 13:
            numberSprites = null;
            anyKeyImage = null;
            break;
    	case 16:
            screenImage = null;
            break;
        default:
            break;
    	}
    }

    /**
     * First frame only: fixes the screen size, seeds the score table, settles the level, loads
     * level art for the menu backdrop, then moves to the logo.
     */
    public void initBoot() {

        // centerY becomes 104 and centerX 88.
        iScrH = 208;
        centerY = iScrH >> 1;
        iScrW = 176;
        centerX = iScrW >> 1;

        // When the table reads -1 at index 1, five default names with scores from 500 down to 100
        // are inserted.
        if (highScores.getScore(1) == -1)
        {
            highScores.insert("ACES", 500);
            highScores.insert("BOLT", 400);
            highScores.insert("CRUX", 300);
            highScores.insert("DART", 200);
            highScores.insert("ECHO", 100);
        }
        // A level of 1 to 4 becomes maxLevel; anything else, such as the field's default 0,
        // restarts at level 1 and calls saveOptions.
        if (iLvl > 0 && iLvl <= 4) {
            maxLevel = iLvl;
        }
        else {
            // Start fresh.
            maxLevel = 1;
            iLvl = 1;
            pauseMenu.saveOptions();
        }
        // The menu screens scroll backgrounds[0] and draw sceneSprites every frame, so both must
        // exist before boot ends.
        loadBackgrounds();
        loadScenery();

        // unloadMode(0) has no case, so nothing is released here.
        unloadMode(iMode);
        iMode = 2;
        loadModeAssets(iMode);
    }
	/**
	 * Shows the logo image for three frames, then in a single call blacks the screen, switches to
	 * mode 3 and runs the 40-step stripe transition. loadModeAssets(3) must come before
	 * drawStripeTransition, which draws the logoImage that mode 3 loads.
	 */
	public void drawLogo() {

    	graphics.drawImage(screenImage, 0, 0, 0);

    	// frameCount reaches 3 on the third call, the first value above 2.
    	if (++frameCount > 2) {
            drawStripes();
            unloadMode(iMode);
            iMode = 3;
            loadModeAssets(iMode);
            // Shrinking by 4 per step, the wipe ends at 0 after the 40 steps.
            wipeHeight = 160;
            drawStripeTransition();
            frameCount = 0;
    	}
	}
	/**
	 * Redraws black, the scrolling level backdrop and the logo each frame, then waits before
	 * accepting a key.
	 */
	public void drawAnyKeyScreen() {
        // Blank black screen.
		graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, iScrW, iScrH);

        // draw background
        scrollBackgrounds();
        updateScenery();

        // Show logo for a while before showing 'press any key'.
        graphics.drawImage(logoImage, 10, centerY - (logoImage.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
        // The prompt starts on frame 51. From then on frameCount rises twice per frame, here and
        // in the test below, so it reads 50 + 2 × (frame − 50) and first passes 600 on frame 326,
        // about 275 frames after the prompt appears.
        if (++frameCount > 50) {
            // Show flashing 'press any key' string.
            drawPressAnyKey();

            // Go to the main menu on a key release or after a timeout.
            if (++frameCount > 600 || isKeyReleased(keyAny))
            {
                    unloadMode(iMode);
                    iMode = 4;
                    loadModeAssets(iMode);
            }
    	}
	}
	/**
	 * Five rows: 0 Start, 1 high scores, 2 options, 3 help, 4 exit. RIGHT or 6 moves down and LEFT
	 * or 4 moves up, wrapping; 5, FIRE or key code 121 picks a row.
	 */
	public void drawMainMenu() {

    	scrollBackgrounds();
        updateScenery();

        graphics.drawImage(logoImage, 10, centerY - (logoImage.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);

        drawPanel();
    	graphics.drawImage(textImage, iScrW - 96, centerY - 27, Graphics.TOP | Graphics.LEFT);

        // drawIcon adds 20 and 30, so row 2 puts the pointer at x 112, y 154; rows are 15 pixels
        // apart.
        drawIcon(62 + (iMenuCnt * 15), 124);

        if (isKeyReleased(Canvas.RIGHT) || isKeyReleased(Canvas.KEY_NUM6))//down
        {
            if (++iMenuCnt > 4)
            {
                iMenuCnt = 0;
            }

        }
        else if (isKeyReleased(Canvas.LEFT) || isKeyReleased(Canvas.KEY_NUM4))//up
        {
            if (--iMenuCnt < 0)
            {
                iMenuCnt = 4;
            }
        }
        else if (++frameCount > 10)
        {
        	// frameCount only rises on frames without a move key, so a choice is ignored until 11
        	// such frames have passed since entering the menu.
        	if (isKeyReleased(Canvas.KEY_NUM5) || isKeyReleased(Canvas.FIRE) || isKeyReleased(121)) {
                switch (iMenuCnt)
                {
                    default:
                            break;

                    case 0: // Start.

                            // unlocked comes from the high-score screen; only then can level,
                            // lives and weapon level be chosen first.
                            if (unlocked) {
                                    // Manage top secret settings before starting game.
                                    unloadMode(iMode);
                                    iMode = 7;
                                    loadModeAssets(iMode);
                            } else
                            {
                                    // Go straight into new game.
                                    iLvl = 1;
                                    // initNewGame sets lives, weapon level and the first fire
                                    // delay. The menu is not unloaded here because startLevel, run
                                    // by loadModeAssets(8), draws the logo once more and unloads
                                    // mode 4 itself.
                                    initNewGame();
                                    iMode = 8;
                                    loadModeAssets(iMode);

                            }
                            break;

                    case 1: // Highscores.

                    	// Modes 13, 5 and 6 are entered without unloadMode(4), which keeps
                    	// logoImage loaded; drawHighScoreTable and drawOptions draw it but never
                    	// load it.
                    	iMode = 13;
                        loadModeAssets(iMode);

                            break;

                    case 2: // Options.

                            iMode = 5;
                            loadModeAssets(iMode);
                            break;

                    case 3: // Help.

                            iMode = 6;
                            loadModeAssets(iMode);
                            break;

                    case 4: // Exit.

                            unloadMode(iMode);
                            gameContext.gameSnd.StopAllSounds() ;
                            // Sound is stopped before the MIDlet's destroyApp is called with
                            // false.
                            gameContext.midletApp.destroyApp(false);
                            break;
            	}
    		}
		}
	}

    /**
     * Rows are 0 music, 1 sound, 2 back. Each setting shows as a small framed square, green when
     * on and red when off. Leaving by row 2 or key code 120 calls saveOptions first.
     */
    public void drawOptions() {

    	scrollBackgrounds();
        updateScenery();

        graphics.drawImage(logoImage, 10, centerY - (logoImage.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);

        drawPanel();
        graphics.drawImage(textImage, 79, 93, Graphics.TOP | Graphics.LEFT);

        drawIcon(62 + (iMenuCnt * 15), 124);
        graphics.setColor(239, 198, 156);
        // The eight lines frame two 7 by 7 squares at x 84 and x 99 with their corners left open;
        // the fills below paint exactly the inside.
        graphics.drawLine(84, 76, 90, 76);
        graphics.drawLine(84, 84, 90, 84);
        graphics.drawLine(83, 77, 83, 83);
        graphics.drawLine(91, 77, 91, 83);
        graphics.drawLine(99, 76, 105, 76);
        graphics.drawLine(99, 84, 105, 84);
        graphics.drawLine(98, 77, 98, 83);
        graphics.drawLine(106, 77, 106, 83);

        if(musicOn){
        	graphics.setColor(0, 223, 0);
        } else {
        	graphics.setColor(223, 0, 0);
        }
        graphics.fillRect(84, 77, 7, 7);

        if(soundOn){
        	graphics.setColor(0, 255, 0);
        } else {
        	graphics.setColor(255, 0, 0);
        }
        graphics.fillRect(99, 77, 7, 7);

        if (isKeyReleased(Canvas.RIGHT) || isKeyReleased(Canvas.KEY_NUM6)) // down
        {
            if (++iMenuCnt > 2)
                iMenuCnt = 0;
        } else
        if (isKeyReleased(Canvas.LEFT) || isKeyReleased(Canvas.KEY_NUM4)) // up
        {
            if (--iMenuCnt < 0)
                iMenuCnt = 2;
        } else
        if (++frameCount > 5)
        {
        	// frameCount only advances on frames without a move key; a confirm needs it above 5.
        	if (isKeyReleased(Canvas.KEY_NUM5) || isKeyReleased(Canvas.FIRE) || isKeyReleased(121))
            {
                switch(iMenuCnt)
                {
                case 0:
	                // Restarting the counter means the next toggle needs six more frames.
	                frameCount = 0;
	                if (musicOn == true) {
	                	musicOn = false;
	                }
	                else {
	                	musicOn = true;
	                }
	                break;
                case 1: // Sounds
	        		frameCount = 0;
	        		// All sounds stop first; turning sound back on restarts the background track,
	        		// while turning it off leaves silence.
	        		gameContext.gameSnd.StopAllSounds() ;
	                if (soundOn == true) {
	                	soundOn = false;
	                }
	                else {
	                	soundOn = true;
	                	gameContext.gameSnd.playBg();

	                }

	                break;
	            case 2: // Exit.
	            	pauseMenu.saveOptions();
	                unloadMode(iMode);
	                iMode = 4;
	                loadModeAssets(iMode);
	                break;
	            default:
	                break;
                }
            } else
            if (isKeyReleased(120)) {
                pauseMenu.saveOptions();
                unloadMode(iMode);
                iMode = 4;
                loadModeAssets(iMode);
            }
        }
    }
    /**
     * Shows the full-screen help image over the scrolling backdrop; 5, FIRE or key code 120
     * returns to the menu with no frame delay. Anchor 0 draws from the top-left corner, as the
     * MIDP Graphics rules define.
     */
    public void DrawHelp() {

        scrollBackgrounds();
        updateScenery();

        graphics.drawImage(textImage, 0, 0, 0);

        // Exit?
        if (isKeyReleased(Canvas.KEY_NUM5) || isKeyReleased(Canvas.FIRE) || isKeyReleased(120)) {
            unloadMode(iMode);
            iMode = 4;
            loadModeAssets(iMode);
        }
    }
    /**
     * Items are 0 level (1 to 4), 1 lives (1 to 9), 2 weapon level (1 to 6), 3 start and 4 back.
     * UP/2 and confirm step a value up and DOWN/8 step it down, each wrapping at the ends.
     */
    public void drawStartSettings() {

    	// Left and right change the row, up and down change the value on rows 0 to 2, and confirm
    	// either steps a value up or, on rows 3 and 4, starts or leaves. Value edits need
    	// frameCount above 10, which only counts frames without a row change.
    	scrollBackgrounds();
        updateScenery();

        graphics.drawImage(logoImage, 10, centerY - (logoImage.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
        drawPanel();
        // The pointer sits one pixel right of the other menus: 63 + 15 × row.
        drawIcon(63 + (iMenuCnt * 15), 124);
        DrawNum(startLevel, 80, 86);
        DrawNum(startLives, 95, 86);
        DrawNum(startWeaponLevel, 110, 86);

        if (isKeyReleased(Canvas.RIGHT) || isKeyReleased(Canvas.KEY_NUM6)) {
            if (++iMenuCnt > 4)
                iMenuCnt = 0;
        } else
        if (isKeyReleased(Canvas.LEFT) || isKeyReleased(Canvas.KEY_NUM4))
        {
            if (--iMenuCnt < 0)
                iMenuCnt = 4;
        } else
        if (++frameCount > 10)
        {
        	if (isKeyReleased(Canvas.UP) || isKeyReleased(Canvas.KEY_NUM2))
            {
                switch(iMenuCnt)
                {
                default:
                    break;

                case 0: // Level select.

                    if (++startLevel > 4)
                    {
                        startLevel = 1;
                    }
                    break;

                case 1: // Lives select.

                    if (++startLives > 9)
                    {
                        startLives = 1;
                    }
                    break;

                case 2: // Weapon level select.

                    if (++startWeaponLevel > 6)
                    {
                        startWeaponLevel = 1;
                    }
                    break;
                }
            }
            else if (isKeyReleased(Canvas.DOWN) || isKeyReleased(Canvas.KEY_NUM8))
            {
                switch(iMenuCnt)
                {
                default:
                    break;

                case 0: // Level select.

                    if (--startLevel < 1)
                    {
                        startLevel = 4;
                    }
                    break;

                case 1: // Lives select.

                    if (--startLives < 1)
                    {
                        startLives = 9;
                    }
                    break;

                case 2: // Weapon level select.

                    if (--startWeaponLevel < 1)
                    {
                        startWeaponLevel = 6;
                    }
                    break;
                }
            }
            else if (isKeyReleased(Canvas.KEY_NUM5) || isKeyReleased(Canvas.FIRE) || isKeyReleased(121))
            {
                switch(iMenuCnt)
                {
                    case 0: // Level select.

                        if (++startLevel > 4)
                        {
                            startLevel = 1;
                        }
                        break;

                    case 1: // Lives select.

                        if (++startLives > 9)
                        {
                            startLives = 1;
                        }
                        break;

                    case 2: // Weapon level select.

                        if (++startWeaponLevel > 6)
                        {
                            startWeaponLevel = 1;
                        }
                        break;
                    case 3: // Start.

                        // The chosen level must be in iLvl before loadModeAssets(8), because
                        // startLevel loads that level's background and scenery. Unlike Start on
                        // the main menu, initNewGame is not called, so fireDelay keeps its current
                        // value.
                        applyStartOptions(startLevel, startLives, startWeaponLevel);
                        // The digit strip is dropped here and startLevel loads a fresh one;
                        // logoImage stays for startLevel's last menu frame, and its unloadMode(4)
                        // then clears it.
                        numberSprites = null;

                        iMode = 8;
                        loadModeAssets(iMode);
                        break;
                    case 4: // Exit.

                        // unloadMode(7) drops the logo and digits; loading mode 4 brings the logo
                        // back.
                        unloadMode(iMode);
                        iMode = 4;
                        loadModeAssets(iMode);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    /**
     * Draws the table on a panel, blue normally and red once unlocked, then after ten frames
     * blinks the prompt and waits for any release.
     */
    public void drawHighScoreTable() {

    	scrollBackgrounds();
    	updateScenery();

    	graphics.drawImage(logoImage, 10, centerY - (logoImage.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);

		if (!unlocked) {
	    	// Dark blue background.
	        graphics.setColor(0, 0, 85);
		}
		else {
	    	// Dark red background.
	        graphics.setColor(110, 0, 0);
		}

		// The panel is 83 by 139 at (65, 40); the four lines below frame it one pixel outside.
		graphics.fillRect(65, 40, 83, 139);

    	// Draw grid border.
		if (!unlocked) {
	        graphics.setColor(0, 0, 170);
		}
		else {
	        graphics.setColor(219, 110, 85);
		}
        graphics.drawLine(65, 39, 146, 39);
        graphics.drawLine(65, 179, 146, 179);
        graphics.drawLine(64, 40, 64, 178);
        graphics.drawLine(147, 40, 147, 178);

    	// Draw high score numbers and names
        drawHighScores();
        frameCount++;
        // Wait for a bit; any key leaves, repeated LEFT/4 presses unlock the start settings.
        if (frameCount > 10)
        {
            drawPressAnyKey();
            if (isKeyReleased(keyAny))
            {
                // While unlocked is false, each up release (LEFT or 4) counts once and sets
                // frameCount to 7, so four frames pass before the next key is read. The fifth such
                // release sets unlocked, which turns the panels red and sends Start to mode 7. Any
                // other release, or any release once unlocked, returns to the menu.
                if ((isKeyReleased(Canvas.LEFT) || isKeyReleased(Canvas.KEY_NUM4)) && unlocked == false) {
                	frameCount = 7;
                	unlockCount++;
                	if (unlockCount >= 5) {
                		unlocked = true;
                	}
                }
                else {
	                // unloadMode(13) drops the digits and prompt image; loading mode 4 reloads the
	                // logo and menu text.
	                unloadMode(iMode);
                	iMode = 4;
	                loadModeAssets(iMode);
                }
            }
        }
    }
    /**
     * Mode 8 per frame. While paused only the pause menu is drawn and the world is frozen;
     * otherwise one level frame runs and a release of key code 120 toggles pause.
     */
    public void updateGame() {
        if (paused) {

            // drawPause returning 1 resumes and 2 quits to the menu; any other value keeps the
            // pause.
            int iSel = pauseMenu.drawPause(graphics);
            if (iSel == 1) paused = !paused;
            if(iSel == 2) {
                unloadMode(iMode);
                iMode = 4;
                // iLvl must be set before loadBackgrounds and loadScenery, which pick files by it,
                // so the menu shows the highest level reached.
                iLvl = maxLevel;
                loadBackgrounds();
                loadScenery();
                loadModeAssets(iMode);
                paused = false;
            }
            return;
        }

        runLevelFrame();

        // Toggle pause.
        if (isKeyReleased(120)) {
            // The menu is reset each time pause opens, not when it closes.
            paused = !paused;

            if (paused)
                pauseMenu.reset();

        }
    }

    /**
     * Mode 9, entered from checkBossDefeated with frameCount 0: the wrecked boss and debris
     * animate while the ship flies off the top, and frame 66 starts the level-clear screen.
     */
    public void updateBossDeath() {

        scrollBackgrounds();
        updateScenery();

        drawBossDying();

        // Draw your ship.
        shipFrame = 0;
        drawPlayer();
        drawHud();

        // Fly the ship off the screen and animate the blades.
        if (playerY >= -32)
            {
                // Up 3 and left 1 per frame until y drops below -32; from y 150 that takes 61
                // frames.
                playerY -= 3;
                playerX--;
            }
        // Blade frames run 4, 5, 6, 3 and repeat, the four blade images in playerSprites.
        if (++bladeFrame > 6)
            bladeFrame = 3;

        // End level after a while.
        if (++frameCount > 65)
        {
            startLevelClear();
        }
    }

    /**
     * Mode 10 per frame: the world keeps moving, the ship is drawn steady and drifts up and right,
     * and the game-over image sits on top. After 131 frames the score is compared with index 0 of
     * the table.
     */
    public void updateGameOver() {

        scrollBackgrounds();
        updateScenery();
    	updateEnemies();
        updateEnemyShots();
        updatePickup();

        // Zeroing these makes drawPlayer draw the ship every frame instead of blinking.
        invulnTimer = 0;
        blinkFlag = 1;

        drawPlayer();
        updateSparks();
        drawHud();
        shipFrame = 2;
        playerX++;
        playerY--;
        graphics.drawImage(screenImage, 45, centerY - 35, Graphics.TOP | Graphics.LEFT);

        // frameCount was reset by loadModeAssets(10), so this fires on the 131st frame of the
        // mode.
        if (++frameCount > 130) {
            if (iLvl > maxLevel) {
                pauseMenu.saveOptions();
                maxLevel = iLvl;
            }
            // Only a score above the one stored at index 0 goes to score entry.
            int topScore = highScores.getScore(0);
            if (iScore > topScore) {
            	unloadMode(iMode);
                iMode = 17;
                loadModeAssets(iMode);
            }
            else {
            	unloadMode(iMode);
            	// resetGame must run before loadModeAssets(4): it frees the level sprites and
            	// reloads the backgrounds and scenery that every menu frame draws.
            	resetGame();
                iMode = 4;
                loadModeAssets(iMode);
            }
        }
    }

    /**
     * Mode 16: a black screen with the completion image in the bottom-right corner for 200 frames,
     * then the same score check as game over.
     */
    public void drawGameComplete() {

        // Blank black screen.
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, iScrW, iScrH);
        // Subtracting the image size from the screen size aligns the image with the bottom-right
        // corner.
        graphics.drawImage(screenImage, iScrW - screenImage.getWidth(), iScrH - screenImage.getHeight(), Graphics.TOP | Graphics.LEFT);

        if (++frameCount > 100) {
    		if (frameCount > 200) {
	            // drawLevelClear left iLvl at 5; 4 brings it back into the 1 to 4 range that
	            // loadBackgrounds and the scenery and script tables handle.
	            iLvl = 4;
	            if (iLvl > maxLevel) {
	                pauseMenu.saveOptions();
	                maxLevel = iLvl;
	            }
	            // The score-entry path leaves backdrop loading to finishScoreEntry.
	            int topScore = highScores.getScore(0);
	            if (iScore > topScore) {
	            	unloadMode(iMode);
	                iMode = 17;
	                loadModeAssets(iMode);
	            }
	            else {
	            	unloadMode(iMode);
					iMode = 4;
	            	loadBackgrounds();
	                loadScenery();
					loadModeAssets(iMode);
	            }
    		}
    	}
    }

    /**
     * Mode 17, one frame only: the score was recorded on entry, so this returns to the menu with
     * the backdrop reloaded for the current level.
     */
    public void finishScoreEntry() {
    	unloadMode(iMode);
		iMode = 4;
    	loadBackgrounds();
        loadScenery();
		loadModeAssets(iMode);
    }

    /**
     * Clears every level sprite slot and reloads the backdrop for iLvl. The clear calls null
     * entries of existing arrays, so the level sprites must have been loaded at least once before.
     */
    public void resetGame() {
    	resetStage();

    	clearExplosions();
    	clearEnemySprites();
    	clearPlayerSprites();
    	clearScenery();
    	clearBackgrounds();

    	loadBackgrounds();
    	loadScenery();
    }


    public void renderHook()
    {
    }

    /**
     * Returns 0 to scale - 1 for a positive scale by taking the low 8 bits of the next random int
     * and multiplying them by scale / 256. For scale 24, bits 128 give 3072 >> 8 = 12 and bits 255
     * give 23. Scale 0 gives 0.
     */
    public int randScaled(int scale)
    {
        return (scale * (rng.nextInt() & 255)) >> 8;
    }

        // Standard keyboard handling below.

        // Call at end of each game loop
        int endKeyFrame() {
            // Run last in Draw: a release (-1) becomes idle, so isKeyReleased sees it in one frame
            // only, while held keys (1) are untouched. The return value is 1 every time.
            for(int i = 0; i < 128; i++) {
                if(iKeyAct[i] == -1)
                    iKeyAct[i] = 0;
            }

            return 1;
        }

        /**
         * Called by loadModeAssets; a key still held across a mode change reads idle until its
         * next press event.
         */
        public void clearKeys() {
            for(int i = 0; i < 128; i++)
                iKeyAct[i] = 0;
        }

        /**
         * Codes outside 0 to 127 are ignored. A press overwrites a release still pending in the
         * same frame, so a release then a press before the next Draw loses the release, while a
         * press then a release keeps it.
         */
        public void pressKey(int iKeyCode) {
            if(iKeyCode > -1 && iKeyCode < 128) {
                iKeyAct[iKeyCode] = 1;
            }
        }

        /**
         * Marks the key as released until endKeyFrame runs; same code range as pressKey.
         */
        public void releaseKey(int iKeyCode) {
            if(iKeyCode > -1 && iKeyCode < 128) {
                iKeyAct[iKeyCode] = -1;
            }
        }

        /**
         * keyAny scans all 128 entries. Any other code must lie in 0 to 127, because it
         * indexes iKeyAct directly.
         */
        public boolean isKeyHeld(int iKeyCode) {
            if(iKeyCode == keyAny) {
                // The recursive calls pass 0 to 127, never keyAny, so this loop goes only one
                // level deep.
                for(int i = 0; i < 128; i++) {
                    if(isKeyHeld(i))
                        return true;
                }

                return false;
            } else {
                return iKeyAct[iKeyCode] == 1;
            }
        }

        /**
         * Same code rule as isKeyHeld. With keyAny this is true if any key was released in this
         * frame.
         */
        public boolean  isKeyReleased(int iKeyCode) {
            if(iKeyCode == keyAny) {
                for(int i = 0; i < 128; i++) {
                    if(isKeyReleased(i)) {
                        return true;
                    }
                }

                return false;
            } else {
                return iKeyAct[iKeyCode] == -1;
            }
        }

        // Shooter game engine below...

                // =========================================================
                // GAME LOOP
                // =========================================================
                public void runLevelFrame() {

                        // Scroll background and scenery.
                        scrollBackgrounds();
                        // Order matters: the world is drawn first, then ship and enemies, the HUD
                        // last so it sits on top, and the game-over check after everything.
                        updateScenery();

                        // Start sequence.
                        if (++frameCount <= 320) {
                                // frameCount starts at 0 after loadModeAssets(8) or
                                // drawLevelClear. Frames 1 to 39 draw the ship at resetPlayer's y
                                // of 221, below the 208-pixel screen; frame 40 sets y 150 and
                                // jumps the count to 330, ending the intro in that same frame.
                                if (frameCount >= 40) {
                                        // Any value above 320 means play; it also lets drawPlayer
                                        // start counting down the 40 frames of invulnerability.
                                        frameCount = 330;
                                        playerY = 150;
                                }
                                drawPlayer();
                        }
                        else {
                                // Player control and player shot.
                                if (playerAlive == 1) {
                                        // While respawning (playerAlive -1) no input is read and
                                        // bullets are neither moved nor drawn.
                                        handlePlayerInput();
                                        updatePlayerShots();
                                }

                                // Enemies, enemy shots, pickups.
                                updateEnemies();
                                updateEnemyShots();
                                updatePickup();

                                // Draw the player, or the respawn flight after losing a life.
                                if (playerAlive == 1) {
                                        drawPlayer();
                                }
                                else {
                                        // The respawn flight and the sparks share the bullet
                                        // arrays, which the death cleared.
                                        updateIntroFlight();
                                        updateSparks();
                                }

                                // Advance level progress.
                                if (++spawnTimer > 50) {
                                        // The script advances once every 51 frames. Minibosses and
                                        // bosses set spawnTimer to 0 on each of their updates, so
                                        // the script waits while one is alive.
                                        spawnTimer = 0;
                                        runScript();
                                }
                        }

                        drawHud();

                        // Animate the blades.
                        if (++bladeFrame > 6)
                                bladeFrame = 3;

                        // Check if you lost all lives.
                        if (lives < 0) {
                                // Game over starts when a life is lost at 0 lives, so with 3 lives
                                // the fourth death ends the game. The level is not unloaded, since
                                // mode 10 still draws the world.
                                iMode = 10;
                                loadModeAssets(iMode);
                        }
                }

        /**
         * Runs all 40 steps in one call, each redrawing background, scenery and HUD before black
         * lines every 2 rows from the top down to wipeHeight and mirrored up from row 221. The HUD
         * needs playerSprites and numberSprites loaded beforehand.
         */
        public void transitionWipeOut() {

            int k = 0;
            for (int i = 0; i < 40; i++)
            {
                scrollBackgrounds();
                updateScenery();
                drawHud();
                graphics.setColor(0, 0, 0);
                for(k = 0; k <= wipeHeight; k += 2)
                {
                    graphics.drawLine(0, k, 176, k);
                    graphics.drawLine(0, 221 - k, 176, 221 - k);
                }

                // Starting at 160 it reaches 0 after 20 steps, so the last 19 steps draw no lines
                // and leave wipeHeight at -160; callers set 160 again before each use.
                wipeHeight -= 8;
            }
        }


    public void drawBackdrop() {

		graphics.drawImage(screenImage, 0, 0, 0);
	}

	/**
	 * Even rows come from m and odd rows from 221 - m, so together every row from 0 to 221 is
	 * blacked out.
	 */
	public void drawStripes() {

    	int m = 0;

        graphics.setColor(0, 0, 0);
        for(m = 0; m < 222; m += 2)
        {
            graphics.drawLine(0, m, 176, m);
            graphics.drawLine(0, 221 - m, 176, 221 - m);
        }
	}

	/**
	 * Like transitionWipeOut but with the logo instead of the HUD and a shrink of 4 per step, so
	 * the bands only reach 0 at the end of the 40 steps.
	 */
	public void drawStripeTransition() {

		int i = 0;
    	int m = 0;

    	for (i = 0; i < 40; i++)
        {
            scrollBackgrounds();
            updateScenery();
            graphics.drawImage(logoImage, 10, centerY - (logoImage.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
        	graphics.setColor(0, 0, 0);
            for(m = 0; m <= wipeHeight; m += 2)
            {
                graphics.drawLine(0, m, 176, m);
                graphics.drawLine(0, 221 - m, 176, 221 - m);
            }

            wipeHeight -= 4;
        }
	}

	/**
	 * The prompt shows while blinkTimer is 0 to 5 and hides for 6 to 10, so it is visible 6 frames
	 * out of every 11.
	 */
	public void drawPressAnyKey() {

		if (blinkTimer <= 5)
			graphics.drawImage(anyKeyImage, iScrW - 12, centerY - 36, Graphics.TOP | Graphics.LEFT);

		if (++blinkTimer > 10)
			blinkTimer = 0;
	}

	/**
	 * An 86 by 109 panel at (75, 60), blue or red by the unlocked flag, framed one pixel outside.
	 */
	public void drawPanel() {

		if (!unlocked) {
			graphics.setColor(0, 0, 85);
		} else {
			graphics.setColor(110, 0, 0);
		}
		graphics.fillRect(75, 60, 86, 109);

		if (!unlocked) {
			graphics.setColor(0, 0, 170);
		} else {
			graphics.setColor(219, 110, 85);
		}
		graphics.drawLine(75, 59, 161, 59);
		graphics.drawLine(75, 168, 161, 168);
		graphics.drawLine(74, 60, 74, 167);
		graphics.drawLine(161, 60, 161, 167);
	}

    /**
     * Resets the four tile positions and loads the tile for iLvl; level 4 uses the level 2 tile.
     * For any other level backgrounds[0] stays null, so iLvl must be 1 to 4 before the next
     * scrollBackgrounds.
     */
    public void loadBackgrounds() {

        scrollY[0] = -72;
        scrollY[1] = 0;
        scrollY[2] = 72;
        scrollY[3] = 144;

    	backgrounds = new ImageHolder[1];

    	if (iLvl == 1) {
    		backgrounds[0] = new ImageHolder("/Level1/SceneryBlock1.png");
    	}
    	else if (iLvl == 2) {
    		backgrounds[0] = new ImageHolder("/Level2/SceneryBlock1.png");
    	}
    	else if (iLvl == 3) {
    		backgrounds[0] = new ImageHolder("/Level3/SceneryBlock1.png");
    	}
    	else if (iLvl == 4) {
    		backgrounds[0] = new ImageHolder("/Level2/SceneryBlock1.png");
    	}
    }

    /**
     * backgrounds holds one slot, so this nulls just that tile.
     */
    public void clearBackgrounds() {
        for (int i = 0; i < 1; i++) {
        	backgrounds[i] = null;
        }
    }

    /**
     * Each copy is drawn before it moves 1 pixel down. A copy past row 208 jumps to -79, which is
     * 288 = 4 × 72 above row 209, so the four copies stay 72 pixels apart and keep the screen
     * covered.
     */
    public void scrollBackgrounds() {
        for (int i = 0; i < 4; i++) {
        	backgrounds[0].draw(0, scrollY[i], graphics);

            if (!paused) {
            	scrollY[i]++;
            	if (scrollY[i] > (iScrH)) {
            		scrollY[i] = -79;
            	}
            }
        }
    }

    /**
     * Chooses three sprites with x, start y and speed per level. The final branch serves level 4
     * and any other value.
     */
    public void loadScenery() {

    	sceneSprites = new ImageHolder[3];
    	if (iLvl == 1) {
    		sceneSprites[0] = new ImageHolder("/Level1/BoatLarge.png");
    		sceneSprites[1] = new ImageHolder("/Level1/BoatMid.png");
    		sceneSprites[2] = new ImageHolder("/Level1/Cloud.png");

    		sceneSpeed[0] = 4;
    		sceneX[0] = 140;
    		sceneY[0] = -80;

    		sceneSpeed[1] = 3;
    		sceneX[1] = 110;
    		sceneY[1] = -80;

    		sceneSpeed[2] = 2;
    		sceneX[2] = 30;
    		sceneY[2] = -80;
    	}
    	else if (iLvl == 2) {
    		sceneSprites[0] = new ImageHolder("/Level2/Cars.png");
    		sceneSprites[1] = new ImageHolder("/Level2/BoatLarge.png");
    		sceneSprites[2] = new ImageHolder("/Level2/BoatLarge.png");

    		sceneSpeed[0] = 3;
    		sceneX[0] = 142;
    		sceneY[0] = -80;

    		sceneSpeed[1] = 2;
    		sceneX[1] = 111;
    		sceneY[1] = -80;

    		sceneSpeed[2] = 2;
    		sceneX[2] = 96;
    		sceneY[2] = 80;
    	}

    	else if (iLvl == 3) {
    		sceneSprites[0] = new ImageHolder("/Level2/Cars.png");
    		sceneSprites[1] = new ImageHolder("/Level2/Cars.png");
    		sceneSprites[2] = new ImageHolder("/Level2/Cars.png");

    		sceneSpeed[0] = 5;
    		sceneX[0] = 146;
    		sceneY[0] = -80;

    		sceneSpeed[1] = 4;
    		sceneX[1] = 126;
    		sceneY[1] = -80;

    		sceneSpeed[2] = 5;
    		sceneX[2] = 146;
    		sceneY[2] = -80;
    	}

    	else{
    		sceneSprites[0] = new ImageHolder("/Level4/Tree1.png");
    		sceneSprites[1] = new ImageHolder("/Level4/Tree2.png");
    		sceneSprites[2] = new ImageHolder("/Level4/Tree3.png");

    		sceneSpeed[2] = 5;
    		sceneX[2] = 123;
    		sceneY[2] = -80;

    		sceneSpeed[1] = 4;
    		sceneX[1] = 110;
    		sceneY[1] = -80;

    		sceneSpeed[0] = 3;
    		sceneX[0] = 97;
    		sceneY[0] = -80;
    	}
    }

    public void clearScenery() {
    	int i = 0;
        for (i = 0; i < 3; i++) {
        	sceneSprites[i] = null;
        }
    }

    /**
     * Moves each sprite down by its speed and redraws it. Once y reaches 270, the screen height
     * plus 62, it restarts at -220 plus 0 to 79, so reappearances are staggered. Levels above 3
     * return before moving or drawing.
     */
    public void updateScenery() {
    	int i = 0;

    	if (iLvl > 3)
    		return;

        for (i = 0; i < 3; i++) {

            if (!paused) {
            	sceneY[i] +=  sceneSpeed[i];
            }
            if (sceneY[i] >= iScrH + 62) {
            	sceneY[i] = -220 + randScaled(80);
            }

            sceneSprites[i].draw(sceneX[i], sceneY[i], graphics);
        }
    }

    /**
     * Called by loadModeAssets(8) while the menu assets are still loaded: draws one last menu
     * frame blacked out by stripes, swaps the menu assets for the level's, resets score, player
     * and pools, then runs the wipe. The sprite loads must come before transitionWipeOut because
     * drawHud draws the lives icon and digits.
     */
    public void startLevel() {

        scrollBackgrounds();
        updateScenery();
        graphics.drawImage(logoImage, 10, centerY - (logoImage.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
        drawStripes();

        clearScenery();
        clearBackgrounds();
        // Drops the main menu text and logo, whichever of mode 4 or 7 led here.
        unloadMode(4);

        // The score restarts here, while lives and weapon level were set beforehand by initNewGame
        // or applyStartOptions.
        iScore = 0;

        // Reset player.
        resetPlayer();

        clearBullets();
        resetFireState();
        clearShots();
        resetPickup();

        loadBackgrounds();
        loadScenery();

        loadPlayerSprites();
        loadEnemySprites();
        loadExplosionSprites();
        resetHud();

        numberSprites = new ImageHolder("/Text/Numbers.png");

        wipeHeight = 160;
        transitionWipeOut();
        // runScript increments before reading, so the first step read is index 1.
        scriptIndex = 0;

        paused = false;
	}

    /**
     * Used by unloadMode(8). The clear calls null slots of existing arrays, so the level must have
     * been loaded.
     */
    public void unloadLevel() {

    	numberSprites = null;

    	resetStage();

    	clearExplosions();
    	clearEnemySprites();
    	clearPlayerSprites();
    	clearScenery();
    	clearBackgrounds();
    }

    /**
     * Index map used elsewhere: 0 to 2 ship tilts, 3 to 6 blades, 8 to 11 shots picked by
     * bulletAnim + 7, 12 muzzle flash, 13 HUD lives icon, 14 and 15 the pickups named by
     * pickupSprite, 16 and 17 pause images.
     */
    public void loadPlayerSprites() {
    	playerSprites = new ImageHolder[18];

        /* [0-2] Player ship */
        playerSprites[0] = new ImageHolder("/Player/Chopper1_1.png");
        playerSprites[1] = new ImageHolder("/Player/Chopper1_2.png");
        playerSprites[2] = new ImageHolder("/Player/Chopper1_3.png");

        /* [3-6] Blades */
        playerSprites[3] = new ImageHolder("/Player/Blade_1.png");
        playerSprites[4] = new ImageHolder("/Player/Blade_2.png");
        playerSprites[5] = new ImageHolder("/Player/Blade_3.png");
        playerSprites[6] = new ImageHolder("/Player/Blade_4.png");

        playerSprites[7] = new ImageHolder("/Player/Portrait.png");

        /* [8-11] Player shots */
        playerSprites[8] = new ImageHolder("/Player/Shot1.png");
        playerSprites[9] = new ImageHolder("/Player/Shot2.png");
        playerSprites[10] = new ImageHolder("/Player/Shot3.png");
        playerSprites[11] = new ImageHolder("/Player/Shot4.png");

        playerSprites[12] = new ImageHolder("/Player/Flash.png");

        playerSprites[13] = new ImageHolder("/Player/Lives.png");

        playerSprites[14] = new ImageHolder("/Player/PickUp.png");
        playerSprites[15] = new ImageHolder("/Player/PickUp2.png");

        playerSprites[16] = new ImageHolder("/Player/Pause.png");
        playerSprites[17] = new ImageHolder("/Player/PauseFade.png");
    }

    public void clearPlayerSprites() {
    	int i = 0;
    	for (i = 0; i < 18; i++) {
    		playerSprites[i] = null;
    	}
    }

	/**
	 * The ship starts below the screen at (86, 221) with 40 frames of invulnerability, counted
	 * only once the intro is over.
	 */
	public void resetPlayer() {
        playerAlive = 1;
        playerX = 86;
        playerY = 221;
        shipFrame = 1;
        shipSpeed = 3;
        bladeFrame = 3;
        invulnTimer = 40;
        blinkFlag = 1;
	}

	/**
	 * Only one direction moves per frame, checked in this order: LEFT/4, RIGHT/6, UP/2, DOWN/8. At
	 * speed 3, the checks before each move keep x within 7 to 158 and y within 17 to 158.
	 */
	public void handlePlayerInput() {
            if (playerAlive != 1) return;
            shipFrame = 1;
            // fireTimer counts every frame the ship is alive; with fireDelay 8 the ship fires on
            // every 8th frame, since the timer runs 1 to 8 after each reset.
            fireTimer++;
            if (isKeyHeld(Canvas.LEFT) || isKeyHeld(Canvas.KEY_NUM4)) {
                shipFrame = 0;
                if (playerX >= 10)
                    playerX -= shipSpeed;
            } else if (isKeyHeld(Canvas.RIGHT) || isKeyHeld(Canvas.KEY_NUM6))
            {
               shipFrame = 2;
                if (playerX <= 155)
                    playerX += shipSpeed;
            } else if (isKeyHeld(Canvas.UP) || isKeyHeld(Canvas.KEY_NUM2))
            {
                shipFrame = 1;
                if (playerY >= 20)
                    playerY -= shipSpeed;
            } else if (isKeyHeld(Canvas.DOWN) || isKeyHeld(Canvas.KEY_NUM8))
            {
                shipFrame = 1;
                if (playerY <= 155)
                    playerY += shipSpeed;
            }
            if ((isKeyHeld(Canvas.KEY_NUM5) || isKeyHeld(Canvas.FIRE) || musicOn) && fireTimer >= fireDelay)
            {
                fireTimer = 0;
                fireWeapon();
                muzzleFlash = true;
            }

        }

        /**
         * Set by handlePlayerInput when a shot is fired and cleared by drawPlayer, later in the
         * same frame, after one flash.
         */
        boolean muzzleFlash;
        /**
         * While invulnerable, blinkFlag flips between 0 and 1 each frame, so the ship shows every
         * other frame, and invulnTimer counts down only after the intro and while unpaused. The
         * blades draw 4 pixels left of the ship and the flash at (x + 10, y + 4).
         */
        public void drawPlayer() {
            // Blink player while invulnerable.
            if (invulnTimer > 0) {
                    if (frameCount > 320 && !paused) {
                            invulnTimer--;
                            if (++blinkFlag > 1)
                                    blinkFlag = 0;
                    }
            }
            else {
                    blinkFlag = 1;
            }
            if (blinkFlag == 1) {
                playerSprites[shipFrame].draw(playerX, playerY, graphics);
                // Have the blades move between these frames.
                playerSprites[bladeFrame].draw(playerX - 4, playerY, graphics);
            }

            if(muzzleFlash) {
                muzzleFlash = false;
                playerSprites[12].draw(playerX + 10, playerY + 4, graphics);
            }
        }

	/**
	 * Marks every bullet free and resets the index; because firing pre-increments, the next bullet
	 * goes in slot 1.
	 */
	public void clearBullets() {
    	int i = 0;
        bulletIndex = 0;

    	for (i = 0; i < 15; i++) {
        	bulletActive[i] = 0;
        }
	}

	/**
	 * Same as clearBullets for enemy shots, also resetting their sprite to 0.
	 */
	public void clearShots() {
    	int i = 0;
        shotIndex = 0;

    	for (i = 0; i < 15; i++) {
        	shotActive[i] = 0;
        	shotSprite[i] = 0;
        }
	}

	/**
	 * Empties the enemy pool: resets the round-robin index and the script timer and marks every
	 * slot free.
	 */
	public void resetFireState() {
    	int i = 0;
        enemyIndex = 0;
        spawnTimer = 0;

    	for (i = 0; i < 15; i++) {
        	// Kill all enemies.
        	enemyState[i] = 0;
        }
	}

	public void resetPickup() {
        pickupActive = 0;
        pickupCount = 0;
	}

	/**
	 * Most enemy images come in pairs, where enemyFrame alternating 0 and 1 is added to a base
	 * index. The white set holds hit-flash versions chosen by drawWhiteEnemy from the base index.
	 */
	public void loadEnemySprites() {
	    enemySprites = new ImageHolder[33];

	    enemySprites[0] = new ImageHolder("/Aliens/Jet_Gr_1.png");
        enemySprites[1] = new ImageHolder("/Aliens/Jet_Gr_2.png");

        enemySprites[2] = new ImageHolder("/Aliens/Fish_Gr_1.png");
        enemySprites[3] = new ImageHolder("/Aliens/Fish_Gr_2.png");

        enemySprites[4] = new ImageHolder("/Aliens/Diag_Gr_1.png");
        enemySprites[5] = new ImageHolder("/Aliens/Diag_Gr_2.png");

        enemySprites[6] = new ImageHolder("/Aliens/Dish_Gr_1.png");
        enemySprites[7] = new ImageHolder("/Aliens/Dish_Gr_2.png");

	        enemySprites[8] = new ImageHolder("/Aliens/Ship_Gr_1.png");
	        enemySprites[9] = new ImageHolder("/Aliens/Ship_Gr_2.png");

	        enemySprites[10] = new ImageHolder("/Aliens/Shp2_Gr_1.png");
	        enemySprites[11] = new ImageHolder("/Aliens/Shp2_Gr_2.png");

        // [12] Miniboss
        enemySprites[12] = new ImageHolder("/Aliens/MinorBosRed1.png");

	        // [13-14] Enemy shots.
	        enemySprites[13] = new ImageHolder("/Aliens/Shot_1.png");
	        enemySprites[14] = new ImageHolder("/Aliens/Shot_1.png");

	        enemySprites[15] = new ImageHolder("/Aliens/Rocket_Gr_1.png");
	        enemySprites[16] = new ImageHolder("/Aliens/Rocket_Gr_2.png");

        enemySprites[17] = new ImageHolder("/Aliens/Shot_2.png");

        // [18] Miniboss
        enemySprites[18] = new ImageHolder("/Aliens/MinorBoss2.png");

        // [19-25] Bosses and boss parts
        enemySprites[19] = new ImageHolder("/Boss/Boss1.png");
        enemySprites[20] = new ImageHolder("/Boss/Boss2.png");
        enemySprites[21] = new ImageHolder("/Boss/Boss3.png");

        enemySprites[22] = new ImageHolder("/Boss/Part1.png");

        enemySprites[23] = new ImageHolder("/Boss/Part2.png");
        enemySprites[24] = new ImageHolder("/Boss/Part3.png");
        enemySprites[25] = new ImageHolder("/Boss/Part4.png");
        enemySprites[26] = new ImageHolder("/Aliens/Mine1.png");
        enemySprites[27] = new ImageHolder("/Aliens/Mine2.png");
        enemySprites[28] = new ImageHolder("/Boss/Part5.png");

        // [29] Miniboss, [30] enemy shot, [31-32] shrapnel animation
        enemySprites[29] = new ImageHolder("/Aliens/MinorBoss3.png");
        enemySprites[30] = new ImageHolder("/Aliens/Shot_3.png");
        enemySprites[31] = new ImageHolder("/Aliens/Shrapnel_1.png");
        enemySprites[32] = new ImageHolder("/Aliens/Shrapnel_2.png");


        whiteEnemySprites = new ImageHolder[10];
        whiteEnemySprites[0] = new ImageHolder("/WhiteAliens/Part2.png");
        whiteEnemySprites[1] = new ImageHolder("/WhiteAliens/Part3.png");
        whiteEnemySprites[2] = new ImageHolder("/WhiteAliens/Part5.png");

        whiteEnemySprites[3] = new ImageHolder("/WhiteAliens/boss1.png");
        whiteEnemySprites[4] = new ImageHolder("/WhiteAliens/boss2.png");
        whiteEnemySprites[5] = new ImageHolder("/WhiteAliens/boss3.png");

        whiteEnemySprites[6] = new ImageHolder("/WhiteAliens/Part1.png");

        whiteEnemySprites[7] = new ImageHolder("/WhiteAliens/Fish.png");
        whiteEnemySprites[8] = new ImageHolder("/WhiteAliens/MinorBoss2.png");
        whiteEnemySprites[9] = new ImageHolder("/WhiteAliens/Shp2.png");

	}

	public void clearEnemySprites() {
    	int i = 0;
    	for (i = 0; i < 33; i++) {
    		enemySprites[i] = null;
    	}
    	for (i = 0; i < 10; i++) {
    		whiteEnemySprites[i] = null;
    	}
	}

	/**
	 * Frames 0 to 5 serve enemy explosions, bullet impacts, death sparks and boss debris.
	 */
	public void loadExplosionSprites() {
	    explosionSprites = new ImageHolder[6];
        /* [0-5] Explosions */
	    explosionSprites[0] = new ImageHolder("/Explosions/Small_1.png");
	    explosionSprites[1] = new ImageHolder("/Explosions/Small_2.png");
	    explosionSprites[2] = new ImageHolder("/Explosions/Small_3.png");
	    explosionSprites[3] = new ImageHolder("/Explosions/Small_4.png");
	    explosionSprites[4] = new ImageHolder("/Explosions/Small_5.png");
	    explosionSprites[5] = new ImageHolder("/Explosions/Small_6.png");
	}

	public void clearExplosions() {
		for (int i = 0; i < 6; i++) {
			explosionSprites[i] = null;
		}
	}

	public void resetHud() {
	}

	public void resetStage() {
	}

	/**
	 * Lives icon at (2, 190) with the count above it: a digit for 0 to 9, a red X once lives fall
	 * below 0 and a black + for 10 or more. Then the score digits.
	 */
	public void drawHud() {

        playerSprites[13].draw(2, 190, graphics);
        if (lives < 10) {

            if (lives< 0) {

                graphics.setColor(255, 0, 0);
                graphics.drawString("X", 4, 174, Graphics.TOP | Graphics.LEFT);
            }
            else {

                DrawNum(lives, 1, 180);
            }
        }
        else {
            graphics.setColor(0, 0, 0);
            graphics.drawString("+", 4, 174, Graphics.TOP | Graphics.LEFT);
        }
        drawScoreDigits();
	}

    /**
     * Draws digit iNum from the numbers strip: the clip keeps an 11 by 10 window at (iX, iY), and
     * the strip is shifted left 11 pixels per digit so only that cell shows. For 3 the strip
     * starts at iX - 33. The clip is then reset to the whole screen.
     */
    public void DrawNum(int iNum, int iX, int iY) {
        graphics.setClip(iX, iY, 11, 10);
        numberSprites.draw((iX - (iNum * 11)), iY, graphics);
        graphics.setClip(0, 0, iScrW, iScrH);
}

    /**
     * Splits iScore into ten-thousands, thousands and hundreds and draws five digits at x 2, each
     * next one 9 pixels higher, from y 54 to 18. For 12300 the digits are 1, 2, 3, 0, 0. A
     * ten-thousands value above 9 draws 0, so 105000 shows as 05000.
     */
    public void drawScoreDigits() {

    	int i = 0;
        int digit[] = {
            0, 0, 0, 0, 0, 0
        };
        int rest = 0;

        digit[0] = iScore / 10000;
        rest = iScore - digit[0] * 10000;
        digit[1] = rest / 1000;
        rest = rest - digit[1] * 1000;
        digit[2] = rest / 100;
        // Scores are multiples of 100, the last two digits are always 0.
        digit[3] = 0;
        digit[4] = 0;
        for (i = 0; i <= 4; i++) {
            if (digit[i] <= 9)
                DrawNum(digit[i], 2, 54 - i * 9);
            else {
                DrawNum(0, 2, 54 - i * 9);
            }
        }

    }

    /**
     * Defaults for a game started from the main menu; fireDelay 10 only applies until the first
     * shot, which sets a delay for the weapon level.
     */
    public void initNewGame() {
        lives = 3;
        weaponLevel = 1;
        fireDelay = 10;

    }

    /**
     * Fills pool slots round-robin, overwriting the oldest when all 15 are busy, and sets
     * fireDelay for the weapon level. Levels 1 and 2 fire one shot, 3 and 4 a spread pair, 5 one
     * double-damage shot and 6 two double-damage shots; above 6 nothing fires. Negative dy moves
     * up the screen.
     */
    public void fireWeapon() {
            if (weaponLevel <= 2) {
                if (++bulletIndex >= 15) {
                    bulletIndex = 0;
                }
                bulletDamage[bulletIndex] = 1;
                bulletActive[bulletIndex] = 1;
                bulletAnim[bulletIndex] = 1;
                bulletX[bulletIndex] = playerX + 10;
                bulletY[bulletIndex] = playerY + 8;
                bulletDx[bulletIndex] = 0;
                // Level 1 waits 8 frames between shots, level 2 waits 6.
                if (weaponLevel == 1) {

                    bulletDy[bulletIndex] = -8;
                    fireDelay = 8;
                } else {
                    bulletDy[bulletIndex] = -8;
                    fireDelay = 6;
                }
            } else if (weaponLevel <= 4) {
                fireSpread(-1);
                fireSpread(1);
            } else if (weaponLevel == 5) {
                // One double-damage shot with a small random offset.
                if (++bulletIndex >= 15) {
                    bulletIndex = 0;
                }
                bulletDamage[bulletIndex] = 2;
                bulletActive[bulletIndex] = 1;
                bulletAnim[bulletIndex] = 3;
                bulletX[bulletIndex] = playerX + 8 + randScaled(4);
                bulletY[bulletIndex] = playerY + 8;
                bulletDx[bulletIndex] = 0;
                bulletDy[bulletIndex] = -9;
                fireDelay = 5;

            } else if (weaponLevel == 6) {
                // Two double-damage shots side by side.
                if (++bulletIndex >= 15) {
                    bulletIndex = 0;
                }
                bulletDamage[bulletIndex] = 2;
                bulletActive[bulletIndex] = 1;
                bulletAnim[bulletIndex] = 4;
                bulletX[bulletIndex] = playerX + 10;
                bulletY[bulletIndex] = playerY + 8;
                bulletDx[bulletIndex] = 0;
                bulletDy[bulletIndex] = -9;
                fireDelay = 5;

                if (++bulletIndex >= 15) {
                    bulletIndex = 0;
                }
                bulletDamage[bulletIndex] = 2;
                bulletActive[bulletIndex] = 1;
                bulletAnim[bulletIndex] = 4;
                // The second shot sits 2 pixels right of the first.
                bulletX[bulletIndex] = playerX + 12;
                bulletY[bulletIndex] = playerY + 8;
                bulletDx[bulletIndex] = 0;
                bulletDy[bulletIndex] = -9;
                fireDelay = 5;

        }


	}

    /**
     * One spread shot drifting dx pixels sideways per frame; level 3 moves 8 up and waits 7
     * frames, level 4 moves 9 up and waits 5.
     */
    public void fireSpread(int dx) {

            if (++bulletIndex >= 15) {
                bulletIndex = 0;
            }
            bulletDamage[bulletIndex] = 1;
            bulletActive[bulletIndex] = 1;
            bulletAnim[bulletIndex] = 2;
            bulletX[bulletIndex] = playerX + 10;
            bulletY[bulletIndex] = playerY + 8;
            bulletDx[bulletIndex] = dx;
            if (weaponLevel == 3) {
                bulletDy[bulletIndex] = -8;
                fireDelay = 7;
            }
            else{
                bulletDy[bulletIndex] = -9;
                fireDelay = 5;
            }
    }

	/**
	 * Moves active shots unless paused, frees any at row 8 or above or at the right edge, then
	 * draws them, so a shot freed this frame still draws once. bulletAnim 1 to 4 picks
	 * playerSprites 8 to 11.
	 */
	public void updatePlayerShots() {
    	int i = 0;
        for (i = 0; i < 15; i++) {
        	if (bulletActive[i] != 1)
        		continue;

            if (!paused) {
            	bulletX[i] += bulletDx[i];
            	bulletY[i] += bulletDy[i];
            }

        	// offscreen check
        	if (bulletY[i] <= 8 || bulletX[i] >= iScrW)
        		bulletActive[i] = 0;

        	playerSprites[bulletAnim[i] + 7].draw(bulletX[i], bulletY[i], graphics);
        }
	}

	/**
	 * Walks all 15 enemy slots. Exploding slots step their animation; active slots check
	 * collisions with the ship and bullets before moving, then move by type, fire and draw. Free
	 * slots are skipped.
	 */
	public void updateEnemies() {
    	int i = 0;
    	int j = 0;
        for (i = 0; i < 15; i++) {
        	if (enemyState[i] == -1) {

        		if (!paused)
        			enemyFrame[i]++;

    			// The frame rises before the test, so frames 1 to 5 draw and the slot frees at 6.
    			// enemySprite is set to 0 on death, so the index lands on explosion frames.
    			if (enemyFrame[i] > 5) {
    				enemyState[i] = 0;
    			}
    			else {
    				// Type 0 enemies get only the single explosion; every other type also gets
    				// drawEnemyHit's scattered bursts.
    				if (enemyType[i] != 0)
						drawEnemyHit(i);

					explosionSprites[enemySprite[i] + enemyFrame[i]].draw((enemyX[i] + 2), (enemyY[i] + 2), graphics);
    			}
        	}
        	else if (enemyState[i] == 1) {

            // Do collision detection before updating position.

            if (!paused) {

                // CHECK PLAYER COLLISION

            	if (overlaps(enemyX[i] + 2, enemyY[i] + 2, enemyW[i], enemyH[i], playerX + 2, playerY + 2, 14, 48)
                    && playerAlive == 1)
                {
                    // Ramming costs the enemy 1 hit point per overlapping frame; since the test is
                    // 1 or less, an enemy with 2 or fewer points explodes on contact, while larger
                    // ones lose a point per frame of contact. No score is given.
                    enemyHp[i]--;

                if (enemyHp[i] <= 1)
                    {
                        enemyState[i] = -1;
                        enemyFrame[i] = 0;
                        enemySprite[i] = 0;
                    }
                    // Invulnerability protects the ship but not the enemy.
                    if (invulnTimer <= 0) {

                        lives--;
                        playerAlive = -1;
                        clearBullets();
                        scatterSparks();
                    }
                }

                // CHECK PLAYER'S BULLET COLLISIONS ...with a bias offset.

                for (j = 0; j < 15; j++) {

                    if (bulletActive[j] != 1)
                    	continue;

                    // The enemy box is widened by 4 and the bullet counts as 7 by 7.
                    if (overlaps(enemyX[i], enemyY[i], enemyW[i] + 4, enemyH[i] + 4,
                    		bulletX[j], bulletY[j], 7, 7)) {

                        // Any overlap uses up the bullet, including on parts with 999 points,
                        // which therefore work as shields.
                        enemyHp[i] -= bulletDamage[j];

            				// ON DEATH
            				if (enemyHp[i] <= 0) {
                                    enemyState[i] = -1;
                                    enemyFrame[i] = 0;
                                    enemySprite[i] = 0;

                        			// Points per kill by type: 12 or below (type 0 enemies and
                        			// type 9 shrapnel) 100, the bonus enemy 100, miniboss A 200,
                        			// minibosses B and C 200. Other types score nothing here; a
                        			// boss's 1000 comes from checkBossDefeated.
                        			if (enemyType[i] <= 12) {
                        				iScore += 100;
                        			}
                        			else if (enemyType[i] == 18) {
                        				iScore += 100;

                        				// The bonus enemy drops a weapon pickup unless the weapon
                        				// is at level 6.
                        				if (weaponLevel < 6) {
                        					pickupActive = 1;

                        					pickupSprite = 14;
                        					pickupX = enemyX[i];
                        					pickupY = enemyY[i];
                        					pickupDy = 1;
                        					pickupDx = 2;
                        				}
                        			}
                        			else if (enemyType[i] == 15) {
                        				iScore += 200;

                        				spawnBurst(enemyX[i] + 16, enemyY[i] + 16);

                        				// Gives back life or powerup item to collect.
                        				if (lives >= 3 && weaponLevel < 6) {
                        					// Miniboss A drops a weapon pickup at 3 or more lives
                        					// while below weapon level 6, otherwise an extra life.
                        					pickupActive = 1;
                        					pickupSprite = 14;
                        					pickupX = enemyX[i];
                        					pickupY = enemyY[i];
                        					pickupDy = 1;

                        					pickupDx = 2;
                        				}
                        				else {
                        					pickupActive = 1;

                        					pickupSprite = 15;
                        					pickupX = enemyX[i];
                        					pickupY = enemyY[i];
                        					pickupDy = 1;
                        					pickupDx = 2;
                        				}
                        			}
                        			else if (enemyType[i] == 16 || enemyType[i] == 17) {
                        				iScore += 200;

                        				spawnBurst(enemyX[i] + 16, enemyY[i] + 16);
                        			}

	                    	}
                            else {

                            // A surviving enemy flashes white on its next draw, and a small
                            // explosion marks the bullet.
                            enemyHit[i] = 1;
                            drawSmallExplosion(bulletX[j] - 2, bulletY[j] - 2);
	                    	}

	                    	bulletActive[j] = 0;
	                    }
                }
            }

            // Two-frame animation: the frame alternates 0 and 1; types that hold one image reset
            // it to 0 in updateEnemy, which runs afterwards.
            if (!paused)
				enemyFrame[i]++;

			if (enemyFrame[i] > 1)
				enemyFrame[i] = 0;

			// offscreen check
        	if (enemyX[i] < -16 || enemyY[i] >= iScrH + 33) {
        		// Only the left and bottom edges free a slot, so enemies entering from the top or
        		// the right are not freed before they arrive.
        		enemyState[i] = 0;
        	}

			// Types 0 and 18 move in a straight line and fire one shot at most. Each frame
			// randScaled(100) must be at most enemyTimer: for 5 that is 16 of 256 random values,
			// about 6%; for 0 it is 3 of 256; for -1 it never happens.
			if (enemyType[i] == 0 || enemyType[i] == 18) {
	        	if (!paused) {
	        		enemyX[i] += enemySpeedX[i];
	        		enemyY[i] += enemySpeedY[i];
	        	}

	        	if (randScaled(100) <= enemyTimer[i] && enemyFlag[i] == 0) {
	        		spawnEnemyShot(enemyX[i], enemyY[i], 14);
	        		enemyFlag[i] = 1;
	            }
			}
        	else {

        	    // Other types move in updateEnemy, which is skipped while paused.
        	    if (!paused) {
        	        updateEnemy(i);
        	    }

        	}


        	// if onscreen, then also draw it
        	if (enemyX[i] > -16 && enemyX[i] <= iScrW && enemyY[i] <= iScrH && enemyState[i] == 1) {

        		// DRAW HIT ENEMIES IN WHITE
        		if (enemyHit[i] == 1) {
        			// The flash lasts one frame: the flag clears as the white image is drawn.
        			enemyHit[i] = 0;
					drawWhiteEnemy(i);
        		}
        		else {
					enemySprites[enemySprite[i] + enemyFrame[i]].draw(enemyX[i], enemyY[i], graphics);
	        	}
        	}
        	}
        }
	}

	// Allows for simple hit animation without having to move the pixels.
	public void drawWhiteEnemy(int enemy) {

		// Maps a base sprite to its white version, only in mode 8, so in modes 10 and 11 a hit
		// enemy is not drawn in its hit frame. Sprites with no entry, such as 0, 6, 8 and 15, keep
		// index 0, so in their hit frame neither image is drawn.
		int index = 0;

		if (iMode != 8)
			return;

		if (enemySprite[enemy] == 18 || enemySprite[enemy] == 29 || enemySprite[enemy] == 12) { // minibosses
			index = 8;
		}
		else if (enemySprite[enemy] == 2 || enemySprite[enemy] == 3) { // fish
			index = 7;
		}
		else if (enemySprite[enemy] == 10 || enemySprite[enemy] == 9) { // ship
			index = 9;
		}
		else if (enemySprite[enemy] == 19) { // boss 1
			index = 3;
		}
		else if (enemySprite[enemy] == 20) { // boss 2
			index = 4;
		}
		else if (enemySprite[enemy] == 21) { // boss 3
			index = 5;
		}
		else if (enemySprite[enemy] == 22) { // boss part 1
			index = 6;
		}
		else if (enemySprite[enemy] == 23) { // boss part 2
			index = 0;
		}
		else if (enemySprite[enemy] == 24) { // boss part 3
			index = 1;
		}
		else if (enemySprite[enemy] == 28) { // boss part 5
			index = 2;
		}
		else if (enemySprite[enemy] == 25) { // boss part 4
			index = 1;
		}
		else if (enemySprite[enemy] == 4 || enemySprite[enemy] == 5 || enemySprite[enemy] == 26 || enemySprite[enemy] == 27) { // miscellaneous
			index = 1;
		}

		// Index 0 draws nothing.
		if (index == 0) {
			return;
		}

		whiteEnemySprites[index].draw(enemyX[enemy], enemyY[enemy], graphics);
	}

	// Draws explosions. Must be called before the destruction check happens.
	public void drawEnemyHit(int enemy) {

		// Six copies of the current explosion frame land at random offsets of -12 to +11 around
		// the enemy's corner.
		int i = 0;

		if (enemyFrame[enemy] < 0)
			return;

		for (i = 0; i <= 5; i++) {
			explosionSprites[enemyFrame[enemy]].draw(enemyX[enemy] - 12 + randScaled(24), enemyY[enemy] - 12 + randScaled(24), graphics);
		}
	}

	/**
	 * Box test on shrunken boxes. Each box gets a half-size r = w/2 - w/8 and a centre r pixels in
	 * from its top-left corner; the boxes overlap when the centres are closer than the summed
	 * half-sizes on both axes. For a 24-wide enemy at x 100, r is 9 and the centre 109; a 7-wide
	 * bullet at 110 has r 3 and centre 113, and 4 < 12 overlaps.
	 */
	boolean overlaps(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		int x1r = ((w1 >> 1) - (w1 >> 3));
        int y1r = ((h1 >> 1) - (h1 >> 3));

        int x2r = ((w2 >> 1) - (w2 >> 3));
        int y2r = ((h2 >> 1) - (h2 >> 3));

        x1 = x1 + x1r;
        y1 = y1 + y1r;

        x2 = x2 + x2r;

        y2 = y2 + y2r;

        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);

        return dx < x1r + x2r && dy < y1r + y2r ;
	}

	// Explosions when you lose a life.
	public void scatterSparks() {

		// Called right after clearBullets on a death, so the free bullet slots carry 15 sparks
		// around the ship until updateSparks takes them over.
		int i = 0;

		for (i = 0; i < 15 ; i++) {
			// Number of sparkle frames or duration.
			bulletAnim[i] = randScaled(6);
			// Set initial location.
			bulletX[i] = playerX + randScaled(10);
			bulletY[i] = playerY - 5 + randScaled(30);
		}
	}

	// Shrapnel burst when a miniboss is destroyed.
	public void spawnBurst(int x, int y) {

		// Spawns four shrapnel pieces at (x, y), overwriting the next round-robin slots whatever
		// they hold.
		int i = 0;

		for (i = 0; i < 4; i++) {
			if (++enemyIndex >= 15) {
				enemyIndex = 0;
			}

			enemyHit[enemyIndex] = 0;
			// 99 points make them very hard to destroy; type 9 scores 100 if one is.
			enemyHp[enemyIndex] = 99;
			enemyState[enemyIndex] = 1;
			enemyX[enemyIndex] = x;
			enemyY[enemyIndex] = y;
			// x speed starts at -7 to -4 and updateEnemy adds 1 per frame up to 5, so each piece
			// flies left, slows, turns and heads right; from -7 it travels 28 pixels left before
			// turning.
			enemySpeedX[enemyIndex] = -7 + randScaled(4);
			enemySpeedY[enemyIndex] = -3 + randScaled(7);
			enemyW[enemyIndex] = 48 >> 3;
			enemyH[enemyIndex] = 48 >> 3;
			enemyFrame[enemyIndex] = 0;
			enemySprite[enemyIndex] = 31;
			enemyType[enemyIndex] = 9;
			enemyPhase[enemyIndex] = 0;
			enemyTimer[enemyIndex] = 0;
			enemyFlag[enemyIndex] = 0;
		}

	}

	/**
	 * Picks one of the first four explosion frames at random.
	 */
	public void drawSmallExplosion(int x, int y) {

		explosionSprites[randScaled(4)].draw(x, y, graphics);
	}

	// Fires a shot roughly towards the player if the next slot is free.
	public void spawnEnemyShot(int x, int y, int sprite) {
		// The index advances even when the next slot is busy, in which case no shot is fired.
		if (++shotIndex >= 15) {
			shotIndex = 0;
		}

		if (shotActive[shotIndex] == 0) {
			shotHit[shotIndex] = 1;
			shotActive[shotIndex] = 1;
			shotSprite[shotIndex] = sprite;
			shotX[shotIndex] = x;
			shotY[shotIndex] = y;

			// Aims loosely by comparing corners: a player to the left gets dx -2 to 0, otherwise 1
			// to 3; a player above gets dy -3 to -1, otherwise 1 to 3.
			if (playerX < shotX[shotIndex]) {
                shotDx[shotIndex] = -2 + randScaled(3);
            } else{
			    shotDx[shotIndex] = 1 + randScaled(3);
			}

			if (playerY < shotY[shotIndex]) {
				shotDy[shotIndex] = -3 + randScaled(3);
			} else {
			    shotDy[shotIndex] = 1 + randScaled(3);
			}

            // Any dy of 1 or less becomes 2 toward the player, so upward shots move at -2 and
            // downward ones at 2 or 3.
            if (shotDy[shotIndex] <= 1) {
                if (playerY < shotY[shotIndex]) {
                    shotDy[shotIndex] = -2;
                } else {
                    shotDy[shotIndex] = 2;
                }
            }
		}
	}

	/**
	 * Per-type movement and firing for enemies other than types 0 and 18, called only while
	 * unpaused. Miniboss and boss types also hold the script timer at 0, and bosses run
	 * checkBossDefeated each frame.
	 */
	public void updateEnemy(int enemy) {

		// Type 13, the diver: descends at its speed until below row 50, then hovers for 88 frames
		// firing two loose aimed shots each time enemyTimer passes 25 plus its 0-to-4 flag, then
		// leaves downward at 3 pixels per frame. The phase is pinned at 96 so the leaving branch
		// repeats.
		if (enemyType[enemy] == 13) {
			if (enemyPhase[enemy] == 0) {
            	if (enemyY[enemy] <= 50)
            		enemyY[enemy] += enemySpeedY[enemy];
            	else
            		enemyPhase[enemy] = 1;
            }
            else if (++enemyPhase[enemy] >= 90) {
            	enemyY[enemy] += 3;
            	enemyPhase[enemy] = 96;
            } else {
            	if (++enemyTimer[enemy] > 25 + enemyFlag[enemy]) {
            		enemyTimer[enemy] = 0;
            		spawnEnemyShot(enemyX[enemy] + (12 >> 1), enemyY[enemy] + (24 >> 1), 14);
            		spawnEnemyShot(enemyX[enemy] + (12 >> 1), enemyY[enemy] + (24 >> 1), 14);
            	}
            }
		}

		else if (enemyType[enemy] == 15 || enemyType[enemy] == 16) {
			// Minibosses A and B: enemyFrame 0 keeps one image and spawnTimer 0 holds the script.
			// They first coast right by a speed that drops 1 per frame, so from x -14 at 11 they
			// travel 66 pixels to x 52, then circle the ten waypointsA points, one pixel per axis
			// per frame.
			enemyFrame[enemy] = 0;
			spawnTimer = 0;

			if (enemySpeedX[enemy] > 0) {
				enemyX[enemy] += enemySpeedX[enemy];
				--enemySpeedX[enemy];
			} else {

				if (enemyX[enemy] < waypointsA[enemyPhase[enemy]][0])
					enemyX[enemy]++;
				else if (enemyX[enemy] > waypointsA[enemyPhase[enemy]][0])
					enemyX[enemy]--;
				if (enemyY[enemy] < waypointsA[enemyPhase[enemy]][1])
					enemyY[enemy]++;
				else if (enemyY[enemy] > waypointsA[enemyPhase[enemy]][1])
					enemyY[enemy]--;

				if (enemyX[enemy] == waypointsA[enemyPhase[enemy]][0]
                    && enemyY[enemy] == waypointsA[enemyPhase[enemy]][1]) {

					if (++enemyPhase[enemy] > 9) {
						enemyPhase[enemy] = 0;
					}
                }

				// enemyTimer cycles 0 to 26, a 27-frame loop; timer values 20, 22 and 24 fire a
				// burst of three, straight down for type 16 and loosely aimed for type 15.
				if (++enemyTimer[enemy] > 26) {
					enemyTimer[enemy] = 0;
				}

				if (enemyTimer[enemy] == 20
                        || enemyTimer[enemy] == 22 || enemyTimer[enemy] == 24) {

					if (enemyTimer[enemy] == 20 && enemyType[enemy] != 16 && soundOn) {
					}

					if (enemyType[enemy] == 16) {
						spawnSmallShot(enemyX[enemy] + 27, enemyY[enemy] + 22);
					}
					else {
						spawnEnemyShot(enemyX[enemy] + 27, enemyY[enemy] + 22, 30);
					}
				}
			}
		}

		else if (enemyType[enemy] == 17) {
			// Miniboss C follows the same path and timing as A and B, with loosely aimed shots
			// from a point 4 pixels further left.
			enemyFrame[enemy] = 0;
			spawnTimer = 0;

			if (enemySpeedX[enemy] > 0) {
				enemyX[enemy] += enemySpeedX[enemy];
				--enemySpeedX[enemy];
			} else {

				if (enemyX[enemy] < waypointsA[enemyPhase[enemy]][0])
					enemyX[enemy]++;
				else if (enemyX[enemy] > waypointsA[enemyPhase[enemy]][0])
					enemyX[enemy]--;
				if (enemyY[enemy] < waypointsA[enemyPhase[enemy]][1])
					enemyY[enemy]++;
				else if (enemyY[enemy] > waypointsA[enemyPhase[enemy]][1])
					enemyY[enemy]--;

				if (enemyX[enemy] == waypointsA[enemyPhase[enemy]][0]
                    && enemyY[enemy] == waypointsA[enemyPhase[enemy]][1]) {

					if (++enemyPhase[enemy] > 9) {
						enemyPhase[enemy] = 0;
					}
                }

				if (++enemyTimer[enemy] > 26) {
					enemyTimer[enemy] = 0;
				}

				if (enemyTimer[enemy] == 20
                        || enemyTimer[enemy] == 22 || enemyTimer[enemy] == 24) {

					if (enemyTimer[enemy] == 20 && soundOn) {
					}

					spawnEnemyShot(enemyX[enemy] + 23, enemyY[enemy] + 22, 30);
				}
			}
		}

        else if (enemyType[enemy] == 19) {

            // Level 1 boss

            enemyFrame[enemy] = 0;
            // Level 1 boss. During the intro it slides right at its speed until x is 20 or more,
            // then loops the four waypointsB points.
            spawnTimer = 0;
            if (iMode == 11) {
                if (enemyX[enemy] < 20) {
                    enemyX[enemy] += enemySpeedX[enemy];

                }

            } else {

                if (enemyX[enemy] < waypointsB[enemyPhase[enemy]][0])
                    enemyX[enemy]++;
                else if (enemyX[enemy] > waypointsB[enemyPhase[enemy]][0])
                    enemyX[enemy]--;

                if (enemyY[enemy] < waypointsB[enemyPhase[enemy]][1])
                    enemyY[enemy]++;
                else if (enemyY[enemy] > waypointsB[enemyPhase[enemy]][1])
                    enemyY[enemy]--;

                if (enemyX[enemy] == waypointsB[enemyPhase[enemy]][0]
                        && enemyY[enemy] == waypointsB[enemyPhase[enemy]][1]) {

                    if (++enemyPhase[enemy] > 3) {
                        enemyPhase[enemy] = 0;
                    }
                }

                // Away from the left edge the fire loop is 27 frames; at x 8 or less it stretches
                // to 41 frames and drops a mine on timer value 39.
                if (enemyX[enemy] > 8) {

                    if (++enemyTimer[enemy] > 26) {
                        enemyTimer[enemy] = 0;
                    }
                } else {
                    if (++enemyTimer[enemy] > 40) {
                        enemyTimer[enemy] = 0;
                    }

                    if (enemyTimer[enemy] == 39) {
                        spawnTurret(enemyX[enemy] + 30, enemyY[enemy] + 27);
                    }
                }

                if (enemyTimer[enemy] == 20
                        || enemyTimer[enemy] == 22) {

                    if (enemyTimer[enemy] == 20 && soundOn) {
                    }

                    // In the top band, y 17 or less, the two shots go straight down; elsewhere
                    // they are loosely aimed.
                    if (enemyY[enemy] <= 17) {
                        spawnSmallShot(enemyX[enemy] + 22, enemyY[enemy] + 24);
                    } else {
                        spawnEnemyShot(enemyX[enemy] + 23, enemyY[enemy] + 28, 14);
                    }
                }
            }

            checkBossDefeated();

        }
        else if (enemyType[enemy] == 23) {
            // Type 23, the mine: drifts right 1 pixel per frame while its timer counts down from
            // its 20-to-49 start, switches to its warning image near the end, then explodes into
            // three random-direction shots.
            if(enemyTimer[enemy] > 0) {
                enemyFrame[enemy] = 0;
                enemyTimer[enemy]--;
                enemyX[enemy]++;
                if(enemyTimer[enemy] <= 5) {
                    enemySprite[enemy] = 27; // Show it's getting ready to explode.
                }
            } else if (enemyState[enemy] == 1) {
                enemyState[enemy] = -1;
                enemyFrame[enemy] = 0;
                enemySprite[enemy] = 0;

                spawnAimedShot(enemyX[enemy] + 7, enemyY[enemy] + 7, 30);
                spawnAimedShot(enemyX[enemy] + 7, enemyY[enemy] + 7, 30);
                spawnAimedShot(enemyX[enemy] + 7, enemyY[enemy] + 7, 30);
            }
        }

        else if (enemyType[enemy] == 20) {
                // Level 2 boss

                enemyFrame[enemy] = 0;
                spawnTimer = 0;

                // Intro: the boss descends 2 per frame from y -50 until 20, which takes 35 frames,
                // carrying slot 5 and setting parts 1 to 4 at fixed offsets. After that it loops
                // the nine waypointsC points, moving slot 5 along with each step.
                if (iMode == 11) {
                    if (enemyY[enemy] < 20) {
                        enemyY[enemy] += 2;
                        enemyY[5] += 2;
                        enemyX[2] = enemyX[0] + 50;
                        enemyY[2] = enemyY[0] + 26;
                        enemyX[1] = enemyX[0] + 22;
                        enemyY[1] = enemyY[0];
                        enemyX[3] = enemyX[0] + 40;
                        enemyY[3] = enemyY[0] + 21;

                        enemyX[4] = enemyX[0] + 60;
                        enemyY[4] = enemyY[0] + 31;
                    }

                } else {

                    if (enemyX[enemy] < waypointsC[enemyPhase[enemy]][0]) {
                        enemyX[enemy]++;
                        enemyX[5]++;
                    } else if (enemyX[enemy] > waypointsC[enemyPhase[enemy]][0]) {
                        enemyX[enemy]--;
                        enemyX[5]--;
                    }

                    if (enemyY[enemy] < waypointsC[enemyPhase[enemy]][1]) {
                        enemyY[enemy]++;
                        enemyY[5]++;
                    } else if (enemyY[enemy] > waypointsC[enemyPhase[enemy]][1]) {
                        enemyY[enemy]--;
                        enemyY[5]--;
                    }

                    if (enemyX[enemy] == waypointsC[enemyPhase[enemy]][0]
                            && enemyY[enemy] == waypointsC[enemyPhase[enemy]][1]) {

                        if (++enemyPhase[enemy] >= 9) {
                            enemyPhase[enemy] = 0;
                        }

                        // At each waypoint slot 5 gets a new target height 26 to 45 below the boss
                        // top, and a straight shot drops.
                        bossTargetY = enemyY[0] + 26 + randScaled(20);
                        spawnSmallShot(enemyX[enemy] + 24, enemyY[enemy] + 52);

                    }
                    placeBossParts();

                    // Every 41 frames slot 5, if alive, fires a loosely aimed shot and the boss a
                    // straight one.
                    if (++enemyTimer[enemy] > 40) {
                        enemyTimer[enemy] = 0;

                        if (enemyState[5] == 1) {
                            spawnEnemyShot(enemyX[5] + 6, enemyY[5] + 16, 30);
                        }
                        spawnSmallShot(enemyX[enemy] + 9, enemyY[enemy] + 40);
                    }
                }

                checkBossDefeated();

                // While slot 5 lives, hp is reset to 100 each frame after the defeat check, so the
                // boss can only fall once slot 5 is destroyed.
                if(enemyState[5] == 1)
                enemyHp[0] = 100;
        }
            else if( enemyType[enemy] == 24)
            {
                // Boss parts keep a single image; their position is set by the boss's own update.
                enemyFrame[enemy] = 0;
            } else
        if( enemyType[enemy] == 9)
        {

            enemyX[enemy] += enemySpeedX[enemy];
            enemyY[enemy] += enemySpeedY[enemy];
            if (enemySpeedX[enemy] <= 4) {
                enemySpeedX[enemy]++;
            }

        } else
        if( enemyType[0] == 21)
        {
            // Types 21 and 22 are tested on slot 0; every other type set in this class is matched
            // by an earlier branch, so only slot 0 reaches here. Level 3 boss: like level 2 but on
            // the eight waypointsD points, with slot 8 as a second gun on the left placed by
            // positionBossSideParts; during the intro slots 5 and 8 fall 3 per frame while the
            // boss falls 2.
            enemyFrame[0] = 0;
            spawnTimer = 0;

            if (iMode == 11) {
                if (enemyY[0] < 20) {
                    enemyY[0] += 2;
                    enemyY[5] += 3;
                    enemyY[8] += 3;
                    placeBossParts();
                    positionBossSideParts();
                }

            } else{
            if( enemyX[enemy] < waypointsD[enemyPhase[enemy]][0]) {
                enemyX[enemy]++;
                enemyX[5]++;
            } else
            if( enemyX[enemy] > waypointsD[enemyPhase[enemy]][0]) {
                enemyX[enemy]--;
                enemyX[5]--;
            }
            if( enemyY[enemy] < waypointsD[enemyPhase[enemy]][1]) {
                enemyY[enemy]++;
                enemyY[5]++;
            } else
            if( enemyY[enemy] > waypointsD[enemyPhase[enemy]][1]) {
                enemyY[enemy]--;
                enemyY[5]--;
            }
            if( enemyX[enemy] == waypointsD[enemyPhase[enemy]][0] && enemyY[enemy] == waypointsD[enemyPhase[enemy]][1])
            {
            	if (++enemyPhase[enemy] >= 8) {
                	enemyPhase[enemy] = 0;
            	}

                bossTargetY = enemyY[0] + 16 + randScaled(10);
                spawnSmallShot(enemyX[enemy] + 35, enemyY[enemy] + 35);
            }
            placeBossParts();

            positionBossSideParts();
            if( ++enemyTimer[enemy] > 40)
            {
                enemyTimer[enemy] = 0;
                if( enemyState[5] == 1)
                    spawnEnemyShot(enemyX[5] + 6, enemyY[5] + 26, 30);
                if( enemyState[8] == 1)
                    spawnEnemyShot(enemyX[8] + 6, enemyY[8] + 16, 30);
                spawnSmallShot(enemyX[enemy] + 15, enemyY[enemy] + 32);
            }

        }
            // The boss is shielded while either gun, slot 5 or slot 8, survives. This and the
            // defeat check also run during the intro.
            if(enemyState[5] == 1 ||enemyState[8] == 1)
            enemyHp[0] = 100;

            checkBossDefeated();
        } else
        if( enemyType[0] == 22)
        {
            // Level 4 boss: the level 3 pattern plus slot 9, kept 19 right of and 10 below the
            // boss, with every shot fired straight down.
            enemyFrame[0] = 0;
            spawnTimer = 0;
            if (iMode == 11) {
                if (enemyY[0] < 20) {
                    enemyY[0] += 2;
                    enemyY[5] += 3;
                    enemyY[8] += 3;
                    placeBossParts();
                    positionBossSideParts();

                    enemyX[9] = enemyX[0] + 19;
                    enemyY[9] = enemyY[0] + 10;
                }

            } else{
            if( enemyX[enemy] < waypointsD[enemyPhase[enemy]][0]) {
                enemyX[enemy]++;
                enemyX[5]++;
            } else
            if( enemyX[enemy] > waypointsD[enemyPhase[enemy]][0]) {
                enemyX[enemy]--;
                enemyX[5]--;
            }
            if( enemyY[enemy] < waypointsD[enemyPhase[enemy]][1]) {
                enemyY[enemy]++;
                enemyY[5]++;
            } else
            if( enemyY[enemy] > waypointsD[enemyPhase[enemy]][1]) {
                enemyY[enemy]--;
                enemyY[5]--;
            }
            if( enemyX[enemy] == waypointsD[enemyPhase[enemy]][0] && enemyY[enemy] == waypointsD[enemyPhase[enemy]][1])
            {
            	if (++enemyPhase[enemy] >= 8) {
                	enemyPhase[enemy] = 0;
            	}

                bossTargetY = enemyY[0] + 6 + randScaled(10);
                spawnSmallShot(enemyX[enemy] + 20, enemyY[enemy] + 25);
            }
            placeBossParts();

            positionBossSideParts();
            enemyX[9] = enemyX[0] + 19;
            enemyY[9] = enemyY[0] + 10;
            if( ++enemyTimer[enemy] > 40)
            {
                enemyTimer[enemy] = 0;
                if( enemyState[5] == 1)
                    spawnSmallShot(enemyX[5] + 7, enemyY[5] + 12);
                if( enemyState[8] == 1)
                    spawnSmallShot(enemyX[8] + 5, enemyY[8] + 14);
                spawnSmallShot(enemyX[enemy] + 18, enemyY[enemy] + 35);
            }

        }
            if(enemyState[5] == 1 ||enemyState[8] == 1)
            enemyHp[0] = 100;

            checkBossDefeated();
        }
    }

    /**
     * Straight-down shot at 5 pixels per frame, placed 1 right of and 2 below (x, y); skipped if
     * the next slot is busy.
     */
    public void spawnSmallShot(int x, int y)
    {
        if( ++shotIndex >= 15)
        {
            shotIndex = 0;
        }
        if( shotActive[shotIndex] == 0)
        {
            shotHit[shotIndex] = 1;
            shotActive[shotIndex] = 1;
            shotSprite[shotIndex] = 17;
            shotX[shotIndex] = x + 1;
            shotY[shotIndex] = y + 2;
            shotDx[shotIndex] = 0;
            shotDy[shotIndex] = 5;
        }
    }

    /**
     * Wraps to 1, not 0, so a mine never overwrites the boss in slot 0. Its timer starts at 20 to
     * 49 frames before it bursts.
     */
    public void spawnTurret(int x, int y)
    {
        if( ++enemyIndex >= 15)
        {
            enemyIndex = 1;
        }
        enemyHit[enemyIndex] = 0;
        enemyHp[enemyIndex] = 99;
        enemyState[enemyIndex] = 1;
        enemyX[enemyIndex] = x;
        enemyY[enemyIndex] = y;
        enemySpeedX[enemyIndex] = 0;
        enemySpeedY[enemyIndex] = 0;
        enemyW[enemyIndex] = 42 >> 1;
        enemyH[enemyIndex] = 42 >> 1;
        enemyFrame[enemyIndex] = 0;
        enemySprite[enemyIndex] = 26;
        enemyType[enemyIndex] = 23;
        enemyPhase[enemyIndex] = 0;
        enemyTimer[enemyIndex] = 20+randScaled(30);
        enemyFlag[enemyIndex] = 0;
    }

    // Boss death: score, explosions and the pieces flying off.
    public void checkBossDefeated() {
        // Runs every frame of a boss's update; on the frame hp reaches 0 or less it scores 1000,
        // starts the explosions, sends the parts flying and switches to mode 9, which Draw acts on
        // from the next frame.
        if (enemyHp[0] <= 0) {
            iScore += 1000;
            explodeBoss();

            if (iLvl == 1) {
                enemySprite[0] = 20;
            } else if (iLvl == 2) {
                enemySprite[0] = 19;
            } else if (iLvl == 3) {
                enemySprite[0] = 21;
            }

            enemySpeedX[0] = -5;
            enemyFrame[0] = 0;
            // explodeBoss turned the slots from its start index to 14 into explosions; for level 4
            // that start is 0, so slot 0 is set back to active here.
            enemyState[0] = 1;
            // Mode 9 times itself from 0.
            frameCount = 0;

            if (iLvl == 1) {
                launchBossParts();
                scatterBoss();
            } else if (iLvl == 2) {
                launchBossParts();
            } else if (iLvl == 3 || iLvl == 4) {
                enemySpeedX[0] = -8;
                enemySpeedY[0] = 0;
                launchBossParts();
                initFinalBoss();
            }

            iMode = 9;
        }
    }

    /**
     * Random direction: dx and dy are each -3 to 3, with a dy of 0 replaced by 2 toward the player
     * so every shot moves vertically. Skipped if the next slot is busy.
     */
    public void spawnAimedShot(int x, int y, int sprite) {

        if (++shotIndex >= 15) {
            shotIndex = 0;
        }

        if (shotActive[shotIndex] == 0) {
            shotHit[shotIndex] = 1;
            shotActive[shotIndex] = 1;
            shotSprite[shotIndex] = sprite;
            shotX[shotIndex] = x;
            shotY[shotIndex] = y;

            shotDx[shotIndex] = -3 + randScaled(7);
            shotDy[shotIndex] = -3 + randScaled(7);

            if (shotDy[shotIndex] == 0) {
                if (playerY < shotY[shotIndex]) {
                    shotDy[shotIndex] = -2;
                } else {
                    shotDy[shotIndex] = 2;
                }
            }
        }
    }

    /**
     * A line of enemies entering from the right, 12 pixels apart, each at its own random height of
     * 21 to 110, moving left 2 per frame. enemyTimer -1 means they never fire, as randScaled never
     * returns a negative number for scale 100.
     */
    public void spawnFromRight(int enemyCount) {
    	int i = 0;
    	for (i = 0; i < enemyCount; i++) {
            if (++enemyIndex >= 15) {
                enemyIndex = 0;
            }

            enemyHit[enemyIndex] = 0;
            enemyHp[enemyIndex] = 1;
            enemyState[enemyIndex] = 1;
            enemyX[enemyIndex] = iScrW + i * 12;
            enemyY[enemyIndex] = 110 - randScaled(90);
            enemySpeedX[enemyIndex] = -2;
            enemySpeedY[enemyIndex] = 0;
            enemyW[enemyIndex] = 48 >> 1;
            enemyH[enemyIndex] = 48 >> 1;
            enemyFrame[enemyIndex] = 0;
            enemySprite[enemyIndex] = 15;
            enemyType[enemyIndex] = 0;
            enemyPhase[enemyIndex] = 0;
            enemyTimer[enemyIndex] = -1;
            enemyFlag[enemyIndex] = 0;
        }
    }

    /**
     * A column entering from below the screen, 16 pixels apart, rising 2 per frame with drift dx;
     * each has about a 6% chance per frame to fire once.
     */
    public void spawnFromBottom(int enemyCount, int x, int dx) {
    	int i = 0;
    	for (i = 0; i < enemyCount; i++) {
            if (++enemyIndex >= 15) {
                enemyIndex = 0;
            }

            enemyHit[enemyIndex ] = 0;
            enemyHp[enemyIndex] = 1;
            enemyState[enemyIndex] = 1;
            enemyX[enemyIndex] = x;
            enemyY[enemyIndex] = iScrH + i * 16;
            enemySpeedX[enemyIndex] = dx;
            enemySpeedY[enemyIndex] = -2;
            enemyW[enemyIndex] = 48 >> 1;
            enemyH[enemyIndex] = 48 >> 1;
            enemyFrame[enemyIndex] = 0;
            enemySprite[enemyIndex] = 6;
            enemyType[enemyIndex] = 0;
            enemyPhase[enemyIndex] = 0;
            enemyTimer[enemyIndex] = 5;
            enemyFlag[enemyIndex] = 0;
        }
    }

    /**
     * count enemies across the top at x 10, 30, 50 and on, starting at y -10 and descending 3 per
     * frame.
     */
    public void spawnRowGroundEnemies(int count) {
    	int i = 0;
    	for (i = 0; i < count; i++) {
            if (++enemyIndex >= 15) {
                enemyIndex = 0;
            }

            enemyHit[enemyIndex] = 0;
            enemyHp[enemyIndex] = 1;
            enemyState[enemyIndex] = 1;
            enemyX[enemyIndex] = 10 + i * 20;
            enemyY[enemyIndex] = -10;
            enemySpeedX[enemyIndex] = 0;
            enemySpeedY[enemyIndex] = 3;
            enemyW[enemyIndex] = 48 >> 1;
            enemyH[enemyIndex] = 48 >> 1;
            enemyFrame[enemyIndex] = 0;

            enemySprite[enemyIndex] = 0;
            enemyType[enemyIndex] = 0;

            enemyPhase[enemyIndex] = 0;
            enemyTimer[enemyIndex] = 5;
            enemyFlag[enemyIndex] = 0;
        }
    }

    /**
     * A diagonal line sharing one random start height of 32 to 63: each next enemy is 16 right and
     * 24 lower, all moving left 2 and up 1 per frame.
     */
    public void spawnFlyers(int enemyCount) {
    	int i = 0;
    	int y = 32 + randScaled(32);
        for (i = 0; i < enemyCount; i++) {
            if (++enemyIndex >= 15) {
                enemyIndex = 0;
            }

            enemyHit[enemyIndex] = 0;
            enemyHp[enemyIndex] = 1;
            enemyState[enemyIndex] = 1;
            enemyX[enemyIndex] = iScrW + i * 16;
            enemyY[enemyIndex] = y + i * 24;
            enemySpeedX[enemyIndex] = -2;
            enemySpeedY[enemyIndex] = -1;
            enemyW[enemyIndex] = 48 >> 1;
            enemyH[enemyIndex] = 48 >> 1;
            enemyFrame[enemyIndex] = 0;
            enemySprite[enemyIndex] = 0;
            enemyType[enemyIndex] = 0;
            enemyPhase[enemyIndex] = 0;
            enemyTimer[enemyIndex] = 5;
            enemyFlag[enemyIndex] = 0;
        }
    }

    /**
     * A column at x starting at y -16, -40, -64 and on, descending 3 and drifting dx per frame.
     */
    public void spawnFormation(int enemyCount, int x, int dx) {
    	int i = 0;
    	for (i = 0; i < enemyCount; i++) {
            if (++enemyIndex >= 15) {
                enemyIndex = 0;
            }

            enemyHit[enemyIndex] = 0;
            enemyHp[enemyIndex] = 1;
            enemyState[enemyIndex] = 1;
            enemyX[enemyIndex] = x;
            enemyY[enemyIndex] = -(16 + i * 24);
            enemySpeedX[enemyIndex] = dx;
            enemySpeedY[enemyIndex] = 3;
            enemyW[enemyIndex] = 48 >> 1;
            enemyH[enemyIndex] = 48 >> 1;
            enemyFrame[enemyIndex] = 0;
            enemySprite[enemyIndex] = 8;
            enemyType[enemyIndex] = 0;
            enemyPhase[enemyIndex] = 0;
            enemyTimer[enemyIndex] = 5;
            enemyFlag[enemyIndex] = 0;
        }
    }

    /**
     * A single 2-hit enemy on a fixed diagonal; timer 0 gives it a 3-in-256 chance per frame to
     * fire.
     */
    public void spawnFastEnemy(int x, int y, int dx, int dy) {
        if (++enemyIndex >= 15) {
            enemyIndex = 0;
        }

        enemyHit[enemyIndex] = 0;
        enemyHp[enemyIndex] = 2;
        enemyState[enemyIndex] = 1;
        enemyX[enemyIndex] = x;
        enemyY[enemyIndex] = y;
        enemySpeedX[enemyIndex] = dx;
        enemySpeedY[enemyIndex] = dy;
        enemyW[enemyIndex] = 48 >> 1;
        enemyH[enemyIndex] = 48 >> 1;
        enemyFrame[enemyIndex] = 0;
        enemySprite[enemyIndex] = 4;
        enemyType[enemyIndex] = 0;
        enemyPhase[enemyIndex] = 0;
        enemyTimer[enemyIndex] = 0;
        enemyFlag[enemyIndex] = 0;
    }

    /**
     * Type 13 diver with 10 hit points; its flag of 0 to 4 lengthens its fire loop to 26 to 30
     * frames.
     */
    public void spawnDiving(int x) {

        if (++enemyIndex >= 15) {
                enemyIndex = 0;
        }

        enemyHit[enemyIndex] = 0;
        enemyHp[enemyIndex] = 10;
        enemyState[enemyIndex] = 1;
        enemyX[enemyIndex] = x;
        enemyY[enemyIndex] = -15;
        enemySpeedX[enemyIndex] = 0;
        enemySpeedY[enemyIndex] = 3;
        enemyW[enemyIndex] = 48 >> 1;
        enemyH[enemyIndex] = 48 >> 1;
        enemyFrame[enemyIndex] = 0;
        enemySprite[enemyIndex] = 2;
        enemyType[enemyIndex] = 13;
        enemyPhase[enemyIndex] = 0;
        enemyTimer[enemyIndex] = 20;
        enemyFlag[enemyIndex] = randScaled(5);
    }

    /**
     * Minibosses A, B and C share entry point, speed and a 45 by 33 box, and differ in hit points
     * (40, 50, 70), image and type.
     */
    public void spawnMiniBossA() {

        if (++enemyIndex >= 15) {
                enemyIndex = 0;
        }

        enemyHit[enemyIndex] = 0;
        enemyHp[enemyIndex] = 40;
        enemyState[enemyIndex] = 1;
        enemyX[enemyIndex] = -14;
        enemyY[enemyIndex] = 30;
        enemySpeedX[enemyIndex] = 11;
        enemySpeedY[enemyIndex] = 0;
        enemyW[enemyIndex] = (90 >> 1);
        enemyH[enemyIndex] = (66 >> 1);
        enemyFrame[enemyIndex] = 0;
        enemySprite[enemyIndex] = 12;
        enemyType[enemyIndex] = 15;
        enemyPhase[enemyIndex] = 0;
        enemyTimer[enemyIndex] = 20;
        enemyFlag[enemyIndex] = 0;
    }

    public void spawnMiniBossB() {

        if (++enemyIndex >= 15) {
                enemyIndex = 0;
        }

        enemyHit[enemyIndex] = 0;
        enemyHp[enemyIndex] = 50;
        enemyState[enemyIndex] = 1;
        enemyX[enemyIndex] = -14;
        enemyY[enemyIndex] = 30;
        enemySpeedX[enemyIndex] = 11;
        enemySpeedY[enemyIndex] = 0;
        enemyW[enemyIndex] = (90 >> 1);
        enemyH[enemyIndex] = (66 >> 1);
        enemyFrame[enemyIndex] = 0;

        enemySprite[enemyIndex] = 18;
        enemyType[enemyIndex] = 16;
        enemyPhase[enemyIndex] = 0;
        enemyTimer[enemyIndex] = 20;
        enemyFlag[enemyIndex] = 0;
    }

    public void spawnMiniBossC() {

        if (++enemyIndex >= 15) {
                enemyIndex = 0;
        }

        enemyHit[enemyIndex] = 0;
        enemyHp[enemyIndex] = 70;
        enemyState[enemyIndex] = 1;
        enemyX[enemyIndex] = -14;

        enemyY[enemyIndex] = 30;
        enemySpeedX[enemyIndex] = 11;
        enemySpeedY[enemyIndex] = 0;
        enemyW[enemyIndex] = (90 >> 1);
        enemyH[enemyIndex] = (66 >> 1);
        enemyFrame[enemyIndex] = 0;
        enemySprite[enemyIndex] = 29;
        enemyType[enemyIndex] = 17;
        enemyPhase[enemyIndex] = 0;
        enemyTimer[enemyIndex] = 20;
        enemyFlag[enemyIndex] = 0;
    }

    /**
     * Rises from the bottom at a random x of 16 to 79; 7 hits destroy it for a weapon pickup.
     */
    public void spawnBonusEnemy() {

        if (++enemyIndex >= 15) {
                enemyIndex = 0;
        }

        enemyHit[enemyIndex] = 0;

        enemyHp[enemyIndex] = 7;
        enemyState[enemyIndex] = 1;
        enemyX[enemyIndex] = 16 + randScaled((128 >> 1));
        enemyY[enemyIndex] = iScrH;
        enemySpeedX[enemyIndex] = 0;
        enemySpeedY[enemyIndex] = -1;
        enemyW[enemyIndex] = (48 >> 1);
        enemyH[enemyIndex] = (66 >> 1);
        enemyFrame[enemyIndex] = 0;
        enemySprite[enemyIndex] = 10;
        enemyType[enemyIndex] = 18;
        enemyPhase[enemyIndex] = 0;
        enemyTimer[enemyIndex] = 5;
        enemyFlag[enemyIndex] = 0;
    }

    /**
     * Bosses take slot 0; resetting enemyIndex makes the next round-robin spawns start at slot 1.
     */
    public void spawnBossStage1() {
        enemyIndex = 0;

        enemyHit[enemyIndex] = 0;
        enemyHp[enemyIndex] = 120;
        enemyState[enemyIndex] = 1;

        enemyX[enemyIndex] = -14;
        enemyY[enemyIndex] = 10;
        enemySpeedX[enemyIndex] = 2;
        enemySpeedY[enemyIndex] = 0;
        enemyW[enemyIndex] = (102 >> 1);
        enemyH[enemyIndex] = (144 >> 1);
        enemyFrame[enemyIndex] = 0;
        enemySprite[enemyIndex] = 20;
        enemyType[enemyIndex] = 19;
        enemyPhase[enemyIndex] = 0;
        enemyTimer[enemyIndex] = 20;
        enemyFlag[enemyIndex] = 0;
    }

    /**
     * Level 2 boss above the screen, with its parts set up relative to it.
     */
    public void spawnBossStage2() {
        enemyIndex = 0;

        enemyHit[enemyIndex] = 0;
        enemyHp[enemyIndex] = 100;
        enemyState[enemyIndex] = 1;
        enemyX[enemyIndex] = 30;
        enemyY[enemyIndex] = -50;

        enemySpeedX[enemyIndex] = 0;
        enemySpeedY[enemyIndex] = 0;
        enemyW[enemyIndex] = (90 >> 1);
        enemyH[enemyIndex] = (138 >> 1);
        enemyFrame[enemyIndex] = 0;
        enemySprite[enemyIndex] = 19;
        enemyType[enemyIndex] = 20;
        enemyPhase[enemyIndex] = 0;
        enemyTimer[enemyIndex] = 20;
        enemyFlag[enemyIndex] = 0;

        spawnBossParts();

    }

    // Sets up the boss parts in slots 1-5 relative to the boss in slot 0.
    public void spawnBossParts() {
        // Slots 1 to 5 are overwritten whatever they held. Parts 1 to 4 carry 999 hit points and
        // absorb bullets; slot 5, with 50, is the gun that must be destroyed. The targets start at
        // slot 5's position.
        enemyHit[1] = 0;
        enemyHp[1] = 999;
        enemyState[1] = 1;
        enemyX[1] = enemyX[0] + 22;
        enemyY[1] = enemyY[0];
        enemySpeedX[1] = 0;
        enemySpeedY[1] = 0;
        enemyW[1] = 24;
        enemyH[1] = 24;
        enemyFrame[1] = 0;
        enemySprite[1] = 23;
        enemyType[1] = 24;
        enemyPhase[1] = 0;
        enemyTimer[1] = 0;
        enemyFlag[1] = 0;

        enemyHit[3] = 0;
        enemyHp[3] = 999;
        enemyState[3] = 1;
        enemyX[3] = enemyX[0] + 40;
        enemyY[3] = enemyY[0] + 21;
        enemySpeedX[3] = 0;
        enemySpeedY[3] = 0;
        enemyW[3] = 16;
        enemyH[3] = 14;
        enemyFrame[3] = 0;
        enemySprite[3] = 24;
        enemyType[3] = 24;
        enemyPhase[3] = 0;
        enemyTimer[3] = 0;
        enemyFlag[3] = 0;

        enemyHit[2] = 0;
        enemyHp[2] = 999;
        enemyState[2] = 1;
        enemyX[2] = enemyX[0] + 50;
        enemyY[2] = enemyY[0] + 31;
        enemySpeedX[2] = 0;
        enemySpeedY[2] = 0;
        enemyW[2] = 24;
        enemyH[2] = 24;
        enemyFrame[2] = 0;
        enemySprite[2] = 25;
        enemyType[2] = 24;
        enemyPhase[2] = 0;
        enemyTimer[2] = 0;
        enemyFlag[2] = 0;

        enemyHit[4] = 0;
        enemyHp[4] = 999;
        enemyState[4] = 1;
        enemyX[4] = enemyX[0] + 60;
        enemyY[4] = enemyY[0] + 41;
        enemySpeedX[4] = 0;
        enemySpeedY[4] = 0;
        enemyW[4] = 24;
        enemyH[4] = 24;
        enemyFrame[4] = 0;
        enemySprite[4] = 25;
        enemyType[4] = 24;
        enemyPhase[4] = 0;
        enemyTimer[4] = 0;
        enemyFlag[4] = 0;

        enemyHit[5] = 0;
        enemyHp[5] = 50;
        enemyState[5] = 1;
        enemyX[5] = enemyX[0] + 70;
        enemyY[5] = enemyY[0] + 36;
        enemySpeedX[5] = 0;
        enemySpeedY[5] = 0;
        enemyW[5] = 24;
        enemyH[5] = 30;
        enemyFrame[5] = 0;
        enemySprite[5] = 28;
        enemyType[5] = 24;
        enemyPhase[5] = 0;
        enemyTimer[5] = 0;
        enemyFlag[5] = 0;

        bossTargetX = enemyX[5];
        bossTargetY = enemyY[5];
    }

    /**
     * Each frame pins slots 1 and 3 to the boss, pulls slot 5 one pixel toward bossTargetY and
     * hangs slots 2 and 4 between them. h is slot 5's drop below the boss, clamped to 2 to 45: for
     * boss y 20 and slot 5 at 56, h is 36, slot 2 goes to y 38 and slot 4 to 47. Refilling hp to
     * 99 every frame keeps slots 2 and 4 from being destroyed.
     */
    public void placeBossParts() {
        //Move in other parts relative to the centre
        enemyX[1] = enemyX[0] + 22;
        enemyY[1] = enemyY[0];
        enemyX[3] = enemyX[0] + 40;
        enemyY[3] = enemyY[0] + 21;

        //The lower part moves towards its target height
        if (enemyY[5] < bossTargetY) {
            enemyY[5]++;
        } else if (enemyY[5] > bossTargetY) {
            enemyY[5]--;

        }

        int h =  enemyY[5] - enemyY[0];

        if (h <= 0) h = 2;
        if (h >= 45) h = 45;

        enemyX[2] = enemyX[0] + 50;
        enemyY[2] = enemyY[0] + (h >> 1);

        enemyX[4] = enemyX[0] + 60;
        enemyY[4] = enemyY[2] + (h >> 2);
        enemyHp[4] = 99;
        enemyHp[2] = 99;
    }

    /**
     * Mirror of placeBossParts on the left for the level 3 and 4 bosses: slot 8 matches slot 5's
     * height 30 pixels left of the boss, with slots 6 and 7 hung between by the same clamped h.
     */
    public void positionBossSideParts() {
        int h;

        enemyY[8] = enemyY[5];
        enemyX[8] = enemyX[0] - 30;

        h = enemyY[8] - enemyY[0];

        if (h <= 0) h = 2;
        if (h >= 45) h = 45;

        enemyX[6] = enemyX[0] - 12;
        enemyY[6] = enemyY[0] + (h >> 1);

        enemyX[7] = enemyX[0] - 21;
        enemyY[7] = enemyY[6] + (h >> 2);
        enemyHp[6] = 99;
        enemyHp[7] = 99;
    }

    // Starts the explosions around a destroyed boss.
    public void explodeBoss() {
        // Start slot per level: 6 for levels 1 and 2, 9 for 3 and 0 for 4, so for levels 1 to 3
        // the slots below stay with the parts. Each slot from there to 14 becomes an explosion at
        // a random point in the boss box, and the bullet arrays take random debris positions.
        int first = 0;

        if (iLvl == 1) {
            first = 6;
        } else if (iLvl == 2) {
            first = 6;
        } else if (iLvl == 3) {
            first = 9;
        }

        for (int i = first; i < 15; i++) {
            enemyState[i] = -1;
            enemyFrame[i] = randScaled(5);
            enemySprite[i] = 0;
            enemyX[i] = enemyX[0] + randScaled(enemyW[0]);
            enemyY[i] = enemyY[0] + randScaled(enemyH[0]);
            bulletX[i] = enemyX[0] + randScaled(enemyW[0]);
            bulletY[i] = enemyY[0] + randScaled(enemyH[0]);
            bulletAnim[i] = randScaled(5);
        }
    }

    // Sends the boss parts flying off.
    public void launchBossParts() {
        // Sets each part's flight speed for drawBossEscorts. Slot 5 is made an active part again
        // even if it was destroyed, so it joins the flying debris.
        enemySpeedX[0] = -5;
        enemySpeedX[1] = -8;
        enemySpeedX[2] = -7;
        enemySpeedX[3] = -6;
        enemySpeedX[4] = -8;
        enemySpeedX[5] = -7;
        enemySpeedY[1] = -3 + randScaled(7);
        enemySpeedY[2] = -3 + randScaled(7);
        enemySpeedY[3] = -3 + randScaled(7);
        enemySpeedY[4] = -3 + randScaled(7);
        enemySpeedY[5] = -3 + randScaled(7);
        enemyState[5] = 1;
        enemyFrame[5] = 0;
        enemySprite[5] = 28;
        enemyType[5] = 24;
    }

    /**
     * Level 1 only: slots 1 to 5 take the shrapnel image and are scattered within 32 pixels of the
     * boss corner.
     */
    public void scatterBoss() {
        enemySprite[1] = 31;
        enemySprite[2] = 31;
        enemySprite[3] = 31;
        enemySprite[4] = 31;
        enemySprite[5] = 31;

        enemyX[1] = enemyX[0] + randScaled(32);
        enemyY[1] = enemyY[0] + randScaled(32);

        enemyX[2] = enemyX[0] + randScaled(32);
        enemyY[2] = enemyY[0] + randScaled(32);

        enemyX[3] = enemyX[0] + randScaled(32);
        enemyY[3] = enemyY[0] + randScaled(32);

        enemyX[4] = enemyX[0] + randScaled(32);
        enemyY[4] = enemyY[0] + randScaled(32);

        enemyX[5] = enemyX[0] + randScaled(32);
        enemyY[5] = enemyY[0] + randScaled(32);
    }

    /**
     * Levels 3 and 4: slots 6 to 8 get flight speeds and slot 8 is made active again, like slot 5
     * in launchBossParts.
     */
    public void initFinalBoss() {
        enemySpeedX[6] = -6;
        enemySpeedX[7] = -8;
        enemySpeedX[8] = -7;
        enemySpeedY[6] = -3 + randScaled(7);
        enemySpeedY[7] = -3 + randScaled(7);

        enemySpeedY[8] = -3 + randScaled(7);

        enemyState[8] = 1;
        enemyFrame[8] = 0;
        enemySprite[8] = 28;
        enemyType[8] = 24;
    }

    /**
     * Level 3 boss: the level 2 parts minus slot 1, with slot 3 showing the slot 2 image, plus the
     * left-side parts.
     */
    public void spawnBossStage3() {
        enemyIndex = 0;

        enemyHit[enemyIndex] = 0;
        enemyHp[enemyIndex] = 100;
        enemyState[enemyIndex] = 1;
        enemyX[enemyIndex] = (120 >> 1);
        enemyY[enemyIndex] = -50;
        enemySpeedX[enemyIndex] = 0;
        enemySpeedY[enemyIndex] = 0;
        enemyW[enemyIndex] = (102 >> 1);
        enemyH[enemyIndex] = (102 >> 1);
        enemyFrame[enemyIndex] = 0;

        enemySprite[enemyIndex] = 21;
        enemyType[enemyIndex] = 21;
        enemyPhase[enemyIndex] = 0;
        enemyTimer[enemyIndex] = 20;
        enemyFlag[enemyIndex] = 0;

        spawnBossParts();

        // With slot 1 free, its 999-point shield is absent from this boss.
        enemyState[1] = 0;
        enemySprite[3] = 25;

        spawnBossSideParts();
    }

    /**
     * Level 4 boss: the level 3 layout with 150 hit points and a 999-point slot 9.
     */
    public void spawnBossStage4() {
        enemyIndex = 0;

        enemyHit[enemyIndex] = 0;
        enemyHp[enemyIndex] = 150;
        enemyState[enemyIndex] = 1;
        enemyX[enemyIndex] = (120 >> 1);
        enemyY[enemyIndex] = -50;
        enemySpeedX[enemyIndex] = 0;
        enemySpeedY[enemyIndex] = 0;
        enemyW[enemyIndex] = (102 >> 1);
        enemyH[enemyIndex] = (102 >> 1);
        enemyFrame[enemyIndex] = 0;

        enemySprite[enemyIndex] = 21;
        enemyType[enemyIndex] = 22;
        enemyPhase[enemyIndex] = 0;
        enemyTimer[enemyIndex] = 20;
        enemyFlag[enemyIndex] = 0;

        spawnBossParts();

        enemyState[1] = 0;
        enemySprite[3] = 25;

        spawnBossSideParts();

        enemyHit[9] = 0;
        enemyHp[9] = 999;
        enemyState[9] = 1;
        enemyX[9] = enemyX[0] + 50;
        enemyY[9] = enemyY[0] + 15;
        enemySpeedX[9] = 0;
        enemySpeedY[9] = 0;
        enemyW[9] = 48 >> 1;
        enemyH[9] = 72 >> 1;
        enemyFrame[9] = 0;
        enemySprite[9] = 22;
        enemyType[9] = 24;
        enemyPhase[9] = 0;
        enemyTimer[9] = 0;
        enemyFlag[9] = 0;
    }

    /**
     * Slots 6 and 7 are 999-point shields; slot 8, with 50 points, is the second gun.
     */
    public void spawnBossSideParts(){

        enemyHit[6] = 0;
        enemyHp[6] = 999;
        enemyState[6] = 1;
        enemyX[6] = enemyX[0] + 38;
        enemyY[6] = enemyY[0] + 11;
        enemySpeedX[6] = 0;
        enemySpeedY[6] = 0;
        enemyW[6] = 24;
        enemyH[6] = 14;
        enemyFrame[6] = 0;
        enemySprite[6] = 25;
        enemyType[6] = 24;
        enemyPhase[6] = 0;
        enemyTimer[6] = 0;
        enemyFlag[6] = 0;

        enemyHit[7] = 0;
        enemyHp[7] = 999;
        enemyState[7] = 1;
        enemyX[7] = enemyX[0] + 47;
        enemyY[7] = enemyY[0] + 14;
        enemySpeedX[7] = 0;
        enemySpeedY[7] = 0;
        enemyW[7] = 24;
        enemyH[7] = 14;
        enemyFrame[7] = 0;
        enemySprite[7] = 25;
        enemyType[7] = 24;
        enemyPhase[7] = 0;
        enemyTimer[7] = 0;
        enemyFlag[7] = 0;

        enemyHit[8] = 0;
        enemyHp[8] = 50;
        enemyState[8] = 1;
        enemyX[8] = enemyX[0] + 50;
        enemyY[8] = enemyY[0] + 15;
        enemySpeedX[8] = 0;
        enemySpeedY[8] = 0;
        enemyW[8] = 24;
        enemyH[8] = 32;
        enemyFrame[8] = 0;
        enemySprite[8] = 28;
        enemyType[8] = 24;
        enemyPhase[8] = 0;
        enemyTimer[8] = 0;
        enemyFlag[8] = 0;
    }

    /**
     * Checks each active shot against the ship before moving it. A hit on the living ship uses up
     * the shot even during invulnerability but costs a life only once that has run out. The edge
     * test then frees shots outside the screen, yet such a shot is still moved and drawn once in
     * that frame.
     */
    public void updateEnemyShots() {
    	int i = 0;
        for (i = 0; i < 15; i++) {
        	if (shotActive[i] != 1)
        		continue;

            if (overlaps(shotX[i], shotY[i], 12, 12, playerX + 2, playerY + 2, 16, 50)
                    && playerAlive == 1)
            {
                shotActive[i] = 0;

                if (playerAlive == 1 && invulnTimer <= 0)
                {
                    lives--;
                    playerAlive = -1;
                    clearBullets();
                    scatterSparks();
                }
            }

        	// offscreen check
        	if (shotX[i] < 0 || shotX[i] > iScrW || shotY[i] < -16 || shotY[i] > iScrH)
        		shotActive[i] = 0;

            shotX[i] += shotDx[i];
            shotY[i] += shotDy[i];

        	enemySprites[shotSprite[i]].draw(shotX[i], shotY[i], graphics);
        }
	}

	public void updatePickup() {

		if (pickupActive == 1)
		{
			// The ship box here has no 2-pixel offset and is 18 by 54.
			if (overlaps(pickupX, pickupY, 32 >> 1, 32 >> 1, playerX, playerY, 36 >> 1, 108 >> 1) && playerAlive == 1)
            {
                pickupActive = 0;
            	// Weapon level is capped at 6; any other pickup sprite adds a life, with no cap.
            	if (pickupSprite == 14) { // upgrade weapon
                    if (++weaponLevel > 6)
                        weaponLevel = 6;
            	}
            	else
                    lives++;
            }

            // Bounces between x 4 and 156 at 2 pixels per frame while falling 1; from y 50 it
            // leaves the screen after about 158 frames.
            if(pickupX > (iScrW - 20))
                pickupDx = -2;
            else
            if(pickupX <= 4)
            {
                pickupDx = 2;
            }

            if(pickupY >= iScrH)
                pickupActive = 0;

			pickupY += pickupDy;
            pickupX += pickupDx;
			playerSprites[pickupSprite].draw(pickupX, pickupY, graphics);
		}
	}


	// Flies the ship back into play after losing a life.
	public void updateIntroFlight() {
		// Flies right 2 and up 1 per frame until x reaches 176; from x 86 that takes 45 frames.
		// Releasing 5 or FIRE skips to the end. On arrival the ship returns at (86, 150) with 50
		// frames of invulnerability.
		if( isKeyReleased(Canvas.KEY_NUM5) || isKeyReleased(Canvas.FIRE))
            playerX = iScrW;

        playerX += 2;
        playerY -= 1;

        blinkFlag = 1;

        // Move back into play area and show ship in center.
        if( playerX >= iScrW)
        {

                clearBullets();

                invulnTimer = 50;
                playerAlive = 1;
                playerX = 86;
            playerY = 150;
                shipFrame = 1;
                shipSpeed = 3;
                bladeFrame = 3;
        }

        // The ship flies back drawn as tilt image 2 with blade image 3, without blinking.
        playerSprites[2].draw(playerX, playerY, graphics);
        playerSprites[3].draw(playerX, playerY - 2, graphics);
	}

	// Sparks when you lose a life.
	public void updateSparks() {
        int i = 0;
        for (i = 0; i < 15; i++) {
        	if (++bulletAnim[i] > 5) {
            // Number of sparkle frames or duration.
        		bulletAnim[i] = randScaled(6);
            // Set initial location.
        		bulletX[i] = playerX + randScaled(10);
        		bulletY[i] = playerY - 5 + randScaled(30);
        	}
        	else {
        		bulletX[i] = bulletX[i] - 1;
            explosionSprites[bulletAnim[i]].draw(bulletX[i] + 2, bulletY[i] + 2, graphics);
        	}
        }

	}

        int script1[] = {
                0, 4, 12, 5, 18, 6, 4, 12, 5, 13, 5, 2, 4, 2, 6, 4, 12, 5, 13,
                4, 2, 4, 2, 4, 12, 14, 6, 18, 6, 5, 16, 2, 4, 18, 4, 12, 14, 6,
                6, 15, 4, 6, 2, 12, 5, 18, 6, 5, 4, 6, 0, 19, 25
        };
        int script2[] = {
                0, 4, 12, 16, 18, 6, 7, 8, 16, 14, 6, 18, 2, 2, 1, 7, 8, 5, 13,
                4, 2, 4, 3, 3, 12, 14, 1, 18, 6, 4, 15, 3, 4, 2, 3, 12, 14, 1,
                6, 15, 4, 1, 2, 3, 5, 18, 1, 5, 3, 1, 0, 20, 25
        };
        int script3[] = {
                0, 4, 1, 17, 18, 6, 7, 1, 17, 14, 6, 10, 11, 18, 1, 7, 11, 5,
                13, 10, 2, 4, 3, 10, 12, 14, 1, 18, 10, 11, 15, 3, 4, 2, 3, 18,
                14, 1, 10, 15, 4, 1, 2, 3, 5, 18, 11, 5, 3, 1, 0, 21, 25
        };
        int script4[] = {
                0, 4, 1, 17, 18, 6, 7, 1, 17, 14, 6, 10, 15, 18, 15, 7, 11, 5,
                14, 10, 2, 4, 3, 10, 12, 14, 1, 18, 10, 11, 15, 3, 4, 2, 3, 18,
                14, 1, 10, 15, 4, 1, 2, 15, 5, 18, 11, 5, 3, 1, 0, 22, 25
        };

        int waypointsA[][] = {
                {
                        81, 50
                }, {
                74, 53
        }, {
                57, 53
        }, {
                50, 51
        }, {
                42, 42
        }, {
                49, 34
        }, {
                56, 31
        }, {
                74, 31
        }, {
                91, 34
        }, {
                98, 42
        }
        }; // Minibosses
        int waypointsB[][] = {
                {
                        106, 17
                }, {
                5, 17
        }, {
                5, 150
        }, {
                26, 17
        }
        }; // Level 1 boss
        int waypointsC[][] = {
                {
                        16, 13
                }, {
                5, 24
        }, {
                16, 36
        }, {
                29, 40
        }, {
                45, 40
        }, {
                61, 35
        }, {
                70, 25
        }, {
                61, 14
        }, {
                46, 9
        }
        }; // Level 2 boss
        int waypointsD[][] = {
                {
                        40, 10
                }, {
                41, 25
        }, {
                39, 35
        }, {
                40, 45
        }, {
                40, 49
        }, {
                49, 45
        }, {
                51, 26
        }, {
                48, 13
        }
        }; // Level 3 and 4 bosses
        private int iSoundModeOld;
        private int iScoreOld;
        private int iLoggedMode;




        public void runScript() {

                int iScript = 0;
                scriptIndex++;

                if (iLvl == 1) {
                    iScript = script1[scriptIndex];

                } else if (iLvl == 2) {
                    iScript = script2[scriptIndex];
                } else if (iLvl == 3) {
                    iScript = script3[scriptIndex];
                } else if (iLvl == 4) {
                    iScript = script4[scriptIndex];
                }
                switch (iScript) {
                case 1: // 4 enemies come from the right.
                    spawnFromRight(4);
                    break;

                case 2: // Spawn flyers
                    spawnFlyers(3);
                    break;

                case 3: // Row of ground enemies.
                    spawnRowGroundEnemies(4);
                    break;

                case 4: // Formation on the left.
                    spawnFormation(3, 16, 1);
                    break;

                case 5: // Formation in the middle.
                    spawnFormation(3, 56, 0);
                    break;

                case 6: // 3 enemies come from the right.
                    spawnFromRight(3);
                    break;

                case 7: // 2 enemies come from the bottom.
                    spawnFromBottom(2, 30, 0);
                    break;

                case 8: // 2 enemies come from the bottom.
                    spawnFromBottom(2, 100, 0);
                    break;


                case 10: // 2 enemies come from the top corners.
                    spawnFastEnemy(-12, -12, 2, 2);
                    spawnFastEnemy(129, -12, -2, 2);
                    break;

                case 11: // 2 enemies come from the bottom corners.
                    spawnFastEnemy(-12, 159, 2, -2);
                    spawnFastEnemy(128, 159, -2, -2);
                    break;

                case 12: // Formation on the right.
                    spawnFormation(3, 128, -1);
                    break;

                case 13: // Diver.
                    spawnDiving(56);
                    break;

                case 14: // Two divers.
                    spawnDiving(20);
                    spawnDiving(56 + 40);
                    break;

                case 15: // Mini boss a.
                    spawnMiniBossA();
                    break;

                case 16: // Mini boss b.
                    spawnMiniBossB();
                    break;

                case 17: // Mini boss c
                    spawnMiniBossC();
                    break;

                case 18: // Bonus enemy that drops a weapon upgrade.
                    spawnBonusEnemy();
                    break;

                case 19: // Level 1 boss.

                    frameCount = 0;

                    iMode = 11;
                    clearBullets();


                    spawnBossStage1();

                    break;

                case 20: // Level 2 boss.

                    frameCount = 0;
                    iMode = 11;
                    clearBullets();


                    spawnBossStage2();

                    break;

                case 21: // Level 3 boss.

                    frameCount = 0;
                    iMode = 11;
                    clearBullets();


                    spawnBossStage3();

                    break;

                case 22: // Level 4 boss.

                    frameCount = 0;

                    iMode = 11;
                    clearBullets();


                    spawnBossStage4();
                    enemySprite[5] = 22;
                    enemySprite[8] = 22;
                    break;

                case 25: // Level complete.

                    startLevelClear();
                    break;

                default:
                    break;
                }
        }


	public void updateBossIntro() {

		// Move the player into position while the boss comes in.
        if( playerY < 150)
            playerY += 2;
        if( playerX < 56)
            playerX += 2;
        else
        if( playerX >= 72)
            playerX -= 2;
        scrollBackgrounds();
        updateScenery();

        updateEnemies();
        updateEnemyShots();
        updatePickup();
        shipFrame = 1;
        drawPlayer();
        advanceBossIntro();
        drawHud();


        if( ++bladeFrame > 6)
            bladeFrame = 3;
    }

    public void advanceBossIntro() {

        if( ++frameCount > 50)
        {
            if( isKeyReleased(keyAny) )
                frameCount = 175;
        }

        if( frameCount > 170)
        {

        	frameCount = 321;
                iMode = 8;
        }
    }

    public void startLevelClear() {

        resetStage();
        clearExplosions();
        clearEnemySprites();
        clearPlayerSprites();
        clearScenery();

    	try  {
            screenImage = Image.createImage("/LevelDone.png");
    	}
        catch (IOException ioexception) { }

        frameCount = 0;
        iMode = 12;
    }


    public void drawLevelClear() {

        // draw background
        scrollBackgrounds();

        graphics.drawImage(screenImage, 30, 24, Graphics.TOP | Graphics.LEFT);

        if (++frameCount > 500) {


    	    screenImage = null;

    	    clearBackgrounds();

            drawStripes();
            iLvl = iLvl + 1;

        	if (iLvl > 4) {
            	unloadMode(8);
                iMode = 16;
    			loadModeAssets(iMode);

        	}
        	else
        	{
                resetPlayer();
        		weaponLevel = 1;

                clearBullets();
                resetFireState();
                clearShots();
                resetPickup();

                loadBackgrounds();
                loadScenery();

                loadPlayerSprites();
                loadEnemySprites();
                loadExplosionSprites();

                resetHud();
                scriptIndex = 0;


                wipeHeight = 160;
                transitionWipeOut();
                invulnTimer = 40;
                blinkFlag = 1;

                frameCount = 0;
                iMode = 8;
        	}
        }
    }

    public void drawBossDying() {

        int i = 0;
        if (iLvl == 1) {

        	enemyX[0] += enemySpeedX[0];
        	if (enemySpeedX[0] < 4)
                enemySpeedX[0]++;

            enemySprites[20].draw(enemyX[0], enemyY[0], graphics);
        }
        else if (iLvl == 2) {

        	enemyX[0] += enemySpeedX[0];
        	if (enemySpeedX[0] < 4)
                enemySpeedX[0]++;

            enemySprites[19].draw(enemyX[0], enemyY[0], graphics);
            drawBossEscorts();
        }
        else if (iLvl == 3 || iLvl == 4) {

            enemyX[0] += enemySpeedX[0];
            if (enemySpeedX[0] < 4)
                enemySpeedX[0]++;


            enemySprites[21].draw(enemyX[0], enemyY[0], graphics);
            drawBossEscorts();


        }

    	int startPart = 0;

    	if (iLvl == 1) {
    		startPart = 1;
    	}
    	else if (iLvl == 2) {
    		startPart = 6;
    	}
    	else if (iLvl == 3) {
    		startPart = 9;
    	}

        for (i = startPart; i < 15; i++)
        {
        	if (enemyState[i] == -1)
            {
        		if (++enemyFrame[i] >= 5)
                {
                        enemyState[i] = -1;
                        enemyFrame[i] = 0;
                        enemySprite[i] = 0;

                        enemyX[i] = enemyX[0] + randScaled(enemyW[0]);
                        enemyY[i] = enemyY[0] + randScaled(enemyH[0]);

                }
                else {
                		if (frameCount > 24)
                				{
                					enemyX[i] -= 2;
                				}

                        explosionSprites[enemySprite[i] + enemyFrame[i]].draw((enemyX[i] + 2), (enemyY[i] + 2), graphics);
                }
            }
        }

        for (i = 0; i < 15; i++) {
        	if (++bulletAnim[i] > 5) {
                bulletAnim[i] = 0;

        		bulletX[i] = enemyX[0] + randScaled(enemyW[0]);
        		bulletY[i] = enemyY[0] + randScaled(enemyH[0]);
            }
        	else {
        		bulletX[i] = bulletX[i] - 2;
        		explosionSprites[bulletAnim[i]].draw(bulletX[i] + (8 >> 2), bulletY[i] + (8 >> 2), graphics);
        	}
        }
    }

    public void drawBossEscorts() {
        int i = 1;
        int c = 5;

        if (iLvl == 2)
        	c = 5;
        else if (iLvl == 3)
        	c = 8;

        for (i = 1; i <= c; i++)
        {
            if (enemySpeedX[i] <= 5)
                enemySpeedX[i]++;

            if (iLvl == 1)
            {
                if (++enemySprite[i] > 32)
                    enemySprite[i] = 31;
            }

            enemyY[i] += enemySpeedY[i];
            enemyX[i] += enemySpeedX[i];

            if (enemyX[i] <= iScrW)
            {
                enemySprites[enemySprite[i]].draw(enemyX[i], enemyY[i], graphics);

                explosionSprites[randScaled(5)].draw(enemyX[i] + randScaled(4), enemyY[i] + randScaled(4), graphics);
            }
        }
    }

    public void drawIcon(int x, int y) {
    	y += 30;
            x += 20;
    	graphics.setColor(239, 198, 156);
    	graphics.drawLine(x + 1, y + 3, x + 1, y + 8);
    	graphics.drawLine(x + 2, y + 1, x + 2, y + 8);
    	graphics.drawLine(x + 3, y, x + 3, y + 8);
    	graphics.setColor(140, 165, 189);
    	graphics.drawLine(x + 4, y + 1, x + 4, y + 8);
    	graphics.drawLine(x + 5, y + 3, x + 5, y + 8);

    	graphics.drawLine(x + 1, y + 6, x + 5, y + 6);
    }

    public void drawHighScores() {
    	int i = 1;

		for (i = 1; i < 6; i++) {
			DrawNum(i, 62 + i * 12, 160);
		}
    	drawScoreAt(74, 82, highScores.getScore(4));
    	drawScoreAt(86, 82, highScores.getScore(3));
    	drawScoreAt(98, 82, highScores.getScore(2));
    	drawScoreAt(110, 82, highScores.getScore(1));
    	drawScoreAt(122, 82, highScores.getScore(0));

    	drawHighScoreName(74, 145, 4);
    	drawHighScoreName(86, 145, 3);
    	drawHighScoreName(98, 145, 2);
    	drawHighScoreName(110, 145, 1);
    	drawHighScoreName(122, 145, 0);
    }

    public void drawHighScoreName(int x, int y, int scoreIndex) {
    	int i = 0;
    	int letter = 0;
    	String s = highScores.getName(scoreIndex);
		for (i = 0; i <= 3; i++) {
			letter = s.charAt(i);
			if ((letter >= 97) && (letter <= 122)) {
				letter = letter - 32;
			}
			drawLetter(letter, x, y - i * 12);
		}
	}

    public void drawLetter(int letter, int x, int y) {

    	if ((letter < 65) || (letter > 90)) {
    		return;
    	}

    	letter = letter - 65;

    	graphics.setClip(x, y, 12, 12);
    	graphics.setColor(255, 255, 255);
    	graphics.drawChar((char) ('A' + letter), x, y, Graphics.TOP | Graphics.LEFT);
        graphics.setClip(0, 0, iScrW, iScrH);
    }

    public void drawScoreAt(int x, int y, int score) {
    	int i = 0;
        int digit[] = {
            0, 0, 0, 0, 0, 0
        };
        int rest = 0;

        digit[0] = score / 10000;
        rest = score - digit[0] * 10000;
        digit[1] = rest / 1000;
        rest = rest - digit[1] * 1000;
        digit[2] = rest / 100;
        digit[3] = 0;
        digit[4] = 0;
        for (i = 0; i <= 4; i++)
            if (digit[i] <= 9)
                DrawNum(digit[i], x, y - i * 9);
            else
                DrawNum(0, x, y - i * 9);
    }

        public void applyStartOptions(int iLvl, int lives, int weaponLevel) {
            this.iLvl = iLvl;
            this.lives = lives;
            this.weaponLevel = weaponLevel;
        }
}
