/*
 * Draws the game on a full-screen canvas through a 176 by 208 off-screen image and feeds key
 * events to the FireFlyGame it owns. A Timer runs a RepaintTask every 60 ms. Each paint clears the
 * clip area to black, lets the game draw into the off-screen Graphics, then copies that image to
 * the screen. Key codes are translated before they reach the game, and show and resume flip the
 * running flag.
 */
package FireFly;

import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//**************************************************************************************************
// GameView
//**************************************************************************************************

class GameView extends FullCanvas
{
    // --- properties ----------------------------------------------------------
    
    GameMIDlet     midletApp;
    
    Display       display;
    Timer         timer;
    /**
     * Graphics of imgOff; the game draws only into this, never straight to the screen.
     */
    private Graphics gOff;
    private Image   imgOff;
    
    public FireFlyGame gameScr;  public RepaintTask repaintTask;
    int viewWidth, viewHeight;
    boolean running;  
    public SndPlay gameSnd;
    // --- construction --------------------------------------------------------
    public GameView(Display d, GameMIDlet midletApp)
    {
        this.display  = d;
        this.midletApp = midletApp;
        
        // instantiate game screen
        gameScr = new FireFlyGame();
        
        // set the view in gameScr
        gameScr.gameContext = this;
        
        // initialize timer to start in 0 msecs and repaint every 60 msecs
        timer = new Timer();
        repaintTask  = new RepaintTask(this);

        gOff = null;
        imgOff = Image.createImage(176, 208);                             
        gOff = imgOff.getGraphics(); 
      
      // No initial delay and a 60 ms period give about 16 repaint requests a second, until stop
      // cancels the timer.
      timer.schedule(repaintTask, 0, 60);
        
        // fixed screen dimensions
        viewWidth  = 176;  viewHeight = 208;
        
        // Starting true lets the first show call make this canvas current.
        running = true;
        gameSnd=new SndPlay(this.midletApp);
        
    }


    // --- screen updating -----------------------------------------------------
    
    protected void paint(Graphics g)
    {        
    // Clear Screen.
            int X = g.getClipX();
            int Y = g.getClipY();
            int W = g.getClipWidth();
            int H = g.getClipHeight();
            
            g.setColor(0x000000);
            g.fillRect(X, Y, W, H);
            	        
    	// draw the game into the off-screen buffer, then copy it to the screen
         gameScr.Draw(gOff);
         g.drawImage(imgOff, 0, 0,0);
        
    }
    
    // --- user events ---------------------------------------------------------
    
    public void keyPressed(int key)
    {
   
        // -7 and -6 are the values of FullCanvas.KEY_SOFTKEY2 and KEY_SOFTKEY1. They become 120
        // and 121, and PauseMenu checks 121 along with FIRE.
        if (key == -7)
        {
            gameScr.pressKey(120);
        }
        else if (key == -6)
        {
            gameScr.pressKey(121);
        }
        else
        {
            // try transforming the key...
            if (getGameAction(key) != 0)
            {
                // getGameAction returns 0 for keys with no game action, so a nonzero result such
                // as Canvas.FIRE is what the game receives instead of the raw code.
                gameScr.pressKey(getGameAction(key));
            }
            else // ...otherwise forward the key event untransformed
            {
            	// Only positive raw codes reach the game; negative device codes with no game
            	// action are dropped.
            	if(key > 0){
            		gameScr.pressKey(key);
            	}
            }
        }
    }
    
    /**
     * Releases go through the same mapping as presses, so the game sees the same code go up that
     * it saw go down.
     */
    public void keyReleased(int key)
    {
   
        if (key == -7)
        {
            gameScr.releaseKey(120);
        }
        else if (key == -6)
        {
            gameScr.releaseKey(121);
        }
        else
        {
            // try transforming the key...
            if (getGameAction(key) != 0)
            {
                gameScr.releaseKey(getGameAction(key));
            }
            else // ...otherwise forward the key event untransformed
            {
                if (key > 0)
            		gameScr.releaseKey(key);
            }
        }
    }
    
    
    // --- runnable ------------------------------------------------------------
    
    public void stop() 
    {
        timer.cancel();
    }
    
    
    // --- running state -------------------------------------------------------
    
    public boolean isRunning()
    {
        return running;
    }
    
    public void resume()
    {
        if (!running)
        {
            running = true;
        }
        
        repaint();
    }
    
    public void show()
    {
        // Acts only while running is true, so a second show before resume does not call setCurrent
        // again.
        if (running)
        {
            running = false;
            display.setCurrent(this);
        }
    }
    
    
    // --- screen events -------------------------------------------------------
    
    protected void hideNotify()
    {
        // pause the game
        if( gameScr.iMode == 8){
        	// Only in game mode 8 does hiding the canvas pause the game. Held keys are cleared so
        	// none stays down while the canvas is off screen.
        	if (gameScr.paused == false)
            {
                gameScr.paused = true;
            }
            gameScr.clearKeys();
        }
        	
    }
}
