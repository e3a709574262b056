/*
 * Form that shows the game's rules as one block of text, with a back command that returns to the
 * main menu passed in.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class Instructions extends Form implements CommandListener{
	/**
	 * The label is empty, so the device presents the BACK command in its own way.
	 */
	private Command back = new Command("",Command.BACK,2);
	private TwirlEmUpMIDlet parent = null;
	private MainMenu menu = null;

/*
Instructions("title",TwirlEmUpMIDlet Display,MainMenu Menu);
*/
	public Instructions(String strName,TwirlEmUpMIDlet parent,MainMenu menu){
		super(strName);
		this.parent = parent;
		this.menu = menu;
		// The controls and the scores of 10 per word and 50 per level are only described in this
		// text; this form reacts to nothing but the back command.
		append("The words in the world have been twirled. Form all the words you can out of the given letters. \n"+
				" \n Guess the the last word that uses all the letters in order to move up to next level." +
				" Every word merits you 10 points and every level gives you 50 bonus points. \n"+
				" \n Use the the Right and Left keys to move the cursor.  To select the letter, use the fire key."+
				"  Press <7> to twirl the letters, <8> to clear the chosen letters, <9> to undo the last letter chosen,"+
				" and <0> to finally submit the guessed word. \n \nYou are under time pressure to guess the words so hurry and beat the clock. \n"+
				" \n Play now!");

		this.addCommand(back);
		// Because the form registers itself, commandAction below receives the back press.
		this.setCommandListener(this);
	}
	
/*
commandAction(Command,Displayable)
*/
	public void commandAction(Command c, Displayable d){
		// Any other command is ignored.
		if(c == back){
			parent.setDisplayable(menu);
		}
	}
}
