/*
 * Holds the game's shared constants and mutable state as static fields: screen colours, fonts,
 * menu IDs, tone data, the player's level, score, name and high-score slots, and the instruction
 * and about texts. getString returns a menu label in the device language. It reads the
 * microedition.locale property, looks it up in supportedLocales, and uses the matching row of
 * strings, indexed by an ID_GAME_* key. Nothing here is ever reset, so values such as score and
 * name persist between screens until another class overwrites them.
 */
import javax.microedition.lcdui.Font;

public class Resources
{
  //colors
  public static final int BLACK            = 0x00000000; //the screen will be black
  public static final int WHITE            = 0xffffffff; //the screen will be white
  public static final int RED              = 0x00ff0000; //the screen will be red
  public static final int BLUE             = 0x000000ff; //the screen will be blue
  /**
   * SplashCanvas.paint fills its 176x208 area with BACKGROUND before drawing the splash image.
   */
  public static final int BACKGROUND       = 0x00fff568; //the screen will have this background
  public static final int BACKGROUND2      = 0x00fbaf5d;
                                                           
  //fonts
  public static final Font font1 = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  /**
   * Each font is built once, when the class is loaded, and then shared by reference.
   */
  public static final Font font2 = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
  public static final Font font3 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_UNDERLINED | Font.STYLE_BOLD, Font.SIZE_SMALL);
  public static final Font font4 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD , Font.SIZE_LARGE);
  
  //menu constants
  public static final int ID_GAME_NEW          = 0;
  /**
   * These IDs are column indexes into every row of strings. Each row holds 13 entries, so the
   * valid keys are 0 to 12; for example, ID_GAME_NAME = 12 selects the last entry.
   */
  public static final int ID_GAME_OPTIONS      = 1;
  public static final int ID_GAME_HIGHSCORES   = 2;
  public static final int ID_GAME_INSTRUCTIONS = 3;
  public static final int ID_GAME_ABOUT        = 4;
  public static final int ID_GAME_CONTINUE     = 5;
  public static final int ID_GAME_BACK         = 6;
  public static final int ID_GAME_MORE         = 7;
  public static final int ID_GAME_EXIT         = 8;
  public static final int ID_GAME_LEVEL        = 9;
  public static final int ID_GAME_SOUNDS       = 10;
  public static final int ID_GAME_VIBRA        = 11;
  public static final int ID_GAME_NAME         = 12;
  
  
  
  
  /**
   * StringTimer.dec checks this flag before asking the game screen to play the countdown sound.
   */
  public static boolean withSound = true;
  
  
  
  /**
   * Tone data is kept as static byte arrays; this class only stores them and never plays them.
   */
  public static byte[] countdownSoundByte = new byte[]       {2,74,58,64,4,0,15,28,-126,100,33,2,100,33,2,100,0};
  public static byte[] correctSoundByte = new byte[]         {2,74,58,64,4,0,17,28,86,-120,53,68,-106,-94,-120,-48,0};
  public static byte[] nextLevelSoundByte = new byte[]         {2,74,58,64,4,0,19,28,-125,81,73,56,-106,-119,-56,-109,-119,-122,-128,0};
  public static byte[] wrongSoundByte = new byte[]           {2,74,58,64,4,0,15,28,-125,-116,73,86,32,-101,0,0};
  

  /**
   * A locale matches only on exact string equality. So "en-US" or "fi" matches nothing and falls
   * back to row 0. The order of this array must match the row order of strings.
   */
  private static final String[] supportedLocales = {"en", "fi-FI", "fr", "de"}; 

  /**
   * Each row must hold one entry per ID_GAME_* constant, in the same order, or lookups return the
   * wrong label.
   */
  private static final String[][] strings = 
  {
    { //locale 0, en
      "New Game","Settings","High Scores","Instructions", "About", "Continue", "Back", "More", "Exit Game", 
      "Level", "Sounds", "Shakes", "Twirl Em' Up"
    }
    ,{ //locale 1, fi-FI (Finnish)
      "Uusi peli","Asetukset","Huipputulokset","Peliohjeet", "Tietoja", "Jatka", "Poist", "Jatka", "Poistu",
      "Vaikeusaste", "Peliaanet", "Varinatehosteet", "Twirl Em' Up"
    }
    ,{ //locale 2, fr (French)
      "Nouveau jeu",  "Parametre","Scores","Instructions", "A propos", "Continuer", "Retour", "Suite", "Sortir", 
      "Niveau", "Sons", "Vibrations", "Twirl Em' Up"
    }
    ,{ //locale 3, de (German)
      "Neues Spiel","Einstellungen","Rekord","Anleitung", "Uber", "Weiter", "Zuruck", "Weiter", "Beenden",
      "Ebene", "Ton", "Vibrationen", "Twirl Em' Up"    }
  };


  //variables for game states
  public static int level = 0;
  public static int score = 0;
  public static String name = null;
  /**
   * There are five high-score slots, all null until something fills them.
   */
  public static String[] highscore  = {null, null, null, null, null};
  public static String RECORD_STORE_NAME = "twirlDB";
  
  public static String getString(int key)
  {
    // The locale is read again on every call rather than cached.
    String locale = System.getProperty("microedition.locale");
    // Mapping null to "" keeps the equals call below from failing. The empty string matches no
    // supported locale and so falls back to English.
    if(locale == null)
      locale = "";

    // The value -1 marks "no supported locale found".
    int localeIndex = -1;

    for(int i=0; i<supportedLocales.length; i++)
    {
      if(locale.equals(supportedLocales[i]))
      {
        localeIndex = i;
        break;
      }
    }

    // For example, locale "de" gives index 3, and key 6 returns "Zuruck"; locale "en-GB" leaves
    // -1, so key 6 returns "Back". A key outside 0 to 12 throws ArrayIndexOutOfBoundsException.
    if(localeIndex == -1)
      return strings[0][key];
    else
      return strings[localeIndex][key];
  }


//InstructionsString
  public final static String instructionString = "The words in the world have been twirled. Form all the words you can out of the given letters. \n \n Guess the the last word that uses all the letters in order to move up to next level. Every word merits you 10 points and every level gives you 50 bonus points. \n \n Use the the Right and Left keys to move the cursor.  To select the letter, use the fire key. "
  + " Press <7> to twirl the letters, <8> to clear the chosen letters, <9> to undo the last letter chosen, and <0> to finally submit the guessed word. \n \nYou are under time pressure to guess the words so hurry and beat the clock. \n \n Play now!";  
  
//About
  public final static String aboutString = " Twirl Em' Up v1.0\n\n Lead Programmer: Alex Moreno (OJT)\n\n Lead Designer: Dana Cortez (OJT)\n\n Managing Director: Sam T. Holloway\n\n Content Dev Senior Manager:\n Jordan K. Mills\n\n Studio Team:\n Kim A. Lowe\n Terry B. Nash\n Robin E. Fisk\n Casey L. Ward\n Morgan D. Hale\n Jamie F. Cole\n Drew G Pratt\n Quinn H. Ross\n Avery J Stone\n Riley M. Banks\n Taylor Reed (OJT)\n Jesse Park (OJT)\n Parker Lane (OJT)\n Logan Price (OJT)\n Alex Moreno (OJT)\n Cameron Frost (OJT)\n Skyler Dunn \n(OJT)\n\n Copyright (c) 2003\nExample Games Studio\nAll Rights Reserved";
  
}
