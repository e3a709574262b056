/*
 * Canvas that lists up to five stored high scores under a header row. Each entry in
 * Resources.highscore is a dot-separated string whose first three fields fill the score, level and
 * name columns. Any key except code -11 returns to the menu given at construction.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HighScore extends FullCanvas{
	private TwirlEmUpMIDlet parent=null;
	private MainMenu menu = null;
	
	private Image character = null;
	private Image highscore = null;
	
/*
HighScore(TwirlEmUpMIDlet Display, MainMenu Instance);
*/
	public HighScore(TwirlEmUpMIDlet parent,MainMenu menu){
		this.parent = parent;
		this.menu = menu;
		
		try {
			character=Image.createImage("/res/character.png");
			highscore=Image.createImage("/res/highscore.png");	
		} catch (Exception e) {}
		
		this.repaint();
	}
	
/*
WriteScores(Graphics Context)
*/
	private void WriteScores(Graphics g)
	{
		String s1="";

		for(int i=0; i<5;i++)
		{
			// Entries fill from index 0, so the first null ends the list; with no scores only the
			// header is drawn.
			if(Resources.highscore[i]==null)
				break;

				// Each column uses a darker red, stepping from 255 down to 100.
				g.setColor(255,0,0);
				// Rows are 20 pixels apart starting at y 90, under the header at y 70.
				g.drawString("("+(i+1)+")",5,(i+1)*20+70,Graphics.TOP|Graphics.LEFT);
				s1=getWord(Resources.highscore[i],1);
				g.setColor(200,0,0);
				g.drawString(s1,35,(i+1)*20+70,Graphics.TOP|Graphics.LEFT);
				s1=getWord(Resources.highscore[i],2);
				g.setColor(150,0,0);
				g.drawString(s1,90,(i+1)*20+70,Graphics.TOP|Graphics.LEFT);
				s1=getWord(Resources.highscore[i],3);
				g.setColor(100,0,0);
				g.drawString(s1,115,(i+1)*20+70,Graphics.TOP|Graphics.LEFT);
		}
	}

/*
paint(Graphics Context)
*/
	protected void paint(Graphics g){
		g.setColor(Resources.BACKGROUND);
		g.fillRect(0,0,176,208);
		g.drawImage(character,27,4,Graphics.TOP|Graphics.LEFT);
		g.drawImage(highscore,13,44,Graphics.TOP|Graphics.LEFT);
		g.setColor(Resources.BLACK);

		g.setFont(Resources.font3);
		g.drawString("No.",5,70,Graphics.TOP|Graphics.LEFT);
		g.drawString("Score",30,70,Graphics.TOP|Graphics.LEFT);
		g.drawString("Lvl",85,70,Graphics.TOP|Graphics.LEFT);
		g.drawString("Name",125,70,Graphics.TOP|Graphics.LEFT);

		g.setFont(Resources.font2);
		WriteScores(g);
	}
	
/*
keyPressed(Key Code)
*/
	protected void keyPressed(int code){
		if(code != -11){
			parent.setDisplayable(menu);
		}
	}
	
/*
getWord(Word String, Word Number)
*/
	private String getWord(String word, int number)
	{
		int i=0,
			numWords =0;
		char c;
		String s= "";

		// Scans from the start of the string and restarts the buffer after each '.', dropping the
		// dot, until the requested word is reached; the result is then trimmed. Example: for
		// "120.3.BOB." and number 2, the first pass gives "120" and the second gives "3". The word
		// asked for must end with a dot.
		do{
			s= "";
			do{
				c=word.charAt(i);
				if(c != '.')
					s += c;
				i++;
			}while(c!='.');
		}while(++numWords<number);
		return s.trim();
	}
}
