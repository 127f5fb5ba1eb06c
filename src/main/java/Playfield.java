/*
 * Keeps a raster that composites sprites over a saved copy of its background. Each registered
 * sprite maps to its top-left position. putSprite erases a sprite at its old spot by copying back
 * background pixels, then draws its opaque pixels at the new spot. checkTrans hit-tests a screen
 * point against the opaque pixels of every sprite. The floor value is only stored here, for the
 * game classes to read and set.
 */
import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;

class Playfield extends Raster {

  // Attributes
  Hashtable spriteList = new Hashtable ();
  /**
   * Drawing writes only to this raster, never to myBG, so myBG keeps the pixels that delSprite
   * restores under an erased sprite.
   */
  Raster myBG;
  int floor; // floor


  public Playfield (Image img) {

    // Raster's constructor
    super(img);

    // Hang that background on the side for safe keeping
    myBG = new Raster(img);

  } // constructor

  // Build from an existing background raster
  public Playfield (Raster r, Component root) {
    // This raster's pixels come from rendering r, while r itself is kept by reference as the
    // background.
    super (r.toImage(root));
    myBG = r;
  }

  /**
   * Converts the point into each sprite's local coordinates, e.g. a sprite at (100,50) and a point
   * (120,60) give local (20,10). Hashtable enumeration order is unspecified, so when several
   * sprites overlap the point, which one is returned does not follow drawing order.
   */
  public Sprite checkTrans (int x, int y) {

    // Okay, no sprites, no action!
    if (spriteList.isEmpty())
      return null;

    // Lets get all the sprites out of the hash list
    Enumeration sprites = spriteList.keys();
    Sprite spr;
    Point loc;

    // Does any of them have a non transparent pixel at this point?
    while (sprites.hasMoreElements()) {
      spr = (Sprite) sprites.nextElement();
      loc = (Point) spriteList.get (spr);
      if (x - loc.x < 0 || y - loc.y < 0) // out side this sprites rect?
        continue;
      if (x - loc.x >= spr.width || y - loc.y >= spr.height)
        continue;
      if (spr.isTrans(x-loc.x, y-loc.y))
        continue;
      return spr; // found one
    }

    // Umm. Maybe this odd ball is transparent? Or missed?
    return null;

  } // checkTrans

  public void putSprite (Sprite spr, int x, int y) {
    // Place a sprite into the spriteList
    // Over writing it if it is an old sprite

    // Is this the first time?
    Point oldLoc = (Point) spriteList.put (spr, new Point (x, y));
    if (oldLoc == null) {
      drawSprite (spr, x, y);
    }
    else {
      // Erasing before drawing avoids leaving a trail. The erase restores background, so any other
      // sprite under the old spot loses those pixels until it is drawn again.
      delSprite (spr, oldLoc.x, oldLoc.y);
      drawSprite (spr, x, y);
    } // may

  } // put sprite

  /**
   * Same as putSprite; moving and adding are not distinguished.
   */
  public void moveSprite (Sprite spr, int x, int y) {
    putSprite (spr, x, y);
  } // move

  public void addSprite (Sprite spr, int x, int y) {
    putSprite (spr, x, y);
  } // add

  // Only the onscreen part of the sprite is drawn
  // WE ALSO DO NOT ERASE THE PREVIOUS PLACE
  public void drawSprite (Sprite spr, int x, int y) {

    // Special off/on screen junk here
    int istart = 0;
    // Clips the loops to the raster: istart and jstart skip columns and rows left of or above the
    // edge, and maxi and maxj stop at the right and bottom. For example, width 500, x 480 and a
    // sprite width of 40 give maxi 19, so columns 480 to 498 are drawn.
    int jstart = 0;
    int maxi   = spr.width;
    int maxj   = spr.height;

    // width and to left off screen?
    if (x + maxi > width)
      maxi = width-x-1;
    if (y + maxj > height)
      maxj = height-y-1;
    if (x<0)
      istart=-x;
    if (y<0)
      jstart=-y;

    // loop through the image
    for (int i=istart; i< maxi; i++)
      for (int j=jstart; j< maxj; j++) {

      int pix = spr.getPixel(i,j);

      // only draw non transparent colors
      if (pix>>24 != 0) {
        setPixel(pix, x+i, y+j);
      } // this wasn't transparent

    } //j

  } // drawSprite

  /**
   * Erases first because delSprite(spr) looks the position up in spriteList, which the remove then
   * clears.
   */
  public void removeSprite (Sprite spr) {
    delSprite(spr);
    spriteList.remove(spr);
  }

  /**
   * Does nothing for a sprite that is not registered.
   */
  public void delSprite (Sprite spr) {
    // There is a sprite?
    if (spriteList.isEmpty())
      return;
    Point pt = (Point) spriteList.get(spr);
    if (pt == null)
      return;
    delSprite(spr, pt.x, pt.y);
  }

  // Basically, we go into the sprites image and erase that much
  // area using myBG
  public void delSprite (Sprite spr, int x, int y) {
    // Leaves spriteList untouched; it only repaints pixels and uses the same clipping as
    // drawSprite.
    if (spr==null)
      return;

    // Special off/on screen junk here
    int istart = 0;
    int jstart = 0;
    int maxi   = spr.width;
    int maxj   = spr.height;

    // width and to left off screen?
    if (x + maxi > width)
      maxi = width-x-1;
    if (y + maxj > height)
      maxj = height-y-1;
    if (x<0)
      istart=-x;
    if (y<0)
      jstart=-y;

    // loop through the image
    for (int i=istart; i< maxi; i++)
      for (int j=jstart; j< maxj; j++) {

      int pix = spr.getPixel(i,j);

      // only draw non transparent colors
      //   with the background color
      if (pix>>24 != 0) {
        // Only the sprite's opaque pixels are restored. myBG was built from the same image as this
        // raster, so the same coordinates index it.
        setPixel(myBG.getPixel(x+i,y+j),x+i, y+j);
      } // this wasn't transparent

    } //j

  } // delSprite

  // If the sprite is still around, your point is here
  public Point getSpritePos (Sprite spr) {

    // why? You ask, sure you can have spr but check anyhow. I have tripped here.
    if (spriteList.isEmpty())
      return null;

    // Home sweet home
    return (Point) spriteList.get(spr);

  } // getSpritePos

  // Floor Launch!
  public void setFloor(int fl) {
    // anvilClass reads this as the ground line, and kennyClass and kenny.reinit move it to kenny's
    // feet.
    floor=fl;
  }

  public int getFloor () {
    return floor;
  }

  // Is it a sprite? same as contains yada yada yada
  public boolean isSprite (Sprite spr) {
    // Same test as containsSprite.
    return spriteList.containsKey(spr);
  } // isSprite

  // Contains sprite again. Someone is confused
  public boolean containsSprite (Sprite spr) {
    return spriteList.containsKey(spr);
  } // containsSprite

} // class
