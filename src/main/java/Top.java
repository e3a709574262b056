/*
 * Asks for the player's name, up to six characters, before a game starts. Building the form opens,
 * loads and closes the record store. On Ok, the name is stored in Resources.name, or "Noname" if
 * the field is empty. The first Ok also reuses or creates the GameScreen, hands it to the menu and
 * shows it. Cancel discards the given menu and shows a newly built MainMenu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

public class Top extends Form implements CommandListener
{
	/**
	 * commandAction compares commands by identity, so the command types affect only where the
	 * device shows them.
	 */
	private Command ok = new Command("Ok", Command.BACK, 1);
	private Command back = new Command("Cancel", Command.ITEM, 2);
	private TwirlEmUpMIDlet parent = null;
	private MainMenu menu = null;
	private GameScreen gameScreen;
	private TextField t = null;
	private String name;
	private boolean doneOnce = false;

	public Top(TwirlEmUpMIDlet parent,MainMenu menu,GameScreen gameScreen)
	{
		super("WELCOME!");
		this.parent = parent;
		this.menu = menu;
		this.gameScreen = gameScreen;
		Record.open();
		Record.load();
		Record.close();
		t = new TextField("Enter Name:", "", 6, TextField.ANY);
		append(t);
		addCommand(ok);
		addCommand(back);
		setCommandListener(this);
	}
	
	public void commandAction(Command command, Displayable displayable)
	{
		if(command==ok)
		{
			// Cancel is removed after the first Ok.
			removeCommand(back);
			Resources.name="Noname";
			if(!t.getString().equals(""))
				Resources.name=t.getString();
			
			// Only the first Ok starts the game; later presses just update Resources.name.
			if(!doneOnce)
			{
			   doneOnce = true;
			   System.gc();
				// An existing GameScreen is reinitialized rather than rebuilt, and the menu is
				// then pointed at whichever screen is used.
				if(gameScreen!=null)
					gameScreen.initialize();
				else
					gameScreen = new GameScreen(parent,menu);
				menu.setGameScreen(gameScreen);
				parent.setDisplayable(gameScreen);
			}
		}
		else if(command==back)
		{
			menu=null;
			System.gc();
			menu = new MainMenu(Resources.getString(Resources.ID_GAME_NAME),List.IMPLICIT,parent);
			parent.setDisplayable(menu);
		}
	}
}
