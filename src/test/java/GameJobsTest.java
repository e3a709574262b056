/*
 * Plays whole games of TwirlEmUpMIDlet in the headless emulator through the Emulator helpers. Each
 * test reaches the main menu, starts a game under a name, then presses keys and commands on the
 * display's event thread and reads the game's private fields by reflection. Levels end by
 * submitting every word or by running the clock down. The tests share the static state of
 * Resources (name, score, level, highscore) with the game, and the stored table with the record
 * store. The @After method clears the game loop's flags, so a test that stops mid-game leaves its
 * loop free to finish.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** Jobs 3 to 8: a game from the name form to the high score table. */
public class GameJobsTest
{
	private GameScreen game;

	/** The thread that runs the game loop of the last game played. */
	private Thread loop;

	/**
	 * Sets running to false, gamePaused to true and GameScreen.ready to true on the last game, so
	 * its loop can return.
	 */
	@After
	public void stopTheGameLoop()
	{
		Emulator.stop(game);
	}

	static int score(GameScreen game) throws Exception
	{
		return Emulator.number(game, "playerScore");
	}

	/**
	 * Relies on each word set listing its six-letter word last, which RulesTest checks for all
	 * five sets.
	 */
	static String allLetters(GameScreen game)
	{
		String[] words = game.presentWordSet.getWords();
		return words[words.length - 1];
	}

	/**
	 * Waits until the game is on this level with its clock running and no level change pending,
	 * then checks that the letters are dealt in ascending order.
	 */
	static void awaitLevel(final GameScreen game, final int level) throws Exception
	{
		Emulator.until("level " + level, new Callable<Boolean>() { public Boolean call() throws Exception {
			return Emulator.number(game, "level") == level && !game.isNextLevel && game.timer.isRunning();
		} });
		assertArrayEquals(game.presentWordSet.getAscLetters(), (int[])Emulator.field(game, "letterFrame"));
		// Each level starts 18 s shorter, within 5 s of slack: level 0 gets 132000 ms, level 1
		// gets 114000 ms and level 4 gets 60000 ms.
		assertEquals(132000 - 18000 * level, game.timer.getTime(), 5000);
	}

	/** Waits until the clock shows less than the given time. */
	static void awaitClockBelow(final GameScreen game, final int time) throws Exception
	{
		Emulator.until("the clock to run", new Callable<Boolean>() { public Boolean call() {
			return game.timer.getTime() < time;
		} });
	}

	@Test
	public void newGameAsksForANameOfSixAtMostAndCancelReturnsToAMenu() throws Exception
	{
		MainMenu menu = MenuJobsTest.menu();
		Emulator.select(menu, "New Game");
		Top top = Emulator.await(Top.class);
		// The name field takes six characters at most.
		assertEquals(6, ((TextField)top.get(0)).getMaxSize());
		Emulator.command(top, (Command)Emulator.field(top, "back"));
		// An empty name is stored as "Noname".
		game = Emulator.newGame(Emulator.await(MainMenu.class), "");
		assertEquals("Noname", Resources.name);
		assertEquals(0, score(game));
	}

