/*
 * Tests the rules that the game screens rest on. It covers the StringTimer clock's text and
 * pausing, scoring of empty and repeated words, and keeping the six letters under every key. It
 * also covers inserting into the high score table and its round trip through the record store,
 * English as the fallback text, and WordBuilder's word data. Some tests drive a game started
 * through Emulator. Others build StringTimer or WordBuilder directly, or call the private
 * saveScore by reflection. The @After method stops any game and clears the locale.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

/** The rules that the jobs rest on: the clock, words, letters, the score table, texts and word sets. */
public class RulesTest
{
	private GameScreen game;

	@After
	public void stopTheGameLoop()
	{
		Emulator.stop(game);
		System.clearProperty("microedition.locale");
	}

	@Test
	public void clockShowsMinutesSecondsAndTenthsAndHoldsWhilePaused() throws Exception
	{
		// 75300 ms is 1 min, 15 s and 300 ms, shown with tenths as "01:15.3".
		assertEquals("01:15.3", new StringTimer(75300, null).toString());
		final StringTimer clock = new StringTimer(100, null);
		assertFalse(clock.timesUp());
		// Each dec takes 100 ms: 100 → 0 makes timesUp true, and a second dec gives -100 while the
		// text stays at "00:00.0".
		clock.dec();
		assertTrue(clock.timesUp());
		assertEquals("00:00.0", clock.toString());
		clock.dec();
		assertEquals(-100, clock.getTime());
		assertEquals("00:00.0", clock.toString());

		final StringTimer running = new StringTimer(60000, null);
		running.start();
		Emulator.until("a tick", new Callable<Boolean>() { public Boolean call() { return running.getTime() < 60000; } });
		running.pause();
		// Waits so that a tick under way lands before the held time is read.
		Emulator.sleep(50);
		final int held = running.getTime();
		Emulator.sleep(300);
		assertEquals(held, running.getTime());
		running.resume();
		Emulator.until("a tick after resume", new Callable<Boolean>() { public Boolean call() { return running.getTime() < held; } });
		running.pause();
	}

	@Test
	public void anEmptyWordAndAWordGuessedTwiceScoreNothing() throws Exception
	{
		game = Emulator.newGame(Emulator.menu("memory"), "ANNA");
		// Pressing 0 with no letters taken scores nothing and raises no wrong-word mark.
		Emulator.key(Canvas.KEY_NUM0);
		assertEquals(0, GameJobsTest.score(game));
		assertFalse(((Boolean)Emulator.field(game, "wrongWord")).booleanValue());

		String word = game.presentWordSet.getWords()[1];
		Emulator.submit(game, word);
		assertEquals(10, GameJobsTest.score(game));
		assertFalse(((Boolean)Emulator.field(game, "wrongWord")).booleanValue());
		// The same word a second time scores nothing, sets wrongWord and leaves guessedWords at 1.
		Emulator.submit(game, word);
		assertEquals(10, GameJobsTest.score(game));
		assertTrue(((Boolean)Emulator.field(game, "wrongWord")).booleanValue());
		assertEquals(1, Emulator.number(game, "guessedWords"));
	}

	/** The six letters and six blanks, wherever they stand. */
	private int[] lettersAndBlanks() throws Exception
	{
		int[] free = (int[])Emulator.field(game, "letterFrame");
		int[] taken = (int[])Emulator.field(game, "blankFrame");
		int[] all = new int[12];
		System.arraycopy(free, 0, all, 0, 6);
		System.arraycopy(taken, 0, all, 6, 6);
		// After sorting at the start, the six letters (0 to 25) come first and the blanks, marked
		// 26, fill index 6 onwards.
		Arrays.sort(all);
		return all;
	}

	@Test
	public void keysKeepTheSixLettersAndTheCursorSkipsTakenOnes() throws Exception
	{
		game = Emulator.newGame(Emulator.menu("memory"), "ANNA");
		int[] start = lettersAndBlanks();
		assertEquals(26, start[6]);
		// Two FIREs take slots 0 and 1 and leave the cursor on 2. LEFT then skips 1 and 0 to reach
		// 5, and RIGHT wraps from 5 past 0 and 1 back to 2.
		Emulator.action(game, Canvas.FIRE);
		Emulator.action(game, Canvas.FIRE);
		assertEquals(2, Emulator.number(game, "cursorPosition"));
		Emulator.action(game, Canvas.LEFT);
		assertEquals(5, Emulator.number(game, "cursorPosition"));
		Emulator.action(game, Canvas.RIGHT);
		assertEquals(2, Emulator.number(game, "cursorPosition"));
		assertArrayEquals(start, lettersAndBlanks());

		int[] taken = ((int[])Emulator.field(game, "blankFrame")).clone();
		for(int i = 0; i < 5; i++)
		{
			// Each press of 7 leaves the taken letters alone and keeps the emptied slots 0 and 1
			// blank.
			Emulator.key(Canvas.KEY_NUM7);
			assertArrayEquals(taken, (int[])Emulator.field(game, "blankFrame"));
			assertEquals(26, ((int[])Emulator.field(game, "letterFrame"))[0]);
			assertEquals(26, ((int[])Emulator.field(game, "letterFrame"))[1]);
		}
		// 9 gives back one letter, 8 gives back all, and 0 submits. After each of these the twelve
		// values match the start, and the counter of taken letters ends at 0.
		Emulator.key(Canvas.KEY_NUM9);
		assertArrayEquals(start, lettersAndBlanks());
		Emulator.action(game, Canvas.FIRE);
		Emulator.key(Canvas.KEY_NUM8);
		assertArrayEquals(start, lettersAndBlanks());
		Emulator.action(game, Canvas.FIRE);
		Emulator.key(Canvas.KEY_NUM0);
		assertArrayEquals(start, lettersAndBlanks());
		assertEquals(0, Emulator.number(game, "letterCounter"));
	}

