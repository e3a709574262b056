/**
 * Repaint loop of the thread held in GameScreen.t; it ends once t names another thread or none,
 * as kill() and the game's end leave it.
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
		while((!gameScreen.gamePaused) && gameScreen.t == Thread.currentThread()){
			while(gameScreen.running && gameScreen.t == Thread.currentThread()){
				long time = System.currentTimeMillis();
				// Busy waits until GameScreen.ready is set, so each repaint follows the previous
				// one, or until the thread is killed.
				while(!GameScreen.ready && gameScreen.t == Thread.currentThread()){}
				GameScreen.ready = false;
				gameScreen.repaint();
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
		// Clearing t ends the loops of the thread that was running, even when a new game's thread
		// follows on the same runnable.
		GameScreen.ready = false;
		gameScreen.gamePaused = false;
		gameScreen.running = false;
		gameScreen.t = null;
	}
}