	@Test
	public void playingALevelWithTheKeys() throws Exception
	{
		game = Emulator.newGame(MenuJobsTest.menu(), "ANNA");
		assertEquals("ANNA", Resources.name);
		// RIGHT moves the cursor from slot 0 to slot 1, and two LEFTs go 1 → 0 → 5, so the cursor
		// wraps around six slots.
		Emulator.action(game, Canvas.RIGHT);
		assertEquals(1, Emulator.number(game, "cursorPosition"));
		Emulator.action(game, Canvas.LEFT);
		Emulator.action(game, Canvas.LEFT);
		assertEquals(5, Emulator.number(game, "cursorPosition"));
		// letterFrame holds letters as 0 to 25, counted from 'A'.
		char last = (char)('A' + ((int[])Emulator.field(game, "letterFrame"))[5]);
		Emulator.action(game, Canvas.FIRE);
		Emulator.action(game, Canvas.FIRE);
		assertEquals(last, ((String)Emulator.field(game, "playerWord")).charAt(0));
		// 9 gives back the last letter taken, 8 clears the word, and 7 is pressed before the
		// submit, which looks up each letter's slot afresh.
		Emulator.key(Canvas.KEY_NUM9);
		assertEquals(String.valueOf(last), Emulator.field(game, "playerWord"));
		Emulator.key(Canvas.KEY_NUM8);
		assertEquals("", Emulator.field(game, "playerWord"));
		Emulator.key(Canvas.KEY_NUM7);

		String word = game.presentWordSet.getWords()[0];
		Emulator.submit(game, word);
		assertEquals(10, score(game));
		assertEquals("", Emulator.field(game, "playerWord"));

		// The word without its first letter scores nothing and brings up the X mark through
		// wrongWordCounter.
		Emulator.submit(game, word.substring(1));
		assertEquals(10, score(game));
		Emulator.until("the X", new Callable<Boolean>() { public Boolean call() throws Exception {
			return Emulator.number(game, "wrongWordCounter") > 0;
		} });
		int held = game.timer.getTime();
		Emulator.sleep(300);
		// While the wrong-word mark is up, the clock holds, and afterwards it runs on below the
		// held time.
		if(((Boolean)Emulator.field(game, "wrongWord")).booleanValue())
			assertEquals(held, game.timer.getTime());
		awaitClockBelow(game, held);
	}

	@Test
	public void fiveLevelsByEveryWordOrByTheAllLettersWordWhenTimeIsUp() throws Exception
	{
		game = Emulator.newGame(MenuJobsTest.menu(), "ANNA");
		String[] words = game.presentWordSet.getWords();
		for(int i = 0; i < words.length; i++)
			Emulator.submit(game, words[i]);
		// Each word scores 10 and the whole set adds 100. The level change then adds 50, as the
		// check after awaitLevel shows.
		assertEquals(words.length * 10 + 100, score(game));
		awaitLevel(game, 1);
		assertEquals(words.length * 10 + 150, score(game));
		for(int level = 1; level < 5; level++)
		{
			int before = score(game);
			// On levels 1 to 3, the six-letter word (10) and the run-down clock move the game on
			// with 60 points in all. On level 4 the run-down ends the game without a bonus. With 8
			// words on level 0 this gives 80 + 150 + 180 + 10 = 420.
			Emulator.submit(game, allLetters(game));
			Emulator.runOutTheClock(game);
			if(level < 4)
			{
				awaitLevel(game, level + 1);
				assertEquals(before + 60, score(game));
			}
		}
		GameOverCanvas over = Emulator.await(GameOverCanvas.class);
		assertEquals(5, Resources.level);
		assertEquals(words.length * 10 + 150 + 3 * 60 + 10, Resources.score);
		Emulator.key('5');
		Emulator.await(HighScore.class);
	}

	@Test
	public void everyWordOnTheLastLevelEndsTheGameAtLevelFive() throws Exception
	{
		game = Emulator.newGame(MenuJobsTest.menu(), "ANNA");
		int score = 0;
		for(int level = 0; level < 5; level++)
		{
			awaitLevel(game, level);
			String[] words = game.presentWordSet.getWords();
			for(int i = 0; i < words.length; i++)
				Emulator.submit(game, words[i]);
			// Each level scores 10 per word plus 100, and adds 50 when a next level follows.
			// Clearing level 4 ends the game at level 5.
			score += words.length * 10 + 100 + (level < 4 ? 50 : 0);
		}
		Emulator.await(GameOverCanvas.class);
		assertEquals(5, Resources.level);
		assertEquals(score, Resources.score);
		Emulator.key('5');
	}

	/** Empties the table in memory, as a new start of the program has it. */
	static void forgetScores()
	{
		for(int i = 0; i < 5; i++)
			Resources.highscore[i] = null;
	}

	/** Plays a game of one word, or of none, up to the game over screen. */
	private GameOverCanvas playUntilGameOver(MainMenu menu, boolean oneWord) throws Exception
	{
		// Ends the loop of a game played earlier in the same test before a new one starts. The new
		// game's loop thread t is kept for the join.
		Emulator.stop(game);
		game = Emulator.newGame(menu, "ANNA");
		loop = game.t;
		if(oneWord)
			Emulator.submit(game, game.presentWordSet.getWords()[0]);
		Emulator.runOutTheClock(game);
		// gameOver is set while the GameScreen is still current, showing the words, and only then
		// does GameOverCanvas follow.
		Emulator.until("the game over", new Callable<Boolean>() { public Boolean call() {
			return game.gameOver;
		} });
		assertSame(game, Emulator.current());
		return Emulator.await(GameOverCanvas.class);
	}

