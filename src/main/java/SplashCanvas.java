import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class SplashCanvas extends FullCanvas
{
	TwirlEmUpMIDlet parent = null;
	MainMenu menu;
	private Timer timer = null;
	
	//sound variables
	private Sound splashSound = null;
	private byte[] splashSoundByte = new byte [] {2,74,58,64,4,0,21,28,69,-120,45,3,76,34,-61,12,56,-60,-106,96,0};

	/**
	 * Builds the menu before the timer starts, so the timer task never hands over a null menu.
	 */
	public SplashCanvas(TwirlEmUpMIDlet parent)
	{
		this.parent = parent;
		if(menu == null)
			menu = new MainMenu(Resources.getString(Resources.ID_GAME_NAME),List.IMPLICIT,parent);

		startTimer();
		
		// Sound failures are ignored so the splash still shows on devices without the Nokia tone
		// API.
		try
		{
			splashSound = new Sound(splashSoundByte, Sound.FORMAT_TONE);
			splashSound.setGain(200);
			splashSound.play(1);
		}
		catch(Exception e){}
	}

	protected void paint(Graphics g)
	{
		try
		{
			g.setColor(Resources.BACKGROUND);
			g.fillRect(0,0,176,208);
			g.setClip(0,0,176,208);
			// The image is loaded again on every repaint.
			g.drawImage(Image.createImage("/res/splash.png"),0,0,Graphics.TOP|Graphics.LEFT);
			g.setClip(0,0,176,208);
		}
		catch(Exception e){}
	}
	
	/**
	 * Any key skips the splash. Cancelling the timer stops the scheduled task from switching
	 * screens a second time after the 5 s delay; a second key finds it already cancelled.
	 */
	protected void keyPressed(int keyCode)
	{
		if(timer != null)
			timer.cancel();
		timer = null;
		parent.setDisplayable(menu);
	}
	
	private void startTimer()
	{
		TimerTask task = new TimerTask()
			{
				public void run()
				{
					parent.setDisplayable(menu);
				}
			};
		timer = new Timer();
		// Shows the menu after 5000 ms if no key was pressed.
		timer.schedule(task, 5000);
	}
}
