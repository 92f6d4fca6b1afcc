/*
 * A TimerTask whose each run asks the given Canvas to repaint; GameView schedules it every 60 ms.
 */
package FireFly;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

public class RepaintTask extends TimerTask
{
    Canvas canvas;
    
    
    // --- construction --------------------------------------------------------
    
    public RepaintTask(Canvas canvas)
    {
        this.canvas = canvas;
    }
    
    
    // --- execution -----------------------------------------------------------
    
    public void run()
    {
    	// repaint only queues a paint request; the paint itself happens later.
    	canvas.repaint();
    }
}
