/*
 * Runs the pause screen and stores settings in the device record store. drawPause is called once
 * per frame. It keeps the game world moving behind a darkening grid, draws the two-choice menu and
 * reads released keys, returning -1 while the menu stays, 1 to resume or 2 to go to the title.
 * Setting savePending makes the next frame call saveGame and then show a saving message for about
 * 3.5 seconds, with keys ignored. saveOptions and loadOptions keep the sound, level and music
 * settings as record 1 of a second store.
 */
package FireFly;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class PauseMenu
{
	// instance vars
	public FireFlyGame game;
	/**
	 * 0 is resume and 1 is main menu; key handling wraps it so it stays between 0 and 1.
	 */
	public int         selected = 0;
	public boolean     savePending = false;
	public boolean     active = false;
	
	public String      storeName;
	
	/**
	 * 0 means the menu takes keys; any other value shows the saving message and counts down to 0.
	 */
	public int         savePhase=0;		// cycle of flashing text 
	public long        lastTime=0;		// time of last phase
	
	// typical text drawing
	
	private void drawText( Graphics g, String text, int x, int y, int r, int gr, int b, boolean centre, int size )
	{
		Font   font;
		
		if ( size == 1 )
			font = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL );
		else
			font = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL );
		
		g.setFont( font );
		
		int w = font.stringWidth(text)/2;
		
		g.setColor( 0, 0, 0 );
		
		if ( centre )
		{
			int w2 = game.gameContext.getWidth()/2; 
			
			g.drawString( text, w2-w-1, y-1, Graphics.TOP | Graphics.LEFT );
			g.drawString( text, w2-w-1, y+1, Graphics.TOP | Graphics.LEFT );
			g.drawString( text, w2-w+1, y-1, Graphics.TOP | Graphics.LEFT );
			g.drawString( text, w2-w+1, y+1, Graphics.TOP | Graphics.LEFT );
		
			g.setColor( r, gr, b );
			
			g.drawString( text, w2-w, y, Graphics.TOP | Graphics.LEFT );
		}
		else
		{			
			g.drawString( text, x-1, y-1, Graphics.TOP | Graphics.LEFT );
			g.drawString( text, x-1, y+1, Graphics.TOP | Graphics.LEFT );
			g.drawString( text, x+1, y-1, Graphics.TOP | Graphics.LEFT );
			g.drawString( text, x+1, y+1, Graphics.TOP | Graphics.LEFT );
			
			g.setColor( r, gr, b );
			
			g.drawString( text, x, y, Graphics.TOP | Graphics.LEFT );
		}
	}
	
	
	// constructor
	public PauseMenu(FireFlyGame game)
	{
		this.game = game;
		// Options go to the store named storeName plus OPTIONS, that is FSOPTIONS.
		storeName = "FS";
	}
	
	// end pause
	public void reset()
	{
		selected = 0;
		savePending = false;
		active = false;
	}
	
	
        
	// draw routine
	// return: -1 - still showing
	//          1 - carry on (resume)
	//          2 - change to title
	
	public int drawPause(Graphics g)
	{
		int i;
		
		// The save runs inside the draw call, so this frame waits for the record store write. The
		// countdown then starts at 7 from the current time.
		if ( savePending )
		{
			saveGame();
			savePending = false;
			savePhase = 7;
			lastTime = System.currentTimeMillis();
		}
		
		game.scrollBackgrounds();
		game.updateScenery();
		game.updateEnemies();
		game.drawPlayer();
		game.drawHud();
		
		// Black lines on every even row and every even column leave visible only the pixels with
		// odd x and odd y, one pixel in four, which dims the scene behind the menu.
		for ( i=0; i<=220; i+=2 )
		{
			g.setColor( 0, 0, 0 );
			g.drawLine( 0, i, 176, i );                                     
		}
		for ( i=0; i<=176; i+=2 )
		{
			g.setColor( 0, 0, 0 );
			g.drawLine( i, 0, i, 220 );
		}
		
		// modal
                game.drawPanel();
                game.playerSprites[16].draw(82, 90, g);              
            	// The icon sits at x 95 for resume and 110 for main menu.
            	game.drawIcon(85 + selected * 15 + 10, 124);
            	
            	// Starting from 0, tick steps by 32 and goes back to 0 once it passes 255: 0, 32,
            	// ..., 224, then 256 becomes 0, a cycle of 8 frames.
            	game.tick+=32;
            	if(game.tick > 0xFF)
            		game.tick=0x00;
       // handle keys -  if we are animating ignore keys
        
        if ( savePhase == 0 ){
        
        if (  game.isKeyReleased(Canvas.RIGHT)  || game.isKeyReleased(Canvas.KEY_NUM6) )		// right
        {
        	// With two choices both directions just toggle: from 0, right gives -1, which wraps to
        	// 1.
        	selected--;
    		if ( selected < 0 )        // wrap around
    			selected = 1;
        }
        else if ( game.isKeyReleased(Canvas.LEFT)  || game.isKeyReleased(Canvas.KEY_NUM4) )		// left
        {
        	selected++;
       		if ( selected > 1 )        // wrap around
       			selected = 0;
        }
        else if ( game.isKeyReleased(Canvas.FIRE)  || game.isKeyReleased(Canvas.KEY_NUM5) || game.isKeyReleased(121))		// fire
        {
        	switch (selected)
        	{
        	case 0:
	        	active = false;
	        	return 1;        // resume
        	case 1:
	        	active = false;
	        	return 2;        // main menu
        	}
        }
        }
        else        
        {
        	drawText(g, "Saving Game Data", 0, game.gameContext.getHeight()/2-4, 255, 255, 0, true, 1 );
    			drawText(g, "Please Wait", 0, game.gameContext.getHeight()/2+15, 255, 255, 0, true, 1 );
        	for ( i=0; i<7-savePhase; i++ )
    			{
    			}
    			// savePhase drops by one every 500 ms, so from 7 it reaches 0 after about 3.5
    			// seconds and key handling resumes.
    			if ( System.currentTimeMillis()-lastTime > 500 )
    			{
    				savePhase--;
    				lastTime = System.currentTimeMillis();
    			}
        }
        return -1;
	}
	
	// *********************************************************************/
	// saves current player info
	// *********************************************************************/
	
	public int saveGame()
	{  		
		byte[]           saveData=null;
    	ByteArrayOutputStream byteOS=null;
    	DataOutputStream      dataOS=null;
    	RecordStore           rp = null;
    		
		try 
		{
			rp = RecordStore.openRecordStore(storeName, true);
		}
		catch (RecordStoreException e) 
		{
			return 2;
		}
        			
		byteOS = new ByteArrayOutputStream();
        	dataOS = new DataOutputStream(byteOS);
		saveData = byteOS.toByteArray();
				
		try 
		{
			// In a new store the next ID is 1, so addRecord creates record 1 and later saves
			// overwrite it.
			if ( rp.getNextRecordID() == 2 )	// next ID 2 means record 1 already exists
				rp.setRecord(1, saveData, 0, saveData.length);
			else
				rp.addRecord(saveData, 0, saveData.length);
		} 
			catch (RecordStoreException e2) 
		{
			// The store is closed before the error is returned, and a failure while closing is
			// ignored.
			try { rp.closeRecordStore(); } catch (RecordStoreException e) { }
			return 2;
		}
			
		try 
		{
			rp.closeRecordStore();
		} 
		catch (RecordStoreException e) 
		{
			return 2;
		}
			
		saveData = null;
		byteOS = null;
		dataOS = null;
		
		return 0;
	}
	
	// *********************************************************************/
	// saves option info
	// *********************************************************************/
	
	public int saveOptions()
	{  		
		byte[]           saveData=null;
    	ByteArrayOutputStream byteOS=null;
    	DataOutputStream      dataOS=null;
    	RecordStore           rp = null;
    		
		try 
		{
			rp = RecordStore.openRecordStore(storeName+"OPTIONS", true);
		}
		catch (RecordStoreException e) 
		{
			return 2;
		}
        			
		byteOS = new ByteArrayOutputStream();
        
        dataOS = new DataOutputStream(byteOS);
		
		try 
		{
			// loadOptions reads these fields back in this exact order, so the two must change
			// together.
			dataOS.writeBoolean( game.soundOn );  // sound on
			dataOS.writeInt    ( game.iLvl );  // current level
			dataOS.writeBoolean( game.musicOn ); // music on
		}
		catch (Exception e3)
		{
			return 2;
		}
		
		saveData = byteOS.toByteArray();
		
		try 
		{
			if ( rp.getNextRecordID() == 2 )	// next ID 2 means record 1 already exists
				rp.setRecord(1, saveData, 0, saveData.length);
			else
				rp.addRecord(saveData, 0, saveData.length);
		} 
		catch (RecordStoreException e) 
		{
			try { rp.closeRecordStore(); } catch (RecordStoreException e2) { }
			return 2;
		}
		
		try 
		{
			rp.closeRecordStore();
		} 
		catch (RecordStoreException e) 
		{
			return 2;
		}
			
		saveData = null;
		byteOS = null;
		dataOS = null;

		return 0;
	}
	
	// *********************************************************************/
	// loads option info
	// *********************************************************************/
	
	 public int loadOptions()
     {
          RecordStore         rp=null;
          
          byte[]         byteArray;
          ByteArrayInputStream byteIS;
          DataInputStream      dataIS;
          
          try 
          {
	          // Passing true creates the store on a first run, which then simply has no record to
	          // read.
	          rp = RecordStore.openRecordStore(storeName+"OPTIONS", true);
	    } 
	    catch (RecordStoreException e) 
	    {
	         return 2;
	    }
          
          try 
          {                              
	          if ( rp.getNextRecordID() == 2 )
	          {
	               byteArray = rp.getRecord(1);
	                  
	               byteIS = new ByteArrayInputStream(byteArray);
	               dataIS = new DataInputStream(byteIS);
	                  
	               try 
	               {
                            game.soundOn         = dataIS.readBoolean();  // sound on
                            game.iLvl         = dataIS.readInt();  // current level
                            game.musicOn = dataIS.readBoolean(); // music on
                            
                            dataIS = null;
                            byteArray = null;
                            byteIS = null;                                  
                    }
                    catch (IOException e2) { };
               }
          } 
          catch (RecordStoreException e1) 
          {
	          try { rp.closeRecordStore(); } catch (RecordStoreException e) { }
	          return 2;
               }
                       
          try 
          {
               rp.closeRecordStore();
          } 
          catch (RecordStoreException e) 
          {
         	  return 2;
          }
          
          return 0;
     }	
}
