/*
 * Options list with a sound toggle, a score reset and a back command to the main menu. Entries are
 * handled by index. Entry 0 flips Resources.withSound, plays a tone when sound is switched on and
 * shows a three second alert. Entry 1 clears the five high scores in memory, deletes the record
 * store and shows its own alert. Both alerts are shown with the menu as the next screen.
 */
import com.nokia.mid.sound.Sound;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class OptionList extends List implements CommandListener{
	private TwirlEmUpMIDlet parent = null;
	private MainMenu menu = null;
	private Command back = new Command("",Command.BACK,2);
	
	
/*
OptionList(String, int, String[], Image[], TwirlEmUpMIDlet Display, MainMenu Instance);
*/
	public OptionList(String strName,int listType,String[] elements, Image[] icon, TwirlEmUpMIDlet parent,MainMenu menu){
		super(strName,listType,elements,icon);
		this.menu = menu;
		// init appends its two entries after any elements passed in, while commandAction expects
		// them at indexes 0 and 1.
		init(parent);
	}
	
/*
OptionList(String, int, TwirlEmUpMIDlet Display, MainMenu Instance) 
*/
	public OptionList(String strName,int listType,TwirlEmUpMIDlet parent,MainMenu menu){
		super(strName,listType);
		this.menu = menu;
		init(parent);
	}
	
/*
init(TwirlEmUpMIDlet Display);
*/
	private void init(TwirlEmUpMIDlet parent){
		this.parent = parent;
		this.addCommand(back);
		this.setCommandListener(this);
		
		String soundState = "";
		
		// The label names the opposite of the current state and is read only once, when the list
		// is built.
		if(Resources.withSound){
			soundState = "Turn off Sounds";
		} else {
			soundState = "Turn on Sounds";
		}
		
		this.append(soundState,null);
		this.append("Reset Scores",null);
	}

/*
commandAction(Command,Displayable)
*/
	public void commandAction(Command c, Displayable d){
		Sound settingSound = null;
		
		if(c == back)
			parent.setDisplayable(menu);
		else {
			List lis = ((List)d);
			int idx = lis.getSelectedIndex();
			// Any index other than 0 or 1 does nothing.
			switch(idx){
				
				case 0:
					// The flag flips before the alert is built, so the branch below tests the new
					// state.
					Resources.withSound = !Resources.withSound;	
				
					Alert soundAlert = new Alert("Sounds");
					soundAlert.setImage(null);
				
					String soundState = null;
					
					//if Sound in mobile is on
					if(Resources.withSound)
					{
						try
						{
							// Plays Resources.correctSoundByte as tone data once, at gain 200; any
							// failure is swallowed and only skips the tone.
							settingSound = new Sound(Resources.correctSoundByte, Sound.FORMAT_TONE);
							settingSound.setGain(200);						
			    			settingSound.play(1);
						} catch (Exception e) { }
						soundState = "Sounds on";
					}
					else
						soundState = "Sounds off";
					soundAlert.setString(soundState);		
					// 3000 ms, or three seconds.
					soundAlert.setTimeout(3000);
					soundAlert.setType(AlertType.CONFIRMATION);		
					
					//shows the sound state alert, then the menu
					parent.setDisplayable(soundAlert, menu);
					
				break;
			
				case 1:
					
					//resets array to null
					for(int i = 0 ; i < 5 ;i++)
					{
						// Clearing the array first means the high score screen shows an empty
						// table at once. The next Record.open recreates an empty store, because it
						// opens with create set to true.
						Resources.highscore[i]=null;
					}
					
					Record.delete();
					
					Alert resetAlert = new Alert("Reset Scores");
					resetAlert.setImage(null);
					resetAlert.setString("Scores Reset");						
					resetAlert.setTimeout(3000);
					resetAlert.setType(AlertType.CONFIRMATION);		
					
					parent.setDisplayable(resetAlert, menu);			
				break;
				
			}
		}
	}
}
