/*
 * Adds a transparency test and a small integer state to a raster. Transparency is a zero alpha
 * byte in the pixel. The state constants are used by the game classes to mark sprites as active,
 * dead or inactive.
 */
import java.awt.Image;

public class Sprite extends Raster {

  // Our own states here
  public final static int REGULAR1 = 0;
  public final static int REGULAR2 = 1;
  public final static int UP = 2;
  public final static int DEAD = 3;
  public final static int NON = 4;
  public final static int DEAD2 = 5;
  /**
   * Starts at REGULAR1; kenny.run skips update for any sprite in state NON.
   */
  int state=REGULAR1;

  public Sprite (Image img) {
    super (img);
  } 

  // My methods
  public boolean isTrans (int x, int y) {

    // Off screen or across the stream?
    if (x < 0 || y < 0 || x >= width || y >= height)
      return false;

    // Alpha 0 means transparent. Points outside the sprite report false, meaning "not
    // transparent", so callers such as checkTrans bounds-check first.
    if (getPixel(x, y) >> 24 == 0)
      return true;
    
    // No it wasn't
    return false;

  } // trans

  // Current state
  public int getState () {
    return state;
  } // get state

  // advance the state
  public int nextState () {
    // The post-increment and modulo 4 cycle 0, 1, 2, 3, 0, so NON and DEAD2 are never reached this
    // way; from NON (4) it goes to 5 % 4 = 1. The previous state is returned.
    int old = state++;
    state %= 4;
    return old;
  } // next state

  // Or should I say set it?  You know you can go wrong by
  // going backwards
  public int setState (int st) {
    // Accepts any int unchecked and returns the previous state.
    int old = state;
    state = st;
    return old;
  } // change state


}
