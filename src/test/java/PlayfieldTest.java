/*
 * Tests how Playfield draws, moves, removes and hit-tests a sprite, on a 10 by 10 blue field with
 * a 3 by 3 red sprite whose corner is see-through. JUnit makes a fresh instance per test, so each
 * test starts with a new field.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class PlayfieldTest {

  static final int BG = 0xff0000ff, RED = 0xffff0000;

  // A w by h image of one colour
  static BufferedImage image (int w, int h, int argb) {
    BufferedImage img = new BufferedImage (w, h, BufferedImage.TYPE_INT_ARGB);
    for (int x = 0; x < w; x++)
      for (int y = 0; y < h; y++)
        img.setRGB (x, y, argb);
    return img;
  } // image

  // A red 3x3 sprite whose top left pixel is transparent
  static Sprite sprite () {
    BufferedImage img = image (3, 3, RED);
    // A value of 0 has alpha 0, so this pixel is fully transparent.
    img.setRGB (0, 0, 0);
    return new Sprite (img);
  } // sprite

  Playfield field = new Playfield (image (10, 10, BG));
  Sprite spr = sprite ();

  @Test
  void drawsOpaquePixelsAndRestoresTheBackground () {
    field.putSprite (spr, 2, 2);
    // Placed at (2, 2), the transparent corner lands here, so the background must still show.
    assertEquals (BG, field.getPixel (2, 2));
    assertEquals (RED, field.getPixel (3, 2));
    assertEquals (RED, field.getPixel (4, 4));

    field.moveSprite (spr, 5, 5);
    assertEquals (BG, field.getPixel (3, 2));
    assertEquals (BG, field.getPixel (4, 4));
    assertEquals (RED, field.getPixel (6, 5));

    field.removeSprite (spr);
    assertEquals (BG, field.getPixel (6, 5));
    assertFalse (field.containsSprite (spr));
  }

  @Test
  void checkTransFindsOnlyOpaquePixels () {
    field.putSprite (spr, 2, 2);
    assertSame (spr, field.checkTrans (3, 2));
    assertNull (field.checkTrans (2, 2));
    // (1, 3) is left of the sprite, which covers columns 2 to 4.
    assertNull (field.checkTrans (1, 3));
  }

  @Test
  void checkTransMissesPointsJustPastTheSprite () {
    field.putSprite (spr, 2, 2);
    // Covering 2 to 4 on both axes, the sprite ends just before 5.
    assertNull (field.checkTrans (5, 3));
    assertNull (field.checkTrans (3, 5));
  }

} // PlayfieldTest
