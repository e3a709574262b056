import javax.microedition.lcdui.Canvas;

/**
 * Repaint loop; the outer loop spins while the game is not paused, even when running is false.
 */
public class GameThread implements Runnable{
	private TwirlEmUpMIDlet parent = null;
	private GameScreen gameScreen = null;
	private final int DELAY = 100;
	
/*
GameThread(TwirlEmUpMIDlet instance,GameScreen instance)
*/	
	public GameThread(TwirlEmUpMIDlet parent, GameScreen gameScreen){
		this.parent = parent;
		this.gameScreen = gameScreen;
	}
	
/*
run()
*/
	public void run(){
		while((!gameScreen.gamePaused)){
			while(gameScreen.running){
				long time = System.currentTimeMillis();
				// Busy waits until GameScreen.ready is set, so each repaint follows the previous
				// one.
				while(!GameScreen.ready){}
				GameScreen.ready = false;
				((Canvas)gameScreen).repaint();
				time = System.currentTimeMillis() - time;
				try{
					if(time < DELAY){
						// Always sleeps the full 100 ms rather than the remainder, so a frame
						// takes at least DELAY.
						Thread.sleep(DELAY);
					}
				}
				catch(Exception e){}
			}
		}
	}
	
/*
kill()
*/
	public void kill(){
		// Clearing ready also stops the busy wait from passing again after the kill.
		GameScreen.ready = false;
		gameScreen.gamePaused = false;
		gameScreen.running = false;
	}
}
