import java.util.Timer;
import java.util.TimerTask;

/**
 * Same as EndGameTask but leaves the running, paused and game over flags untouched.
 */
class ShowGameOverTask extends TimerTask {

  private final GameOverCanvas gameOverCanvas;

  private final Timer timer;

  private final GameScreen gameScreen;

  ShowGameOverTask(GameScreen gameScreen, GameOverCanvas gameOverCanvas, Timer timer) {
    this.gameScreen = gameScreen;
    this.gameOverCanvas = gameOverCanvas;
    this.timer = timer;
  }

  /**
   * gameOver stays as set elsewhere, so MainMenu.init drops Continue only if something else set
   * it.
   */
  public void run() {
    Thread.yield();
    gameScreen.t = null;
    gameScreen.presentWordSet = null;
    gameScreen.parent.setDisplayable(gameOverCanvas);
    timer.cancel();
  }
}
