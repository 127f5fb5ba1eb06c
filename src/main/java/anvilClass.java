/*
 * Makes a sprite that falls under constant acceleration. Each tick update removes it from the
 * field, adds yacc to yvel and moves it down by yvel. It then scans the swept area for an opaque
 * sprite. A hit marks that sprite DEAD and the anvil NON; reaching the floor also makes it NON.
 * Otherwise it clamps to the floor and is drawn again.
 */
import java.awt.Image;
import java.awt.Point;

public class anvilClass extends MobileSprite {
  
  int floor;
  
  public anvilClass (Image img) {
    super (img);
    // With 8 px per tick squared from rest, velocities run 8, 16, 24, so the anvil sits 8, 24 and
    // 48 px below its start after three ticks.
    yacc = 8;
  } // anvil constructor
  
  public String toString() {
    return "anvil";
  } // to String
  
  public synchronized void update (Playfield screenRaster) {
    
    // Remember the floor level we setup
    int floor = screenRaster.getFloor();
    
    // My poor little point
    Point loc = screenRaster.getSpritePos(this);
    // Returns when the anvil is not on the field, e.g. before the first mouse click drops it.
    if (loc==null) // gone ot got
      return;
      
    // Don't make me all smelly
    screenRaster.removeSprite(this);
    
    // say moo to gravity
    yvel += yacc;
    // The anvil was already removed above, so the kill scan cannot find its own pixels. Each early
    // return leaves it off the field until a click puts it back.
    int xpos = loc.x;
    int ypos = loc.y + yvel;
    
    // am I killing anyone?
    // get their sprite class if so
    Sprite killed;
    // The scan starts at the new bottom edge and covers the yvel rows just fallen.
    if ((killed = checkKill(screenRaster, yvel, xpos, ypos+height))!=null) {
      killed.setState(Sprite.DEAD);
      setState(Sprite.NON);
      return;
    }
    
    // did I break anything?
    if (loc.y+height>=floor) {
      setState(Sprite.NON);
      return;
    }
    
    // truncate yourself to the floor, or die trying
    if (ypos+height>floor)
      ypos = floor-height;
    
    // put me down
    screenRaster.putSprite(this, xpos, ypos);
    
  } // update ...
  
  // What did we hit?
  protected Sprite checkKill (Playfield screenRaster, int dy, int xp, int yp) {
    
    // Scans upward from row yp for dy rows, e.g. yp 300 and dy 16 cover rows 300 down to 285, at
    // columns xp and xp + width; then it scans row yp across the width. A dy of 0 or less skips
    // the first loop.
    Sprite spr;
    
    // Scan down both edges over the distance just fallen
    for (int i=yp; i>yp-dy;i--) {
      if ((spr=screenRaster.checkTrans(xp, i)) == null)
        spr=screenRaster.checkTrans(xp+width, i);
        
      // If found something or else keep going
      if (spr!=null)
        return spr;
    }
      
    // Or scan along the bottom edge
    for (int i=xp;i<xp+width;i++)
      if ((spr=screenRaster.checkTrans(i,yp))!=null)
        return spr;
        
    // missed them all??  I must not be that good.
    return null;
      
  } // checkKill
  
  // Here's the floor set
  public void setFloor (int fl) {
    floor = fl;
  } // floor
 
  // If the state resets, reset my velocity too.
  public int setState (int st) {
    // Resetting yvel makes each new drop start from rest; kenny's mouse handler sets REGULAR1
    // before placing the anvil.
    if (st==Sprite.REGULAR1)
      yvel=0;
    return super.setState(st);
  } // setState
    
} // anvilClass
