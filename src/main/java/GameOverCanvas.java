/*
 * Game over screen that draws the final score and level over a background image and two sprites,
 * then leaves after ten seconds or on any key. Both exits go to the high score canvas when
 * gameScreen.high is set and to a newly built main menu otherwise. The timer field is shared
 * between the scheduled task and keyPressed. Whichever exit runs first cancels and clears it, so
 * the game thread is killed only once.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class GameOverCanvas extends FullCanvas{
	TwirlEmUpMIDlet parent = null;
	MainMenu menu;
	Timer timer = null;
	HighScore highScore;
	GameScreen gameScreen = null;
	
	private Sprite characterSprite=null,pumpSprite=null;
	private Image gameover = null;
	
/*
GameOverCanvas(TwirlEmUpMIDlet Display,GameScreen Instance);
*/	
	public GameOverCanvas(TwirlEmUpMIDlet parent,GameScreen gameScreen){
		this.parent = parent;
		this.gameScreen = gameScreen;
		// A new menu is built here instead of reusing one, and the high score canvas also returns
		// to this same menu.
		menu = new MainMenu(Resources.getString(Resources.ID_GAME_NAME),List.IMPLICIT,parent);
		highScore = new HighScore(parent, menu);	
		try {
			// If one image fails to load, the rest of the block is skipped and the later fields
			// stay null; paint's catch absorbs what follows.
			characterSprite=new Sprite(Image.createImage("/res/character.png"),41,35,3);
			characterSprite.setFrame(0);
			characterSprite.setX(0);
			characterSprite.setY(119);
			characterSprite.setVisible(true);
			pumpSprite=new Sprite(Image.createImage("/res/pump.png"),35,40,2);
			pumpSprite.setFrame(0);
			pumpSprite.setX(11);
			pumpSprite.setY(145);
			pumpSprite.setVisible(true);
			gameover=Image.createImage("/res/gameover.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The countdown starts at construction, not when the canvas is first shown.
		startTimer();
	}

	/*
startTimer()
*/
	private void startTimer() {
		TimerTask task = new TimerTask() {
			public void run() {
				try
				{
					timer.cancel();
					timer = null;
					gameScreen.gameThread.kill();
					if(gameScreen.high) 
						parent.setDisplayable(highScore);
					else 
						parent.setDisplayable(menu);
					System.gc();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}				
			} 
		};
		timer = new Timer();
		// Fires once, after 10000 ms (ten seconds).
		timer.schedule(task,10000);
	}
	
/*
paint(Graphics Context)
*/
	protected void paint(Graphics g){
		try{	
			g.setColor(Resources.BACKGROUND2);
			// The canvas paints a fixed 176 by 208 area; it never asks the device for its real
			// size.
			g.fillRect(0,0,176,208);
			g.setClip(0, 0, 176, 208);	
			g.drawImage(gameover,0,0,Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, 176, 208);	
			pumpSprite.paint(g);
			characterSprite.paint(g);
			g.setFont(Resources.font1);
			g.setColor(Resources.BLUE);
			g.drawString("score",90,130,Graphics.TOP|Graphics.LEFT);
			g.drawString("level",90,145,Graphics.TOP|Graphics.LEFT);
			g.setFont(Resources.font2);
			g.setColor(Resources.RED);
			// Adding an empty string turns the values into text for drawString.
			g.drawString(Resources.score+"",120,130,Graphics.TOP|Graphics.LEFT);
			g.drawString(Resources.level+"",120,145,Graphics.TOP|Graphics.LEFT);  
		}
		catch(Exception e){}
	}
	
/*
keyPressed(Key Code)
*/
	protected void keyPressed(int code){
		try{
			// The thread is killed only on this path; if the timer has already fired, timer is
			// null and the key press just switches screens.
			if(timer != null){
				timer.cancel();
				timer = null;
				gameScreen.gameThread.kill();
			}
			if(gameScreen.high) parent.setDisplayable(highScore);
			else parent.setDisplayable(menu);
			System.gc(); 			
		}
		catch(Exception e){e.printStackTrace();}
	}
	
}
