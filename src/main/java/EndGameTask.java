/*
 * One-shot timer task that ends a game. It clears the screen's run and pause flags, marks the game
 * over, drops its thread and word set, shows the game over canvas, then cancels its own timer.
 */
import java.util.Timer;
import java.util.TimerTask;

class EndGameTask extends TimerTask {

  private final GameOverCanvas gameOverCanvas;

  private final Timer timer;

  private final GameScreen gameScreen;

  EndGameTask(GameScreen gameScreen, GameOverCanvas gameOverCanvas, Timer timer) {
    this.gameScreen = gameScreen;
    this.gameOverCanvas = gameOverCanvas;
    this.timer = timer;
  }

  public void run() {
    gameScreen.running = false;
    gameScreen.gamePaused = false;
    gameScreen.gameOver = true;
    Thread.yield();
    // Clearing t stops the repaint loop in GameThread, which runs only while t is its own thread.
    gameScreen.t = null;
    gameScreen.presentWordSet = null;
    gameScreen.parent.setDisplayable(gameOverCanvas);
    timer.cancel();
  }
}
