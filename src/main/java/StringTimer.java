/*
 * Counts down a time in milliseconds. After start, a java.util.Timer thread calls dec every 100 ms
 * and subtracts 100 each time. dec asks the GameScreen to play a countdown sound when about ten
 * seconds remain and sound is on. pause cancels the timer and resume schedules a fresh one.
 * toString formats the remaining time as mm:ss.d.
 */
import java.util.Timer;
import java.util.TimerTask;

public class StringTimer
{

	private GameScreen gameScreen=null;
	private int currentTime;
	private Timer t;
	private TimerTask task;
	boolean running=false, paused = false;
	
	public StringTimer(int startTime,GameScreen gameScreen)
	{
		currentTime=startTime;
		this.gameScreen=gameScreen;
	}

	public void start()
	{
		running=true;
		task=new TimerTask()
    {
      public void run()
      {
        dec();
      }
    };
      t=new Timer();
			// Fixed-rate scheduling sets the first tick at 100 ms and keeps ticks aligned to the
			// 100 ms step.
			t.scheduleAtFixedRate(task,100,100);
	}
	
	public boolean timesUp()
	{
		if(currentTime<=0)
			return true;
		else
			return false;
	}
	
	public void DEBUG(String method,String message)
	{
	}
	
	public void dec()
	{
		// The count goes one step below zero, for example from 0 to -100, and the next tick then
		// cancels the timer.
		if(currentTime>=0)
		{
			// With a start time that is a multiple of 100, two ticks fall in this range, at 10100
			// and 10000.
			if(currentTime>=10000 && currentTime<=10100)
			{
				if(Resources.withSound==true)
					gameScreen.countdownPlay();
			}
			currentTime-=100;
			if(currentTime==0)
			{
				System.out.println("------Time is Zero");
			}
		}
		else
		{
			t.cancel();
			t=null;
			System.gc();
		}
	}
	
	public void pause()
	{
		// A cancelled Timer cannot be scheduled again, so resume builds a new Timer and task.
		t.cancel();
		paused = true;
	}
	
	public int getTimeInSeconds()
	{
		return currentTime/1000;
	}
	
	public int getTime()
	{
		return currentTime;
	}
	
	public boolean isRunning()
	{
		return running;
	}
	
	public void resume()
	{
		paused = false;
		task=new TimerTask()
    {
      public void run()
      {
        dec();
      }
    };
      t=new Timer();
			t.scheduleAtFixedRate(task,100,100);
	}
	
	public String toString()
	{
		if(currentTime>=0)
		{
			int time=currentTime;
			String out="";
			// For example, 75300 gives min 1, leaving 15300, then sec 15 and milli 300, which
			// formats as "01:15.3".
			int min=(time/60000);
			time=time-(min*60000);
			int sec=(time/1000);
			int milli=time%1000;
			if(min<10)
				out+="0";
			out+=min+":";
			if(sec<10)
				out+="0";
			out+=sec+".";
			out+=(milli/100);
			return out;
		}
		else
		{
			// Once the count is negative, this shows zero.
			return "00:00.0";
		}
	}
	
	
}
