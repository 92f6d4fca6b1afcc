// Stand-in for the phone's Nokia UI API, which no registry serves. It sounds nothing: it keeps the
// state that the game reads (playing after play, not after stop) and prints a line for each play,
// so that a run shows which tone the phone would sound.
package com.nokia.mid.sound;

public class Sound
{
    public static final int FORMAT_TONE   = 1;
    public static final int SOUND_PLAYING = 1;

    private byte[]  data;
    private boolean playing;

    public Sound(byte[] data, int type)
    {
        this.data = data;
    }

    public int getState()
    {
        return playing ? SOUND_PLAYING : 0;
    }

    /**
     * Loop is ignored, and unlike Nokia's Sound this stays playing until stop.
     */
    public void play(int loop)
    {
        playing = true;
        System.out.println("Sound: playing a tone of " + data.length + " bytes");
    }

    public void stop()
    {
        playing = false;
    }
}
