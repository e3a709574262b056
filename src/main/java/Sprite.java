/*
 * Draws one frame of an animation from an image that lays all frames side by side in a single row.
 * The constructor checks that the image's height and per-frame width match the requested size.
 * paint then limits drawing to a frame-sized window at (x, y) and shifts the image left so that
 * only the current frame falls inside that window. setFrame accepts only indexes the strip
 * actually holds.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite
{

  private Image image = null;
  private int   x;
  private int   y;
  private int width;
  private int height;
  private int numFrames;
  private int frame;
  /**
   * When false, paint draws nothing, but position and frame are kept.
   */
  private boolean visible = true;

  //--------------------------------------------------------------------------------------------

  public Sprite (Image image, int width, int height, int numFrames) throws Exception
  {
    this.image = image;
    this.width = width;
    this.height = height;
    this.numFrames = numFrames;
    // The strip must be exactly one frame high.
    if ( image.getHeight() != height )
    {
      throw new Exception("Height not correct: " + height + " must be: " + image.getHeight());
    }
    // Integer division is used here. For example, a 120-pixel-wide image with 4 frames needs width
    // 30, and a 121-pixel image would also pass, since 121/4 = 30.
    if ( (image.getWidth() / numFrames) != width )
    {
      throw new Exception("Width not correct:" + width + " must be: " + image.getWidth());
    }
  }

  //--------------------------------------------------------------------------------------------

  public void paint (Graphics g)
  {
    if (visible)
    {
      g.setClip(x,y,width,height);
      // With x = 50, width = 30 and frame = 2, the image is drawn starting at x = -10. Image
      // columns 60 to 89 then land in the clip window 50 to 79.
      g.drawImage(image,x-frame*width,y,Graphics.TOP|Graphics.LEFT);
      // The clip is restored to the full 176x208 screen so that later drawing is not limited to
      // this frame.
      g.setClip(0,0,176,208);
    }
  }

  //--------------------------------------------------------------------------------------------
  //accessors and mutators

  public int getX()
  {
    return x;
  }

  //--------------------------------------------------------------------------------------------

  public void setX(int x)
  {
    this.x = x;
  }

  //--------------------------------------------------------------------------------------------

  public int getY()
  {
    return y;
  }

  public void setY(int y)
  {
    this.y = y;
  }

  //--------------------------------------------------------------------------------------------


  public int getWidth()
  {
    return this.width;
  }

  //--------------------------------------------------------------------------------------------

  public int getHeight()
  {
    return this.height;
  }

  //--------------------------------------------------------------------------------------------

  public int getFrame()
  {
    return this.frame;
  }

  //--------------------------------------------------------------------------------------------

  public void setFrame(int frame) throws Exception
  {
    // The valid range is 0 to numFrames-1; for example, with 4 frames, values 0 to 3 are accepted.
    if ( (frame > -1) && (frame <= (this.numFrames - 1)) )
    {
      this.frame = frame;
    }
    else
    {
      throw new Exception("Not correct frame number:" + frame + "-" + this.numFrames);
    }
  }

  //--------------------------------------------------------------------------------------------

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  //--------------------------------------------------------------------------------------------

  public int getNumFrames()
  {
    return this.numFrames;
  }

}
