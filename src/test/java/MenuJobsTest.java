/*
 * Checks the screens around a game: the splash, the main menu in the device's language, Settings,
 * Instructions, About and Exit. Each test starts a fresh midlet, on the "memory" record store
 * unless stated otherwise, and walks the screens through the Emulator helpers. The @After method
 * clears microedition.locale, so later tests get the English texts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 1, 2, 9, 10 and 11: the splash, the main menu and the screens it opens. */
public class MenuJobsTest
{
	@After
	public void englishAgain()
	{
		System.clearProperty("microedition.locale");
	}

	static MainMenu menu() throws Exception
	{
		return Emulator.menu("memory");
	}

	@Test
	public void splashThenMainMenuWithItsSixEntries() throws Exception
	{
		long started = System.currentTimeMillis();
		Emulator.start();
		Emulator.await(SplashCanvas.class);
		List menu = Emulator.await(MainMenu.class);
		// The splash stays for about five seconds; 4990 ms leaves 10 ms of timing slack.
		assertTrue(System.currentTimeMillis() - started >= 4990);
		assertEquals("Twirl Em' Up", menu.getTitle());
		String[] entries = {"New Game", "Settings", "High Scores", "Instructions", "About", "Exit Game"};
		assertEquals(entries.length, menu.size());
		for(int i = 0; i < entries.length; i++)
			assertEquals(entries[i], menu.getString(i));
	}

	@Test
	public void anyKeySkipsTheSplash() throws Exception
	{
		Emulator.start();
		SplashCanvas splash = Emulator.await(SplashCanvas.class);
		// a quick double press: the second key reaches the splash before the menu is shown
		MIDletBridge.getMIDletAccess(Emulator.midlet).getDisplayAccess().keyPressed('5');
		Emulator.key('5');
		Emulator.await(MainMenu.class);
		// Once skipped, even by two quick keys, the splash's timer field is null.
		assertNull(Emulator.field(splash, "timer"));
	}

	@Test
	public void mainMenuInTheDevicesLanguage() throws Exception
	{
		// The bare "fi" gets the English texts while "fi-FI", "fr" and "de" get their own, so the
		// lookup does not go by the first two letters alone. Entry 5 is Exit.
		String[][] firstAndLast = {{"fi-FI", "Uusi peli", "Poistu"}, {"fr", "Nouveau jeu", "Sortir"},
			{"de", "Neues Spiel", "Beenden"}, {"fi", "New Game", "Exit Game"}};
		for(int i = 0; i < firstAndLast.length; i++)
		{
			// Set before menu() starts a new midlet, so its menu is built under this locale.
			System.setProperty("microedition.locale", firstAndLast[i][0]);
			List menu = menu();
			assertEquals(firstAndLast[i][1], menu.getString(0));
			assertEquals(firstAndLast[i][2], menu.getString(5));
		}
	}

	@Test
	public void settingsTurnSoundsOffAndOnAndResetScores() throws Exception
	{
		MainMenu menu = menu();
		Emulator.select(menu, "Settings");
		List settings = Emulator.await(OptionList.class);
		assertEquals("Turn off Sounds", settings.getString(0));
		Emulator.select(settings, "Turn off Sounds");
		// Turning sounds off clears Resources.withSound, shows the "Sounds off" alert and returns
		// to the same menu. The entry then reads "Turn on Sounds".
		assertFalse(Resources.withSound);
		assertEquals("Sounds off", Emulator.await(Alert.class).getString());
		assertSame(menu, Emulator.await(MainMenu.class));

		Emulator.select(menu, "Settings");
		settings = Emulator.await(OptionList.class);
		Emulator.select(settings, "Turn on Sounds");
		assertTrue(Resources.withSound);

		// Writes an entry to the record store so that Reset Scores has a store to remove.
		// listRecordStores gives null once none is left.
		Resources.highscore[0] = "10.1.ANNA.";
		Record.open();
		Record.save();
		Record.close();
		Emulator.select(menu, "Settings");
		Emulator.select(Emulator.await(OptionList.class), "Reset Scores");
		assertEquals("Scores Reset", Emulator.await(Alert.class).getString());
		assertNull(Resources.highscore[0]);
		assertNull(RecordStore.listRecordStores());
		Emulator.await(MainMenu.class);
	}

	@Test
	public void instructionsAndAboutEachGoBack() throws Exception
	{
		MainMenu menu = menu();
		String[][] screens = {{"Instructions", "Press <7> to twirl"}, {"About", "Twirl Em' Up v1.0"}};
		for(int i = 0; i < screens.length; i++)
		{
			Emulator.select(menu, screens[i][0]);
			Form form = Emulator.await(Form.class);
			assertEquals(screens[i][0], form.getTitle());
			// Each screen is found by its title and a fragment of its text.
			assertTrue(((StringItem)form.get(0)).getText().indexOf(screens[i][1]) >= 0);
			Emulator.command(form, (Command)Emulator.field(form, "back"));
			assertSame(menu, Emulator.await(MainMenu.class));
		}
	}

	@Test
	public void exitGameEndsTheMidlet() throws Exception
	{
		MainMenu menu = menu();
		Emulator.select(menu, "Exit Game");
		// After Exit Game, the emulator's current MIDlet is no longer this one.
		assertNotSame(Emulator.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
