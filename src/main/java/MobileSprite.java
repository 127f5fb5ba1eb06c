/*
 * Adds public per-tick velocity and acceleration to a sprite. It only stores them; the subclasses'
 * update methods apply acceleration to velocity and velocity to position.
 */
import java.awt.Image;

public class MobileSprite extends Sprite {

  public MobileSprite (Image img) {
    super (img);
  } // constructor

  // My Variables ...
  public int xvel = 0;
  public int yvel = 0;
  public int xacc = 0;
  public int yacc = 0;

  // Methods ...
  public void setSpeed (int xv, int yv, int xa, int ya) {
    // Velocity goes through the two-argument form first, then acceleration is set.
    setSpeed (xv, yv);
    xacc = xa;
    yacc = ya;
  } // long setSpeed

  // Methods ...
  public void setSpeed (int xv, int yv) {
    xvel = xv;
    yvel = yv;
  } // short setSpeed

} // MobileSprite
