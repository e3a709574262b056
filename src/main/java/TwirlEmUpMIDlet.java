import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class TwirlEmUpMIDlet extends MIDlet
{
	private Display display = null;
	private SplashCanvas splash = null;

  public TwirlEmUpMIDlet()
  {
		// The splash, and with it the menu, the timer and the sound, is created in the
		// constructor. This happens before startApp has fetched the Display.
		splash = new SplashCanvas(this);
	}

	public void startApp() throws MIDletStateChangeException
	{
		// startApp can run again after a pause, so the Display is fetched and the splash shown
		// only once; a resume keeps the screen that was current.
		if(display == null)
		{
			display = Display.getDisplay(this);
			setDisplayable(splash);
		}
	}
	
	public void pauseApp(){}

  public void destroyApp( boolean unconditional) throws MIDletStateChangeException{}

	/**
	 * Requires startApp to have run first, because display is null before then.
	 */
	public void setDisplayable(Displayable dl) 
	{
		display.setCurrent(dl);
	}
	
	public void setDisplayable(Alert a, Displayable dl)
	{
    display.setCurrent(a, dl);
  }
}
