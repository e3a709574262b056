/*
 * Implicit list that acts as the game's hub. Selecting an entry compares its label with Resources
 * strings and then opens a new screen, starts a game, resumes a paused one or exits. Each
 * constructor loads the stored high scores into Resources.highscore by calling Record open, load
 * and close in that order. setGameScreen links a game, so that a later init call can drop or add
 * the Continue entry. That GameScreen is also passed to Top when a new game starts.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class MainMenu extends List implements CommandListener{
	private TwirlEmUpMIDlet parent = null;
	private GameScreen gameScreen;
	private Top top;
	
/*
List(String,int,ListofElements)
*/
	public MainMenu(String title,int listType,String[] stringElements,Image[] imageElements, TwirlEmUpMIDlet parent){
		super(title, listType,stringElements,imageElements);
		init(parent);
		// Record.load needs the store to be open, and close releases it straight after.
		Record.open();
		Record.load();
		Record.close();
	}
	
/*
List(String,int)
*/
	public MainMenu(String title,int listType,TwirlEmUpMIDlet parent){
		super(title,listType);				
		init(parent);
		Record.open();
		Record.load();
		Record.close();
	}
	
/*
init(TwirlEmUpMIDlet Display)
*/
	public void init(TwirlEmUpMIDlet parent){
		// When called from a constructor, gameScreen is still null, so only the full set of
		// entries is appended. The game-over and Continue branches matter only when init runs
		// again after setGameScreen.
		this.parent = parent;
		this.setCommandListener(this);
		
		/**
		 * Checks if game ended
		 */
		if(gameScreen != null && gameScreen.gameOver)
			this.delete(0);
		
		//adds "Continue" option to Menu
		if(gameScreen != null && gameScreen.isPaused() && !gameScreen.gameOver)
		{		
			// The insert is skipped when item 0 already reads Continue, so repeated init calls
			// leave only one Continue entry.
			if(!this.getString(0).equals(Resources.getString(Resources.ID_GAME_CONTINUE))){
				this.insert(0,Resources.getString(Resources.ID_GAME_CONTINUE),null);
			}		
			this.setSelectedIndex(0,true);
		} else
		{
			// These labels are the same strings commandAction compares against, so their text
			// decides the dispatch.
			this.append(Resources.getString(Resources.ID_GAME_NEW),null);
			this.append(Resources.getString(Resources.ID_GAME_OPTIONS),null);
			this.append(Resources.getString(Resources.ID_GAME_HIGHSCORES),null);
			this.append(Resources.getString(Resources.ID_GAME_INSTRUCTIONS),null);
			this.append(Resources.getString(Resources.ID_GAME_ABOUT),null);
			this.append(Resources.getString(Resources.ID_GAME_EXIT),null);
		}
	}

/*
commandAction(Command,Displayable)
*/
	public void commandAction(Command c, Displayable d){
		// Matching is done by label text, not by index, so the dispatch still works whether or not
		// Continue sits at index 0.
		List lis = ((List)d);
		String label = lis.getString(lis.getSelectedIndex());

		if(label.equals(Resources.getString(Resources.ID_GAME_NEW))) {
			// A paused game's thread is killed before the Top screen is built; the old gameScreen
			// is still passed to Top.
			if(gameScreen != null && gameScreen.isPaused())
				gameScreen.gameThread.kill();
			if(gameScreen != null) System.out.println(gameScreen.toString());
			top = new Top(parent, this , gameScreen);		
			parent.setDisplayable(top);
		}	

		else if (label.equals(Resources.getString(Resources.ID_GAME_OPTIONS))) {
			// Each choice builds a fresh screen and passes this menu, so that screen's back
			// command returns here.
			parent.setDisplayable(new OptionList(Resources.getString(Resources.ID_GAME_OPTIONS),List.IMPLICIT, parent, this));
		}	

		else if (label.equals(Resources.getString(Resources.ID_GAME_HIGHSCORES))) {
			parent.setDisplayable(new HighScore(parent ,this));	
		} 
		else if (label.equals(Resources.getString(Resources.ID_GAME_INSTRUCTIONS))) {
			parent.setDisplayable(new Instructions(Resources.getString(Resources.ID_GAME_INSTRUCTIONS), parent, this));	
		}
		else if (label.equals(Resources.getString(Resources.ID_GAME_ABOUT))) {
			parent.setDisplayable(new About(Resources.getString(Resources.ID_GAME_ABOUT), parent, this));	
		}
		else if (label.equals(Resources.getString(Resources.ID_GAME_EXIT))) {
			// Ends the MIDlet directly.
			parent.notifyDestroyed();
		}
		else if(label.equals(Resources.getString(Resources.ID_GAME_CONTINUE)) && gameScreen != null) {
			gameScreen.gameContinue();
			parent.setDisplayable(gameScreen);
		}			
	}
	
/*
setGameScreen(GameScreen Instance)
*/
	public void setGameScreen(GameScreen gameScreen)
	{
		this.gameScreen = gameScreen;
	}
}
