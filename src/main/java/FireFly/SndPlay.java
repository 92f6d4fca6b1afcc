package FireFly;

import com.nokia.mid.sound.Sound;

import java.io.DataInputStream;

import javax.microedition.midlet.MIDlet;

public class SndPlay
{	
	/**
	 * Static, so every SndPlay instance shares the sounds loaded last.
	 */
	static Sound titleSound;
	static Sound hitSound;
	
	public SndPlay(MIDlet midlet)
	{
		try{		
		// One 200-byte buffer is used for both loads, which is fine because loadSound copies the
		// bytes out. Each resource must fit in one read of 200 bytes.
		byte[] sndData = new byte[200]; 		
		titleSound = loadSound(midlet, "/snd/bg.ott", sndData);
		hitSound = loadSound(midlet, "/snd/hit.ott", sndData);	
		
		}catch(Exception exc){
		exc.printStackTrace();
		}
		
	}

	// loads a tone resource into the given buffer and wraps the bytes read in a Sound
	public static Sound loadSound(MIDlet midlet, String resName, byte[] sndData) throws Exception
	{
		
		DataInputStream dis = new DataInputStream(midlet.getClass().getResourceAsStream(resName));
		// The tone array is sized by the byte count that single read returned.
		byte[] toneData = new byte[dis.read(sndData)];
			
		System.arraycopy(sndData,0,toneData,0,toneData.length);
		Sound snd = new Sound(toneData,Sound.FORMAT_TONE);
		dis.close();
	return snd;
	}
	
	public void stopSounds()
	{
		hitSound.stop();
		
	}
	
	public void StopAllSounds()
	{
		titleSound.stop();
		hitSound.stop();
		
	}
	
	/**
	 * This method plays the background music for title screen
	 */
	public void playBg()
	{
		play(titleSound);
	}
	public  void playHit()
	{
		// Stopping first makes play() start the hit sound again even if it was still playing.
		stopSounds();
		play(hitSound);
	}

	public void play(Sound sound)
	{

		// A sound already playing is left alone; otherwise it plays once.
		if(sound.getState() !=  Sound.SOUND_PLAYING )
		{
			sound.play(1);
		}
	}

}