	@Test
	public void gameOverShowsTheWordsThenTheGameOverScreenThenHighScoresOrTheMenu() throws Exception
	{
		// With an empty table, a one-word game of 10 points enters it. '5' then shows the high
		// scores, and the game's loop thread must end.
		forgetScores();
		playUntilGameOver(MenuJobsTest.menu(), true);
		assertEquals(10, Resources.score);
		assertTrue(game.high);
		Emulator.key('5');
		Emulator.await(HighScore.class);
		loop.join(Emulator.WAIT);
		assertFalse(loop.isAlive());
		Emulator.key('5');

		// With all five entries at 50, a game of no words is not entered, and '5' leads to the
		// main menu instead.
		for(int i = 0; i < 5; i++)
			Resources.highscore[i] = "50.1.BOB.";
		playUntilGameOver(Emulator.await(MainMenu.class), false);
		assertFalse(game.high);
		Emulator.key('5');
		Emulator.await(MainMenu.class);
	}

	@Test
	public void highScoresAreKeptInTheRecordStoreAcrossRestarts() throws Exception
	{
		// The "file" record store outlives the restart at the second Emulator.menu. Deleting it
		// first keeps earlier runs out of the table.
		MainMenu menu = Emulator.menu("file");
		Record.delete();
		forgetScores();
		playUntilGameOver(menu, true);
		Emulator.stop(game);
		game = null;
		// Empties the table in memory so that only loading from the store at start-up can give
		// back the entry, written as score, level and name, each ending in a dot.
		forgetScores();

		menu = Emulator.menu("file");
		assertEquals("10.1.ANNA.", Resources.highscore[0]);
		Emulator.select(menu, "High Scores");
		Emulator.await(HighScore.class);
		Emulator.key('5');
		assertSame(menu, Emulator.await(MainMenu.class));
	}

	@Test
	public void aSoftKeyPausesAndContinueGoesOnEveryTime() throws Exception
	{
		game = Emulator.newGame(MenuJobsTest.menu(), "ANNA");
		// the phone pauses and resumes the program: the game stays on the screen
		MIDletAccess phone = MIDletBridge.getMIDletAccess(Emulator.midlet);
		phone.pauseApp();
		phone.startApp();
		// a key, handled after any screen change that the resume queued, so current() is settled
		Emulator.key(Canvas.KEY_NUM8);
		assertSame(game, Emulator.current());
		for(int i = 0; i < 10; i++)
		{
			// The soft keys arrive as -6 and -7. Either one pauses the game into a main menu of
			// seven entries, led by Continue.
			Emulator.key(i % 2 == 0 ? -6 : -7);
			MainMenu menu = Emulator.await(MainMenu.class);
			assertEquals("Continue", menu.getString(0));
			assertEquals(7, menu.size());
			// The first sleep lets a tick already under way land, so the second one can show that
			// the clock holds.
			Emulator.sleep(50);
			int paused = game.timer.getTime();
			Emulator.sleep(250);
			assertEquals(paused, game.timer.getTime());

			Emulator.select(menu, "Continue");
			Emulator.await(GameScreen.class);
			awaitClockBelow(game, paused);
			// A change in yCharacter after Continue shows that the game screen is being painted
			// again.
			final int y = Emulator.number(game, "yCharacter");
			Emulator.until("the game screen to paint again", new Callable<Boolean>() { public Boolean call() throws Exception {
				return Emulator.number(game, "yCharacter") != y;
			} });
		}

		// New Game from the pause menu ends the paused game's loop
		loop = game.t;
		Emulator.key(-6);
		game = Emulator.newGame(Emulator.await(MainMenu.class), "ANNA");
		loop.join(Emulator.WAIT);
		assertFalse(loop.isAlive());
	}
}
