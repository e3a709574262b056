import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;


/** This class is the GameScreen of the game. It contains the paint method, the key handling and the game logic.
 * GameThread, WordBuilder and StringTimer are instantiated here.
 */
public class GameScreen extends FullCanvas{
	/** Reference to the main Midlet, TwirlEmUpMIDlet */
	TwirlEmUpMIDlet parent=null;
	/** Maximum number of levels. */
	public final int MAX_LEVEL=5;
	/** The gamethread */
	public GameThread gameThread=null;
	/** Reference to the menu */
	private MainMenu menu=null;
	/** reference to the wordBuilder*/
	private WordBuilder wordBuilder=null;
	/** Reference to the present wordset*/
	WordSet presentWordSet=null;
	/** Sound played before the start of the game*/
	
	private Sound countdownSound=null;/** Sound played when a word is correctly guessed*/
	private Sound correctSound=null;/** Sound played when wrong word is chosen*/
	private Sound wrongSound=null;/** Sound played when the level is completed*/
	private Sound nextLevelSound=null;/** Screen Width*/
	public static int screenWidth;
	/** Screen Height*/
	public static int screenHeight;

	/** Position of the cursor during input*/
	private int cursorPosition;
	/** boolean indicating whether the cursor is shown*/
	private boolean blink=true;
	/** boolean indicating whether the game is paused*/
	public boolean gamePaused=false;
	/** boolean indicating whether the game should be running*/
	public boolean running=true;
	/** The first character sprite used throughout the game*/
	private Sprite characterSprite=null;
	/** A sprite which looks like an air pump*/
	private Sprite pumpSprite=null;
	/** The ballon inflated by the character*/
	private Sprite balloonSprite=null;
	/** Box of scorebuttonsprite*/
	private Sprite scoreSprite=null;
	/** Box of times button sprite*/
	private Sprite timeSprite=null;
	/** X Image used to denote wrong guesses during the game*/
	private Image xImage=null;/** Array of the letter sprite objects which represent the letters*/
	private Sprite[] letterSprite;/** Array of the blank sprite objects*/
	private Sprite[] blankSprite;/** Boolean array indicating whether a letter in letterSprite has been chosen*/
	private boolean[] letterFlags;/** counter indicating the number of letters chosen*/
	private int letterCounter;/** Array containing the current letter frames*/
	private int[] letterFrame;/** Array containing the current blank frames*/
	private int[] blankFrame;/** Number of Letters in this level*/
	private int presentNumLetters=0;
	/** Number of words in this level*/
	private int presentNumWords=0;
	/** Array containing the current word letters sorted in ascending order*/
	private int[] presentAsc;
	/** Array contining the order in which the wordsets are to be played*/
	private int[] wordIndex;/** Array containing the X points of the words during gameplay*/
	private int[] wordX;/** Array containing the Y points of the words*/
	private int[] wordY;/** Array containg the widths of the words to draw them*/
	private int[] wordWidth;/** The current level of the game*/
	private int level=-1;/** Array containing the WordSet.words of the current level*/
	private String[] presentWords;/** The current score of the player*/
	private int playerScore=0;/** The current word entered by the player*/
	private String playerWord="";/** Number of Words guessed by the player*/
	private int guessedWords=0;/** The score per word*/
	private static int scoreWord=10;/** The score per number of levels complted*/
	private static int scoreLevel=50;/** The timer*/
	public StringTimer timer=null;/** The time per level*/
	private int time=0;/** Array of boolena values to indicate whether a words has been guessed or not*/
	private boolean[] wordGuessed;/** Flag indicating whether the set of levels has been completed, dependent on the maximum number of levels available*/
	public boolean gameOver=false;/** Flag indicating whether the game is to be continued*/
	boolean isNextLevel=false;/** The time per level*/
	private int firstTime=0;/** Frame number of the baloonsprite*/
	private int balloonFrame=0;/** The XPoint of the first Sprite*/
	private final int xFirst=90;/** The YPoint of the first Sprite*/
	private final int yFirst=60;/** Thread handle for the gameThread*/
	volatile Thread t;/** The last position in the highScore array*/
	private static int last;/** The X position for the character Sprite*/
	private int xCharacter=0;/** The Y position for the character Sprite*/
	private int yCharacter=0;/** counter used for movement of the character sprite*/
	private int counter=0;/** Flags indicating the vertical direction of the character's movement*/
	private boolean down=false,up=false;/** Image of the burst balloon*/
	private Image burst=null;/** boolean used to indicate whether the ranking has been saved*/
	private boolean saved=false;/** flag used to indicate whether a wrong word has been entered by the user*/
	private boolean wrongWord=false;/** counter used to indicated the wrongWordCounter goes upt to 10, and is initialized to 0 after this*/
	private int wrongWordCounter=0;/** flag used to indicate whether this higjscore just saved is high enough to show GameOverCanvas*/
	public boolean high=false;/** flag used to indicate whether GameOverCanvas has been shown, so as to show it only once*/
	private boolean created=false;/** Flag used to indicate whether the next level has been scheduled, so as to schedule it just once*/
	boolean nextLevelOnce=false;
	private int characterFrame=0,timeBlinkCounter=0;
	private boolean notRepaint=false;
	public static volatile boolean ready=true;
	private boolean done=false;
	boolean maxLevelOnce=false;
	private boolean noWords=false;
	public GameScreen(TwirlEmUpMIDlet parent, MainMenu menu){
		super();this.parent=parent;this.menu=menu;
		screenWidth=getWidth();screenHeight=getHeight();
		letterFrame=new int[6];
		blankFrame=new int[6];
		letterSprite=new Sprite[6];
		blankSprite=new Sprite[6];
		try{
			countdownSound = new Sound( Resources.countdownSoundByte, Sound.FORMAT_TONE);
			countdownSound.setGain(200);
			correctSound = new Sound( Resources.correctSoundByte, Sound.FORMAT_TONE);
			correctSound.setGain(200);
			wrongSound= new Sound( Resources.wrongSoundByte, Sound.FORMAT_TONE);
			wrongSound.setGain(200);
			nextLevelSound= new Sound( Resources.nextLevelSoundByte, Sound.FORMAT_TONE);
			nextLevelSound.setGain(200);
		}catch ( Exception e ) {}
		
		try{
			burst=Image.createImage("/res/burst.png");
			xImage=Image.createImage("/res/x.png");
			xCharacter=xFirst;
			yCharacter=yFirst+59;
			characterSprite=new Sprite( Image.createImage( "/res/character.png"),41,35,3);
			characterSprite.setFrame(0);
			characterSprite.setX(xCharacter);
			characterSprite.setY(yCharacter);
			characterSprite.setVisible(true);

			pumpSprite=new Sprite( Image.createImage( "/res/pump.png"),35,40,2);
			pumpSprite.setFrame(0);
			pumpSprite.setX(101);
			pumpSprite.setY(145);
			pumpSprite.setVisible(true);

			balloonSprite=new Sprite( Image.createImage( "/res/balloon.png"),40,48,8);
			balloonSprite.setFrame(0);
			balloonSprite.setX(128);
			balloonSprite.setY(134);
			balloonSprite.setVisible(true);
	
			scoreSprite=new Sprite( Image.createImage( "/res/button.png"),33,13,3);
			scoreSprite.setFrame(0);
			scoreSprite.setX(12);
			scoreSprite.setY(190);
			scoreSprite.setVisible(true);
	
			timeSprite=new Sprite( Image.createImage( "/res/button.png"),33,13,3);
			timeSprite.setFrame(1);
			timeSprite.setX(90);
			timeSprite.setY(190);
			timeSprite.setVisible(true);
	
			for ( int i=0;i<6;i++){
				blankSprite[i]=new Sprite( Image.createImage( "/res/letter.png"),12,29,28);		
				letterSprite[i]=new Sprite( Image.createImage( "/res/letter.png"),12,29,28);
			}
		}catch ( Exception e ) {
			e.printStackTrace();
		}
		initialize();
	}
	/** method to initialize the level, the score,
	 * the game thread and the word builder,
	 * and to start the first level
	 */
	public void initialize(){
			try {
				// Starts at -1 so that the first nextLevel call advances to level 0.
				level=-1;
				// Starts at -scoreLevel because nextLevel adds scoreLevel before the first level,
				// so the player begins at 0.
				playerScore=-scoreLevel;
				if( gameThread==null)
					gameThread=new GameThread(parent, this);
				try {
					wordBuilder=new WordBuilder(this);
					wordIndex=new int[MAX_LEVEL];
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Wordsets are played in a fixed order, level i uses WordBuilder.wordSets[i].
				for ( int i=0;i<wordIndex.length;i++)    // assigning wordsets in order to wordIndex array
					wordIndex[i]=i;
				// nextLevel must run before the thread starts and before any paint, because paint
				// reads timer, wordGuessed and presentWords that nextLevel creates.
				nextLevel();
				t=new Thread( gameThread);
				running=true;
				t.start();
				ready=true;
			} catch (Exception e) {
				Alert alert = new Alert("Error");
				alert.setImage(null);
				alert.setString(e.toString());
				alert.setTimeout(3000);
				alert.setType(AlertType.CONFIRMATION);
				parent.setDisplayable(alert, menu);
			}
			repaint();
		}
			/** Paints the score, the time and the current state of the game:
			 * the running game, the next level screen or the game over screen.
			 */
			public synchronized void paint(Graphics g) {
				System.gc();
				try {
					g.setFont(Resources.font1);
				
					g.setColor( Resources.BACKGROUND);
					g.fillRect(0,0,screenWidth,screenHeight);
				
					String scoreString=playerScore+"";
					String timeString=timer.toString();
		
					g.setColor( Resources.BLACK);
					g.drawString( scoreString,52,190,Graphics.TOP|Graphics.LEFT);
					g.drawString( timeString, 130,190, Graphics.TOP|Graphics.LEFT);
					// The level is decided only by the last word: if time runs out with it
					// unguessed the game ends, even if earlier words were guessed.
					if ( timer.timesUp()&&!wordGuessed[presentNumWords-1]){			//If time's up and user has not guessed the last word, game is over.
						gameOver=true;
					
					}
					else if ( timer.timesUp()&&wordGuessed[presentNumWords-1]){ 	//If time's up and the last word is guessed,Next Level.
						if ( level+1>=MAX_LEVEL){ 									//if max level, then game is over.
							gameOver();												//set the score
							try{
							characterSprite.setFrame(0);
							characterSprite.setX(90);
							characterSprite.setY(114);
							characterSprite.paint(g);
					
							pumpSprite.paint(g);			//Balloon & character & pump is shown during Level Transition
							g.drawImage(burst,116,145,Graphics.TOP|Graphics.LEFT);
							}catch ( Exception e ) {
								System.out.println("Error");
								e.printStackTrace();
							}
							// maxLevelOnce makes sure the final sound and the switch to GameOverCanvas
							// are scheduled a single time, though paint repeats; it also stops
							// paintGame from drawing afterwards.
							if(!maxLevelOnce){
								if(Resources.withSound)
									try {
										nextLevelSound.play(1);
									} catch (Exception e) {
										e.printStackTrace();
									}
									GameOverCanvas goc=new GameOverCanvas(parent, this);
									Timer timer2=new Timer();
									TimerTask tt=new EndGameTask(this, goc, timer2);
									timer2.schedule( tt, 5000);
									maxLevelOnce=true;
								}
							g.setFont( Resources.font1);
							g.setColor(Resources.BLUE);
							g.drawString("score",30,130,Graphics.TOP|Graphics.LEFT);
							g.drawString("level",30,145,Graphics.TOP|Graphics.LEFT);
						
							g.setFont( Resources.font2);
							g.setColor(Resources.RED);
							g.drawString(playerScore+"",60,130,Graphics.TOP|Graphics.LEFT);
							g.drawString(level+1+"",60,145,Graphics.TOP|Graphics.LEFT);
						
							g.setFont( Resources.font4);
							g.setColor(Resources.BLACK);
							g.drawString( " CONGRATULATIONS!", 8, 30, Graphics.TOP|Graphics.LEFT);
							g.drawString( "You have reached", 10, 50, Graphics.TOP|Graphics.LEFT);
							g.drawString( "Maximum Level", 20, 70, Graphics.TOP|Graphics.LEFT);
						}
			
						else{
							isNextLevel=true;								// 		next level
						}
			
					}
		
			
					scoreSprite.paint( g);
					// After the last 11 seconds start, timeBlinkCounter counts whole seconds, which
					// makes the time button alternate between frames 1 and 2 as a warning.
					if ( timer.getTimeInSeconds()<=11 && timer.getTime()%1000==0){
						timeBlinkCounter++;
					}
					try{
						timeSprite.setFrame(timeBlinkCounter%2+1);
					}catch ( Exception e) {}
					timeSprite.paint( g);
			
					if ( isNextLevel){
						paintNextLevel(g);
					}
					else if ( gameOver){
						gameOver();
						paintGameOver(g);
						running=false;
					}
					else{
						if(!maxLevelOnce)
						paintGame(g);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				ready=true;
			}
	private void paintGame(Graphics g){
		g.setColor(Resources.BLACK);
		try {
			if ( !timer.isRunning())
				timer.start();
		} catch (Exception e) {
		}for ( int i=0;i<presentNumWords;i++){
			if (!wordGuessed[i]){
				g.setColor(Resources.BLACK);
				for ( int j=0;j<presentWords[i].length();j++)
					g.drawString("_", wordX[i]+j*7, wordY[i],Graphics.TOP|Graphics.LEFT);}
			else{
				g.setColor( Resources.BLUE);
				g.drawString( presentWords[i].toLowerCase(), wordX[i], wordY[i] ,Graphics.TOP|Graphics.LEFT);
			}
		}

	g.setColor(Resources.BLACK);
	// Current timer value truncated to a multiple of 100 ms, so the once-per-second and balloon
	// checks below can hit exact multiples.
	int roundedTime=timer.getTime()-timer.getTime()%100;
	try{
		if ( roundedTime%1000==0){
			characterFrame++;
			characterFrame%=2;
			characterSprite.setFrame(characterFrame);
		}
		// The character bobs between y 94 and 119 in steps of 4 while no wrong-word feedback is
		// being shown; up and down keep the direction between the two limits.
		if ( yCharacter<=94&&!wrongWord){
			down=true;
			up=false;
			yCharacter+=4;
		}
		else if ( yCharacter>=119&&!wrongWord){
			up=true;
			down=false;
			yCharacter-=4;
		}
		else if ( up&&!down&&!wrongWord){
			yCharacter-=4;	
		}
		else if ( !up&&down&&!wrongWord){
			yCharacter+=4;
		}
		// The pump handle is drawn pressed when the character is near its lowest point.
		if ( yCharacter>=112){
			pumpSprite.setFrame(0);
		}
		else{
			pumpSprite.setFrame(1);
		}
		characterSprite.setY(yCharacter);
	}catch ( Exception e) {}
	characterSprite.paint(g);	
	pumpSprite.paint(g);

	balloonSprite.paint(g);
	// Balloon step interval in milliseconds, rounded down to a multiple of 100 so it can match
	// roundedTime. With firstTime 132000 and 8 frames: 132000/8-0=16500, so a frame is added
	// each 16500 ms. If balloonStep ever rounds to 0, roundedTime%balloonStep throws and the rest
	// of this block is skipped for that paint.
	int balloonStep=(firstTime/balloonSprite.getNumFrames()-(firstTime%100));
	balloonStep-=balloonStep%100;
	try{
		if ( roundedTime%balloonStep==0){
			balloonFrame++;
			if ( balloonFrame<balloonSprite.getNumFrames())  
			balloonSprite.setFrame(balloonFrame);
		}	

		for ( int i=0;i<6;i++){
			blankSprite[i].setFrame(blankFrame[i]);
			blankSprite[i].paint(g);
			letterSprite[i].setFrame(letterFrame[i]);
			letterSprite[i].paint(g);
		}

		//show the blinking cursor on every other repaint
		if ( blink){
			g.setColor(0x83b9ff);
			if ( cursorPosition%2==1)
				g.fillArc(90+cursorPosition*13,56,12,20,0,360);
			else
				g.fillArc(90+cursorPosition*13,60,12,20,0,360);
			blink=!blink;
		}
		else{
			letterSprite[cursorPosition].setFrame(letterFrame[cursorPosition]);
			blink=!blink;
		}
			//If the user wrongly guesses a word,then show an X image as feedback, shows for 10 cycles; the wrong sound plays on the first.
			if ( wrongWord&&wrongWordCounter<10){
				timer.pause();
				wrongWordCounter++;
				g.drawImage(xImage,40,55,Graphics.TOP|Graphics.LEFT);
				if ( Resources.withSound&&wrongWordCounter==1)
					try {
						wrongSound.play(1);
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
			
			else if(wrongWordCounter>=10){
				timer.resume();
				wrongWordCounter=0;
				wrongWord=false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
			
	}
	public void gameOver(){
		Resources.level=level+1;
		Resources.score=playerScore;
		// saved keeps the high score list from being changed more than once for the same game;
		// nextLevel clears it again.
		if(!saved){
			high=saveScore();
			for ( int i=0;i<MAX_LEVEL;i++);
			if(high){
			// Record is rewritten as a whole only when the new score entered the table.
			Record.delete();
			Record.open();
			Record.save();
			Record.load();
			Record.close();
		}
			saved=true;
		}
		
		
	}
	private void paintGameOver(Graphics g){
		for ( int i=0;i<presentNumWords;i++){
			if ( wordGuessed[i]){
				g.setColor( Resources.BLUE);
				g.setFont( Resources.font1);
			}
			else{
				g.setColor( Resources.RED);
				g.setFont( Resources.font2);
			}
			g.drawString( presentWords[i].toLowerCase(), wordX[i], wordY[i], Graphics.TOP|Graphics.LEFT);
		}

		g.drawImage(burst,116,145,Graphics.TOP|Graphics.LEFT);

		
		g.setFont( Resources.font1);
		g.setColor( Resources.RED);
		
		try{
			characterSprite.setFrame(2);
			characterSprite.setX(90);
			characterSprite.setY(xFirst+29);
			characterSprite.paint(g);
	
			pumpSprite.setFrame(0);
			pumpSprite.paint(g);
	
			for ( int i=0;i<6;i++){
				blankFrame[i]=26;
				letterFrame[i]=27;
				
				blankSprite[i].setFrame(blankFrame[i]);
				blankSprite[i].paint(g);
						
				letterSprite[i].setFrame(letterFrame[i]);
				letterSprite[i].paint(g);
				}
	
			gamePaused=false;
			if ( !created){
				GameOverCanvas goc=new GameOverCanvas(parent, this);
				Timer timer2=new Timer();
				TimerTask tt=new ShowGameOverTask(this, goc, timer2);
				timer2.schedule( tt, 3000);
				created=true;
			}
		}catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	private void paintNextLevel(Graphics g){
		characterFrame=timeBlinkCounter=0;
		try{
		characterSprite.setFrame(0);
		characterSprite.setX(90);
		characterSprite.setY(114);
		characterSprite.paint(g);

		pumpSprite.paint(g);			//Balloon & character & pump is shown during Level Transition
		g.drawImage(burst,116,145,Graphics.TOP|Graphics.LEFT);
		}catch ( Exception e ) {
			e.printStackTrace();
		}
		// notRepaint is true while nextLevel rebuilds the level arrays, so the level-complete
		// screen only reads them once they are consistent.
		if ( !notRepaint){
			try{
				for ( int i=0;i<6;i++){
					blankFrame[i]=26;
					letterFrame[i]=27;
					blankSprite[i].setFrame(blankFrame[i]);
					blankSprite[i].paint(g);
					letterSprite[i].setFrame(letterFrame[i]);
					letterSprite[i].paint(g);
				}
			}catch ( Exception e) {}
			for ( int i=0;i<presentNumWords;i++){
				if ( wordGuessed[i]){
					g.setColor( Resources.BLUE);
					g.setFont( Resources.font1);
				}
				else{
					g.setColor( Resources.RED);
					g.setFont( Resources.font2);
				}
				g.drawString( presentWords[i].toLowerCase(), wordX[i], wordY[i], Graphics.TOP|Graphics.LEFT);
			}
			g.setFont( Resources.font1);
			g.setColor( Resources.RED);
			running=false;
	
			// nextLevelOnce makes sure the next-level transition is scheduled a single time across
			// repeated paints.
			if (isNextLevel&&!nextLevelOnce){
				if ( Resources.withSound)
					try {
						nextLevelSound.play(1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				Timer timer2=new Timer();
				TimerTask tt=new NextLevelTask(this, timer2);
				timer2.schedule(tt,5000);
				nextLevelOnce=true;
			}
	
		}
		else{
			g.setFont( Resources.font1);
			g.setColor(Resources.BLUE);
			g.drawString("score",30,130,Graphics.TOP|Graphics.LEFT);
			g.drawString("level",30,145,Graphics.TOP|Graphics.LEFT);
		
			g.setFont( Resources.font2);
			g.setColor(Resources.RED);
			g.drawString(playerScore+"",60,130,Graphics.TOP|Graphics.LEFT);
			g.drawString(level+"",60,145,Graphics.TOP|Graphics.LEFT);
		
			g.setFont( Resources.font4);
			g.setColor(Resources.BLACK);
			g.drawString( "  CONGRATULATIONS!", 5, 30, Graphics.TOP|Graphics.LEFT);
			g.drawString( "You qualify to the", 10, 50, Graphics.TOP|Graphics.LEFT);
			g.drawString( "Next Level", 20, 70, Graphics.TOP|Graphics.LEFT);
		}
		running=true;
	}
		
	protected void keyPressed( int keyCode) {
		// Keys are ignored during a level transition and while nextLevel is building the level.
		if(!isNextLevel&&!notRepaint){		//if next level or game over the key input will be ignored otherwise it is considered as player presses.
			if(gameOver){					//on pressing a key, the game over continues.
				gamePaused=false;
				if(high){
					GameOverCanvas goc=new GameOverCanvas(parent, this);
					parent.setDisplayable(goc);
				}
				else
				parent.setDisplayable(menu);
			}
			int gameAction=getGameAction(keyCode);
			// These are the Nokia soft keys; either one pauses the game and returns to the menu.
			if(keyCode==-6||keyCode==-7){
				gamePaused=true;
				menu.init( parent);
				parent.setDisplayable(menu);
				pause();
			}
	
			switch(keyCode) {
				case Canvas.KEY_NUM0:
					doEnter();												//press 0 for doEnter()
				break;
	
				case Canvas.KEY_NUM9:								// press 9 for doback
					doBack();
				break;
	
				case Canvas.KEY_NUM8:								//press 8 for doClear
					doClear();	
				break;
				case Canvas.KEY_NUM7:
					doTwist();											//press 7 for doTwist
				break;
			}
			switch ( gameAction){
			case FIRE:
				// Fire both takes the letter under the cursor and moves the cursor to the next
				// free letter.
				doPlayerMove();
				doMoveCursor(1);
			break;
			case LEFT:
				doMoveCursor( -1);
			break;
			case RIGHT:
				doMoveCursor(1);
			break;
			}
		}	
	}

	private void doPlayerMove() {	//This is called when fire is pressed and moves the letter at cursor to player panel
		if ( letterCounter<presentNumLetters){
			String s="";
			// Letter frames 0 to 25 map to 'A' to 'Z' by adding 65; frame 26 is the blank box and
			// 27 the game-over filler.
			s=(char)(letterFrame[cursorPosition]+65)+"";

			playerWord+=s;

			// Swaps the chosen letter frame into the next answer box and leaves the blank frame in
			// its place, so doClear, doBack and doEnter can swap it back.
			int temp=blankFrame[letterCounter];
			blankFrame[letterCounter]=letterFrame[cursorPosition];
			letterFrame[cursorPosition]=temp;

			letterFlags[cursorPosition]=true;
			letterCounter++;
		
		}		
	}

	/** This method moves the cursor from one position to another, using dx
	 *  where dx=-1 will move the cursor leftwards and dx=1 will move the cursor rightwards
	*/
	private void doMoveCursor( int dx){
		if ( letterCounter==presentNumLetters)		//if all letters have been choosen, ignore this
			return;
		// Adding presentNumLetters before the modulo keeps the result non-negative when dx is -1
		// at position 0, so the cursor wraps from 0 to the last letter.
		cursorPosition=(cursorPosition+dx+presentNumLetters)%presentNumLetters;	//make cursor position go around the corners
		if ( cursorPosition>=presentNumLetters||cursorPosition<0)				//if this position is out of range return
			return;

		// Skips letters already moved to the player panel. This only ends because doMoveCursor
		// returns early when every letter is taken, which leaves at least one free slot.
		while ( letterFlags[cursorPosition])                                   //if this position[i] is occupied move cursor further
			cursorPosition=(cursorPosition+dx+presentNumLetters)%presentNumLetters;		
		
	}
	private void doClear(){					// clear all letters in the player word and paint back
					
		playerWord="";

		// Walks from the last slot down and returns each taken letter to the next answer box
		// counting back, undoing the swaps made by doPlayerMove.
		for ( int i=presentNumLetters-1;i>=0;i--)
		if ( letterFlags[i]){
			letterCounter--;
			int temp=letterFrame[i];
			letterFrame[i]=blankFrame[letterCounter];
			blankFrame[letterCounter]=temp;
			letterFlags[i]=false;
	}
		letterCounter=0;		
	}
	private void doBack(){
					//the last letter in the player word is cleared
						
		if ( playerWord.length()<1)
			return;
		playerWord=playerWord.substring( 0, playerWord.length()-1);
		if ( letterCounter>0){
			// Only the highest-indexed taken slot is returned, which is not always the letter most
			// recently picked; the cursor then moves onto that freed slot.
			for ( int i=presentNumLetters-1;i>=0;i--)
				if ( letterFlags[i]){
					letterCounter--;
					int temp=letterFrame[i];
					letterFrame[i]=blankFrame[letterCounter];
					blankFrame[letterCounter]=temp;
					letterFlags[i]=false;
					cursorPosition=i;
					break;
			}
		}		
	}

	private void doEnter(){					//the player word is sent to calculateWord() method and then it is cleared
		calculateWord(playerWord);
		playerWord="";
		for ( int i=presentNumLetters-1;i>=0;i--)
			if ( letterFlags[i]){
				letterCounter--;
				int temp=letterFrame[i];
				letterFrame[i]=blankFrame[letterCounter];
				blankFrame[letterCounter]=temp;
				letterFlags[i]=false;
		}
		letterCounter=0;		
	}
	private void doTwist(){
		randomizeFrames();		
	}
	public void randomizeFrames(){
		Random rand= new Random();
		int[] frames=new int[6];
		int counter=0;
		for ( int i=0;i<presentNumLetters;i++){
			if ( !letterFlags[i])
				frames[counter++]=letterFrame[i];
		}
		for ( int i=0;i<counter;i++){
			// Math.abs keeps the index non-negative for most values; every free letter slot takes
			// part in the shuffle, while letters already picked stay where they are.
			int r=Math.abs( rand.nextInt())%counter;
			transpose(frames,i,r);
		}
		counter=0;
		for ( int i=0;i<presentNumLetters;i++){
			if ( !letterFlags[i])
				letterFrame[i]=frames[counter++];			
		}
		rand=null;			
	}
	public void transpose( int[] array, int i, int j){
		int temp=array[i];
		array[i]=array[j];
		array[j]=temp;		
	}
	
	public void gameContinue(){
		timer.resume();
		gamePaused=false;		
	}

	public boolean isPaused(){
		return gamePaused;		
	}
	private void calculateWord( String s){
		boolean found=false;
		int c=-1;
		if ( s.length()>0){
			for(int i=0;i<presentNumWords;i++){
				System.out.println( s+"-"+presentWords[i]);
				// Only exact, case-sensitive matches count, so the built word in capitals must
				// match the stored word. A word already guessed still plays the correct sound, but
				// is then counted as wrong.
				if ( s.compareTo( presentWords[i])==0){
					System.out.println("Congratulations' The word is in Ilsa's Dictionary!");
					found=true;
					c=i;
					if ( Resources.withSound)
						try {
							correctSound.play(1);
						} catch (Exception e) {
							e.printStackTrace();
						}
					if ( wordGuessed[i]){
						found=false;
					}
					// Setting i to the end stops the search at the first match.
					i=presentNumWords;
				}
			}
				if ( found){
					playerScore+=scoreWord;
					guessedWords++;
					wordGuessed[c]=true;
				}
				else{
					wrongWord=true;
					wrongWordCounter=0;
				}
			
		}
		// Also checked when the entry was empty; guessing every word gives a 100 point bonus and
		// ends the level early, or on the last level the game.
		if(guessedWords==presentNumWords){
			if ( level+1<MAX_LEVEL)
				isNextLevel=true;
			else
				gameOver=true;
			playerScore+=100;
		}
	}
			
	public void pause(){	//use only if necessary
		timer.pause();
	}

	public void nextLevel() throws Exception{
		level++;
		guessedWords=0;
		playerScore+=scoreLevel;
		if ( level<MAX_LEVEL){
			notRepaint=true;
			int i;
			presentWordSet=null;
			presentWords=null;
	try{
			presentWordSet=WordBuilder.wordSets[ wordIndex[level]];
			presentNumLetters=presentWordSet.getNumChars();
			presentAsc=presentWordSet.getAscLetters();
			presentWords=presentWordSet.getWords();
			presentNumWords=presentWordSet.getNumWords();
			wordGuessed=new boolean[presentNumWords];
			
			// Level time in milliseconds drops by 18000 per level: level 0 gives
			// 150000-18000=132000, level 4 gives 150000-90000=60000; the 45000 floor is never
			// reached while MAX_LEVEL is 5.
			time=150000-(level+1)*300*60;			//initalize the timer and set its max time
			if ( time<45000)
				time=45000;
		
			firstTime=time;
			
			timer=new StringTimer(time,this);
			letterFlags=new boolean[presentNumLetters];
			wordX=new int[presentNumWords];
			wordY=new int[presentNumWords];
			wordWidth=new int[presentNumWords];
			
			for (int j=0;j<6;j++){
				letterSprite[j].setX(90+j*13);
				if ( j%2==1)
				letterSprite[j].setY(56);
				else
					letterSprite[j].setY(60);
				
				letterSprite[j].setVisible(true);
				// presentAsc must hold at least 6 entries, because all six sprites are filled even
				// when the level uses fewer letters.
				letterFrame[j]=presentAsc[j];
				letterSprite[j].setFrame(letterFrame[j]);
	
				blankSprite[j].setX(90+j*13);
				blankSprite[j].setY(25);
				letterSprite[j].setVisible(true);
				blankFrame[j]=26;
				blankSprite[j].setFrame(blankFrame[j]);
				}
			
			for ( int j=0;j<presentNumLetters;j++){
				letterFlags[j]=false;
				letterSprite[j].setFrame(letterFrame[j]);
				blankSprite[j].setFrame(blankFrame[j]);
				//Depending upon the number of letters, some of the squares in the panel could be disabled.
			}
			// Slots beyond the level's letter count are marked taken, so the cursor and the
			// shuffle skip them.
			for ( int j=presentNumLetters;j<6;j++){
				letterFlags[j]=true;
				letterSprite[j].setFrame(letterFrame[j]);
				blankSprite[j].setFrame(blankFrame[j]);
				//Depending upon the number of letters, some of the squares in the panel could be disabled.
			}
		
			for (int j=0;j<presentNumWords;j++){
			
				wordWidth[j]=Font.getDefaultFont().stringWidth(presentWords[j]);
				wordGuessed[j]=false;
			}
		

		
			balloonSprite.setFrame(0);
	}catch ( Exception e) {
		e.printStackTrace();
		// Any failure while building the level is reported as a memory error; initialize shows it
		// in an alert.
		throw new Exception("Memory Full");
	}

			//Calculate the word positions in the arrays wordX and wordY
			for ( i=0;i<presentNumWords-1;i++){
				wordX[i]=4;
				wordY[i]=1+i*7;

				// Two words share a row when both widths plus 15 pixels of spacing fit in 85
				// pixels; the second is placed at x 52.
				if ( (wordWidth[i]+wordWidth[i+1]+3*5)<85){		//if there is space to write two words, write two wors
					i++;
					wordX[i]=52;
					wordY[i]=wordY[i-1];
				}
			}
			
			wordX[presentNumWords-1]=4;

			//Next, the y position of the last word is decided
			if ( wordY[presentNumWords-2]==wordY[presentNumWords-3]){

				wordY[presentNumWords-1]=1+(presentNumWords-1)*7;
			}
			else{

				wordY[presentNumWords-1]=1+(presentNumWords-1)*7+7;
			}
			wrongWordCounter=0;
			wrongWord=false;

			cursorPosition=0;
			letterCounter=0;
	
			balloonFrame=0;
			characterFrame=timeBlinkCounter=0;
			up=true;
			down=false;
			saved=false;
			notRepaint=false;
			playerWord="";
			System.gc();
			}
		else{
			gameOver=true;
		}
	}

	/**
	 * Counts filled high score entries from the top, stopping at the first empty one.
	 */
	private static void getLength(){
		last=0;
		for(int i=0;i<5;i++)
			if(Resources.highscore[i]!=null)
				last++;
			else
				return;
	}
	
	private static boolean saveScore(){
		// Entries are stored as score, level and name, each ending in a dot; getScore reads the
		// text before the first dot.
		String score=Resources.score+"."+Record.getLevel(Resources.level)+"."+Resources.name+".";
		getLength();
		for(int i=0;i<5;i++){
			if(Resources.highscore[i] == null){
				Resources.highscore[i]=score;
				score=null;
				return true;
			}
			if(Resources.score>getScore(Resources.highscore[i])){
				if(i==4){
					Resources.highscore[i]=score;
					return true;
				}
				else{
					// Shifts lower entries down one place to open slot i; when the table is full
					// the last entry is dropped.
					for(int j=last;j>i;j--){
						if(j>=5)
							j--;
						Resources.highscore[j]=Resources.highscore[j-1];
					}
					Resources.highscore[i]=score;
					return true;
				}
			}
		}
		return false;
	}

	private static int getScore(String s) {
		int l=0;
		char c;
		String str="";
		// Expects a dot in s; without one charAt runs past the end and throws.
		do{
			c=s.charAt(l);
			if(c!='.')
				str+=c;
			l++;
		}while(c!='.');
		return Integer.parseInt(str.trim());
	}
	public void countdownPlay(){
		if(Resources.withSound)	
			try {
				countdownSound.play(1);
			} catch (Exception e) {}
	}
}