	private static boolean enter(int score, String name) throws Exception
	{
		Resources.score = score;
		Resources.level = 1;
		Resources.name = name;
		Method save = GameScreen.class.getDeclaredMethod("saveScore");
		save.setAccessible(true);
		// saveScore is static, so it is invoked on null. It answers whether the score entered the
		// table.
		return ((Boolean)save.invoke(null)).booleanValue();
	}

	@Test
	public void scoresEnterTheTableInOrderAndSurviveTheRecordStore() throws Exception
	{
		Emulator.menu("memory");
		GameJobsTest.forgetScores();
		// Scores entered out of order end up sorted from highest to lowest.
		int[] scores = {30, 50, 40, 20, 10};
		for(int i = 0; i < scores.length; i++)
			assertTrue(enter(scores[i], "P" + scores[i]));
		assertArrayEquals(new String[] {"50.1.P50.", "40.1.P40.", "30.1.P30.", "20.1.P20.", "10.1.P10."}, Resources.highscore);
		// 45 goes in below 50 and pushes 10 out, and 25 then pushes 20 out. 5 is below the lowest
		// score, 25, so it is refused and the table stays as it was.
		assertTrue(enter(45, "NEW"));
		assertTrue(enter(25, "LOW"));
		assertFalse(enter(5, "OUT"));
		String[] table = {"50.1.P50.", "45.1.NEW.", "40.1.P40.", "30.1.P30.", "25.1.LOW."};
		assertArrayEquals(table, Resources.highscore);

		// Saves the table to an emptied store and clears the memory copy, so the load alone must
		// give the same five entries back.
		Record.delete();
		Record.open();
		Record.save();
		Record.close();
		GameJobsTest.forgetScores();
		Record.open();
		Record.load();
		Record.close();
		assertArrayEquals(table, Resources.highscore);
	}

	@Test
	public void textsInEnglishForAnyOtherOrNoLocale()
	{
		// With no locale, or with "en-US", the texts are English; "de" gives German.
		System.clearProperty("microedition.locale");
		assertEquals("High Scores", Resources.getString(Resources.ID_GAME_HIGHSCORES));
		System.setProperty("microedition.locale", "en-US");
		assertEquals("Continue", Resources.getString(Resources.ID_GAME_CONTINUE));
		System.setProperty("microedition.locale", "de");
		assertEquals("Weiter", Resources.getString(Resources.ID_GAME_CONTINUE));
	}

	/** True when the letters hold every letter of the word, each used once. */
	private static boolean formable(String word, char[] letters)
	{
		// Each matched letter is removed, so repeated letters need repeated copies: "ANNA" needs
		// two A and two N.
		StringBuffer left = new StringBuffer(new String(letters));
		for(int i = 0; i < word.length(); i++)
		{
			int at = left.toString().indexOf(word.charAt(i));
			if(at < 0)
				return false;
			left.deleteCharAt(at);
		}
		return true;
	}

	@Test
	public void everyWordCanBeFormedFromItsLettersAndAppearsOnce() throws Exception
	{
		WordBuilder builder = new WordBuilder(null);
		// The rows of sets and wrds run in parallel. Each word must be formable from its row's
		// letters and must first appear at its own index, so no row repeats a word.
		char[][] sets = (char[][])Emulator.field(builder, "sets");
		String[][] words = (String[][])Emulator.field(builder, "wrds");
		for(int row = 0; row < sets.length; row++)
			for(int i = 0; i < words[row].length; i++)
			{
				assertTrue(words[row][i], formable(words[row][i], sets[row]));
				assertEquals(words[row][i], i, Arrays.asList(words[row]).indexOf(words[row][i]));
			}

		// Each of the five game word sets is the row named by wordIndex[i]. It keeps that row's
		// letters in order and its word list, and ends with a six-letter word.
		assertEquals(5, WordBuilder.wordSets.length);
		for(int i = 0; i < 5; i++)
		{
			WordSet set = WordBuilder.wordSets[i];
			assertEquals(new String(sets[WordBuilder.wordIndex[i]]), letters(set));
			assertEquals(Arrays.asList(words[WordBuilder.wordIndex[i]]), Arrays.asList(set.getWords()));
			assertEquals(6, set.getWords()[set.getNumWords() - 1].length());
		}
	}

	private static String letters(WordSet set)
	{
		// Joins getLetter over getNumChars into one string, to compare with the row's letters.
		String s = "";
		for(int i = 0; i < set.getNumChars(); i++)
			s += set.getLetter(i);
		return s;
	}
}
