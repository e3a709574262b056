/*
 * Stand-in for the Nokia UI API's Sound, a device API that no registry serves.
 * It takes the tone data and the calls that the game makes, and plays nothing.
 */
package com.nokia.mid.sound;

public class Sound
{
	public static final int FORMAT_TONE = 1;

	public Sound(byte[] data, int type)
	{
	}

	public void setGain(int gain)
	{
	}

	public void play(int loop)
	{
	}
}
