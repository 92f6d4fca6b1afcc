/*
 * Runs the game as a MIDlet. The constructor builds one GameView on this MIDlet's Display, and the
 * lifecycle calls are passed on to it: startApp to show, pauseApp to resume and destroyApp to
 * stop. commandAction matches the pressed Command by identity against the fields below. The two
 * sound commands set gameView.gameScr.soundOn and swap themselves on the view, so only the
 * opposite setting is offered.
 */
package FireFly;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

//**************************************************************************************************
//GameMIDlet
//**************************************************************************************************
public class GameMIDlet extends MIDlet implements CommandListener 
{
    // --- standard midlet commands --------------------------------------------
    
    private Command exitCommand      = new Command("Exit"       ,  Command.EXIT, 99);
    /**
     * Lower priority numbers rank first among commands of the same type, so Help at 2 comes before
     * About at 30.
     */
    private Command stopGoCommand    = new Command("Stop/Go"    ,  Command.SCREEN,  1);
    private Command soundOnCommand    = new Command("Sound: ON"    ,  Command.SCREEN,  1);
    private Command soundOffCommand    = new Command("Sound: OFF"    ,  Command.SCREEN,  1);
    private Command helpCommand      = new Command("Help"       , Command.HELP,   2);
    private Command aboutCommand     = new Command("About"       , Command.HELP,   30);
    
    
    GameView gameView;   
    Display display;

    public GameMIDlet()
    {
        // The Display must exist before the view is built, because GameView keeps it and calls
        // setCurrent on it from show.
        display  = Display.getDisplay(this);
        gameView = new GameView(display,this);
        
    }
    
    public void startApp()
    {
        gameView.show();
    }
    
    public void pauseApp()
    {
        gameView.resume();
    }
    
    public void destroyApp(boolean unconditional)
    {
    	gameView.stop();
        notifyDestroyed();
    }
    
    // --- standard MIDlet command handling ------------------------------------
    
    public void commandAction(Command c, Displayable d)
    {
   
        // Stop/Go follows the view's running flag. While it is true, show clears it and makes the
        // view current; while it is false, resume sets it again and asks for a repaint.
        if (c == stopGoCommand)   
        
        {
            if (gameView.isRunning())
            {
            	
              gameView.show();
            }
            else
            {
            	  gameView.resume();
               
            }
        }
        else if (c == helpCommand)
        {
        	
           
            gameView.resume();
        }
        else if (c == exitCommand)
        {
        	
            destroyApp(false);  notifyDestroyed();
        }
        else if (c == aboutCommand)
        {
            // nothing to show
        }
        else if (c == soundOnCommand)
        {
            // The two sound commands replace each other, so only the opposite choice is offered.
            // soundOn is the flag that saveOptions persists.
            gameView.gameScr.soundOn = true;
           
            gameView.removeCommand(soundOnCommand);
            gameView.addCommand(soundOffCommand);
        }
        else if (c == soundOffCommand)
        {
            gameView.gameScr.soundOn = false;
           
            gameView.removeCommand( soundOffCommand);
            gameView.addCommand(soundOnCommand);
        }
    }
}
