/*
 * Checks that once kenny is dead, update puts a head sprite at his feet and plays the clip once,
 * then mirrors the head on later updates. Also checks that walking past an edge wraps him round;
 * the clip only counts its plays.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.applet.AudioClip;
import java.awt.Point;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class kennyClassTest {

  static final int FACE = 0xffffd39b, EYE = 0xff000000;

  Playfield field = new Playfield (PlayfieldTest.image (500, 400, PlayfieldTest.BG));
  kennyClass kenny = new kennyClass (PlayfieldTest.image (40, 80, PlayfieldTest.RED));
  Sprite head;
  int plays = 0;

  // His head is one colour but for an eye in its top left corner
  kennyClassTest () {
    BufferedImage img = PlayfieldTest.image (40, 40, FACE);
    img.setRGB (0, 0, EYE);
    head = new Sprite (img);
    kenny.setDead (head, new AudioClip () {
      public void play () { plays++; }
      public void loop () {}
      public void stop () {}
    });
  }

  @Test
  void onceDeadHisHeadLiesAtHisFeetAndTurns () {
    field.putSprite (kenny, 100, 200);
    kenny.setState (Sprite.DEAD);

    kenny.update (field);
    assertFalse (field.containsSprite (kenny));
    // He stood at (100, 200) and is 80 tall, so his feet are at 280 and the 40-tall head sits at y
    // 240.
    assertEquals (new Point (100, 240), field.getSpritePos (head));
    assertEquals (1, plays);

    kenny.update (field);
    // The eye moved from column 0 to 39, so the head was flipped left to right; the field shows it
    // at 100 + 39 = 139.
    assertEquals (EYE, head.getPixel (39, 0));
    assertEquals (FACE, head.getPixel (0, 0));
    assertEquals (EYE, field.getPixel (139, 240));
    assertEquals (1, plays);
  }

  @Test
  void walkingOffAnEdgeHeComesBackOnTheOther () {
    field.putSprite (kenny, 480, 200);
    kenny.xvel = 30;
    kenny.update (field);
    Point loc = field.getSpritePos (kenny);
    // 480 + 30 = 510 lies past the 500-wide field, and wrapping gives 510 - 500 = 10.
    assertEquals (10, loc.x);
    assertTrue (loc.y >= 150 && loc.y < 250);
    assertEquals (loc.y + kenny.height, field.getFloor ());
  }

} // kennyClassTest
