import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts TwirlEmUpMIDlet as MicroEmulator runs it without a display, and hands keys and commands
 * to its screens on the display's own event thread, as the emulator does.
 */
class Emulator
{
	/**
	 * Milliseconds that every wait below allows before the test fails.
	 */
	static final long WAIT = 30000;

	static TwirlEmUpMIDlet midlet;

	static TwirlEmUpMIDlet start(String recordStore)
	{
		// "memory" keeps records only while running; "file" keeps them for a later start to read,
		// as the restart test needs.
		Headless.main(new String[] {"--usesystemclassloader", "--rms", recordStore, "--quiet", "TwirlEmUpMIDlet"});
		midlet = (TwirlEmUpMIDlet)MIDletBridge.getCurrentMIDlet();
		return midlet;
	}

	static TwirlEmUpMIDlet start()
	{
		return start("memory");
	}

	/** Starts the game and skips the splash with a key. */
	static MainMenu menu(String recordStore) throws Exception
	{
		start(recordStore);
		await(SplashCanvas.class);
		// Any key skips the splash; '5' is just one.
		key('5');
		return await(MainMenu.class);
	}

	/** New Game from the main menu with this name, up to the running clock. */
	static GameScreen newGame(MainMenu menu, String name) throws Exception
	{
		select(menu, "New Game");
		Top top = await(Top.class);
		((TextField)top.get(0)).setString(name);
		command(top, (Command)field(top, "ok"));
		final GameScreen game = await(GameScreen.class);
		// Returning earlier would let tests read the clock or flags before the level runs.
		until("the clock to start", new Callable<Boolean>() { public Boolean call() { return game.timer.isRunning(); } });
		return game;
	}

	/** Takes the letters of the word with Right and Fire, and submits it with 0. */
	static void submit(GameScreen game, String word) throws Exception
	{
		for(int i = 0; i < word.length(); i++)
		{
			int[] letters = (int[])field(game, "letterFrame");
			boolean[] taken = (boolean[])field(game, "letterFlags");
			int slot = 0;
			// Letters are stored as 0 for A to 25; a letter that is not free runs past the array
			// and throws.
			while(taken[slot] || letters[slot] != word.charAt(i) - 'A')
				slot++;
			// The cursor wraps and skips taken places, so Right alone reaches any free slot.
			while(number(game, "cursorPosition") != slot)
				action(game, Canvas.RIGHT);
			action(game, Canvas.FIRE);
		}
		key(Canvas.KEY_NUM0);
	}

	/** Runs the level's clock down to zero, as its own ticks would. */
	static void runOutTheClock(final GameScreen game) throws Exception
	{
		onUi(new Runnable() { public void run() {
			// Paused first, so the clock's own ticks don't run alongside these decrements.
			game.timer.pause();
			// Each dec takes 100 ms; timesUp holds at zero or below, so a clock at 60000 takes 600
			// steps.
			while(!game.timer.timesUp())
				game.timer.dec();
		} });
	}

	/** Ends the game loop of a test that stops in the middle of a game. */
	static void stop(GameScreen game)
	{
		if(game == null)
			return;
		game.running = false;
		game.gamePaused = true;
		GameScreen.ready = true;
	}

	static Displayable current()
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Waits until the current screen is of the given class. */
	static <T> T await(Class<T> type)
	{
		long end = System.currentTimeMillis() + WAIT;
		while(System.currentTimeMillis() < end)
		{
			Displayable d = current();
			if(type.isInstance(d))
				return type.cast(d);
			// Screens change on the event thread, so this one polls every 20 ms.
			sleep(20);
		}
		throw new AssertionError("no " + type.getName() + " shown; the screen is " + current());
	}

	/** Waits until the condition holds. */
	static void until(String what, Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + WAIT;
		while(!condition.call())
		{
			if(System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			sleep(20);
		}
	}

	/** Runs r on the display's event thread and waits for it. */
	static void onUi(final Runnable r) throws Exception
	{
		final Throwable[] failure = new Throwable[1];
		final boolean[] done = new boolean[1];
		// callSerially runs r after events already queued, so its return also means earlier keys
		// were handled.
		Display.getDisplay(midlet).callSerially(new Runnable()
			{
				public void run()
				{
					// Kept and rethrown on the test thread, where JUnit can report it.
					try { r.run(); }
					catch(Throwable t) { failure[0] = t; }
					synchronized(done) { done[0] = true; done.notifyAll(); }
				}
			});
		synchronized(done)
		{
			long end = System.currentTimeMillis() + WAIT;
			// Waking every 100 ms rechecks the deadline, so a stuck event thread fails after WAIT
			// instead of hanging.
			while(!done[0] && System.currentTimeMillis() < end)
				done.wait(100);
		}
		if(!done[0])
			throw new AssertionError("the event thread did not run the call");
		if(failure[0] instanceof Exception)
			throw (Exception)failure[0];
		if(failure[0] != null)
			throw (Error)failure[0];
	}

	/** Presses a key as the device does: the current screen's keyPressed gets it. */
	static void key(int keyCode) throws Exception
	{
		MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(keyCode);
		// The empty call returns only after the key's handling, so its effects are visible when
		// key returns.
		onUi(new Runnable() { public void run() {} });
	}

	/** Presses the key that the device gives to a game action (FIRE, LEFT, RIGHT). */
	static void action(Canvas canvas, int gameAction) throws Exception
	{
		// The canvas's own mapping, since game action key codes differ by device.
		key(canvas.getKeyCode(gameAction));
	}

	static void command(final Displayable d, final Command c) throws Exception
	{
		onUi(new Runnable() { public void run() { ((CommandListener)d).commandAction(c, d); } });
	}

	/** Selects the entry with this text, as the list's select key does. */
	static void select(List list, String label) throws Exception
	{
		// Labels match exactly, so they depend on the locale.
		for(int i = 0; i < list.size(); i++)
			if(list.getString(i).equals(label))
			{
				// Set first, since the listener reads the selected index when SELECT_COMMAND
				// arrives.
				list.setSelectedIndex(i, true);
				command(list, List.SELECT_COMMAND);
				return;
			}
		throw new AssertionError("no entry " + label);
	}

	/** Reads a field that the game keeps private. */
	static Object field(Object o, String name) throws Exception
	{
		// getDeclaredField sees only the object's own class, not inherited fields.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static int number(Object o, String name) throws Exception
	{
		return ((Integer)field(o, name)).intValue();
	}

	static void sleep(long ms)
	{
		// Rethrown unchecked so callers need not declare InterruptedException.
		try { Thread.sleep(ms); } catch(InterruptedException e) { throw new RuntimeException(e); }
	}
}
