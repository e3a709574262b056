import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task that advances a level, then clears both next level flags even if advancing throws.
 */
class NextLevelTask extends TimerTask {

  private final Timer timer;

  private final GameScreen gameScreen;

  NextLevelTask(GameScreen gameScreen, Timer timer) {
    this.gameScreen = gameScreen;
    this.timer = timer;
  }

  public void run() {
    // Holds the GameScreen's lock, as paint does, so no paint sees the level half changed.
    synchronized (gameScreen) {
      // A failing nextLevel is dropped so the flags are still cleared below.
      try {
        gameScreen.nextLevel();

      } catch (Exception e) {
      }
      gameScreen.isNextLevel = false;
      gameScreen.nextLevelOnce = false;
    }

    // Runs whether or not nextLevel threw, ending this one-shot timer.
    timer.cancel();
  }
}
