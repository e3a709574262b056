/*
 * Shows the credits as a single form with one back command. Pressing back hands the display to the
 * main menu passed in, through the MIDlet's setDisplayable.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class About extends Form implements CommandListener{
	private TwirlEmUpMIDlet parent=null;
	private MainMenu menu = null;
	/**
	 * The label is empty; the BACK type leaves the placement and naming of the soft key to the
	 * device.
	 */
	private Command back = new Command("",Command.BACK,1);
/*
About("title", (TwirlEmUpMIDlet Display), (MainMenu Menu));
*/	
	public About(String strName,TwirlEmUpMIDlet parent,MainMenu menu){
		super(strName);
		this.parent = parent;
		this.menu = menu;
		// All the credits go in as one string item, and lines break only at the embedded newline
		// characters.
		append(" Twirl Em' Up v1.0"+"\n\n"+
			" Lead Programmer: Alan Porter (OJT)"+"\n\n"+
			" Lead Designer: Dana Whitfield (OJT)"+"\n\n"+
			" Managing Director: Martin K. Hale"+"\n\n"+
			" Content Dev Senior Manager:"+"\n"+
			" Owen T. Brandt"+"\n\n"+
			" Studio Team:"+"\n"+
			" Nora L. Finch"+"\n"+
			" Clara Jean B. Moss"+"\n"+
			" Victor S. Lane"+"\n"+
			" Paul Henry D. Moss"+"\n"+
			" Helen R. Carver"+"\n"+
			" Simon Mark E. Quill"+"\n"+
			" Gerald N Pike"+"\n"+
			" Felix J. Morrow"+"\n"+
			" Iris Louise F Benton"+"\n"+
			" Laura Beth G. Stone"+"\n"+
			" Mira Calloway (OJT)"+"\n"+
			" Tessa June Whitfield (OJT)"+"\n"+
			" Kate Ellen Ashby (OJT)"+"\n"+
			" Evan Stone (OJT)"+"\n"+
			" Alan Porter (OJT)"+"\n"+
			" Colin Roy Vance (OJT)"+"\n"+
			" Miles Grant Harper "+"\n(OJT)\n\n"+
			" Copyright (c) 2003"+"\n" +
			"Sample Mobile Studio" + "\n"+
			"All Rights Reserved");
		this.addCommand(back);
		// The form listens to itself, so the back press reaches commandAction below.
		this.setCommandListener(this);
	}
	public void commandAction(Command c, Displayable d){
		// Any command other than back is ignored.
		if(c == back){
			parent.setDisplayable(menu);	
		}		
	}
}
