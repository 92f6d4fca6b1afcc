// Stand-in for the phone's Nokia UI API, which no registry serves: a Canvas that takes the whole
// screen, so that the soft keys reach keyPressed and keyReleased as key codes -6 and -7.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * addCommand works here; Nokia's FullCanvas throws.
 */
public abstract class FullCanvas extends Canvas
{
    protected FullCanvas()
    {
        setFullScreenMode(true);
    }
}
