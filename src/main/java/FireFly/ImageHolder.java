/*
 * Loads one image resource when constructed and draws it with its top-left corner at a given
 * point. If loading throws IOException, the name is printed and image stays null.
 */
package FireFly;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//**************************************************************************************************
//ImageHolder
//**************************************************************************************************
public class ImageHolder
{
	public Image image;
	//***********************************************************************************************
	// central hook for all image-loading code
	//***********************************************************************************************
	public ImageHolder(String resName)
	{			
		try
		{
			// resName is a resource path inside the application, as Image.createImage(String)
			// expects.
			image = Image.createImage(resName);
		}
		catch (IOException e)
		{
			System.out.println("** FAILED TO LOAD -> " + resName);
		}
	}
	
	public void draw(int x, int y, Graphics g)
	{
		g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
