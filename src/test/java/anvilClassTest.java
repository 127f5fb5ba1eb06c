/*
 * Drops an anvil over or beside kenny standing on the floor: a hit kills him, and a miss lands and
 * is gone. Both end with the anvil in state NON and off the field.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import org.junit.jupiter.api.Test;

class anvilClassTest {

  Playfield field = new Playfield (PlayfieldTest.image (500, 400, PlayfieldTest.BG));
  kennyClass kenny = new kennyClass (PlayfieldTest.image (40, 80, PlayfieldTest.RED));
  anvilClass anvil = new anvilClass (PlayfieldTest.image (50, 30, 0xff404040));

  anvilClassTest () {
    field.putSprite (kenny, 200, 200);
    field.setFloor (280);
  }

  @Test
  void fallingOntoKennyKillsHim () {
    // At x 195 the 50-wide anvil spans 195 to 244, overlapping kenny's 200 to 239.
    field.putSprite (anvil, 195, 10);
    // The cap of 20 updates makes a fall that never ends fail instead of hanging.
    for (int i = 0; i < 20 && field.containsSprite (anvil); i++)
      anvil.update (field);
    assertEquals (Sprite.DEAD, kenny.getState ());
    assertEquals (Sprite.NON, anvil.getState ());
    assertFalse (field.containsSprite (anvil));
  }

  @Test
  void aMissStopsOnTheFloorThenIsGone () {
    field.putSprite (anvil, 300, 10);
    Point last = null;
    for (int i = 0; i < 20 && field.containsSprite (anvil); i++) {
      // Taken before each update, so after the loop this is the last place the anvil held while
      // still on the field.
      last = field.getSpritePos (anvil);
      anvil.update (field);
    }
    assertEquals (280, last.y + anvil.height);
    assertEquals (Sprite.NON, anvil.getState ());
    assertFalse (field.containsSprite (anvil));
    assertEquals (Sprite.REGULAR1, kenny.getState ());
  }

} // anvilClassTest
