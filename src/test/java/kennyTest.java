/*
 * Drives the kenny applet inside an AppletHost, stepping the game by calling run by hand and
 * sending mouse and key events straight to it. Checks the start-up layout, anvil drops, starting
 * over after a death, manual control by space and arrows, and that stop then start lets the loop
 * run again.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class kennyTest {

  kenny applet = new kenny ();

  @BeforeEach
  void init () {
    new AppletHost (applet);
    // Set before init, so the game thread started there is this empty one and no loop runs in the
    // background; the first test checks it was started.
    applet.gT = new Thread (); // the test drives the ticks itself
    applet.init ();
  }

  // One pass of the game loop: the pending interrupt ends it at its sleep
  void tick () {
    // Thread.sleep throws at once when the flag is already set and clears it, so each tick needs
    // its own interrupt.
    Thread.currentThread ().interrupt ();
    applet.run ();
  }

  void press (int x) {
    // A left-button press at (x, 50) with a click count of 1, dispatched on this thread.
    applet.dispatchEvent (new MouseEvent (applet, MouseEvent.MOUSE_PRESSED, 0, 0, x, 50, 1, false, MouseEvent.BUTTON1));
  }

  // Keys go to the applet as to the focus owner
  void key (int id, int code, char c) {
    KeyboardFocusManager.getCurrentKeyboardFocusManager ()
      .redispatchEvent (applet, new KeyEvent (applet, id, 0, 0, code, c));
  }

  @Test
  void initLaysKennyDownWalkingOnHisOwn () {
    assertEquals (new Point (200, 200), applet.screenRaster.getSpritePos (applet.kennySprite));
    assertEquals (280, applet.screenRaster.getFloor ());
    assertTrue (applet.screenRaster.isSprite (applet.iconOn));
    assertFalse (applet.screenRaster.isSprite (applet.iconOff));
    assertFalse (applet.kennySprite.isManual ());
    assertNotEquals (Thread.State.NEW, applet.gT.getState ());
  }

  @Test
  void aPressDropsOneAnvil () {
    press (120);
    // The anvil's left edge is put 25 pixels left of the press, at y 10.
    assertEquals (new Point (95, 10), applet.screenRaster.getSpritePos (applet.anvilSprite));
    tick ();
    // A second press while the anvil is falling leaves it where it is, so only one anvil is in
    // play.
    press (300);
    Point loc = applet.screenRaster.getSpritePos (applet.anvilSprite);
    assertEquals (95, loc.x);
    assertTrue (loc.y > 10);
  }

  @Test
  void aPressWhenHeIsDeadStartsOver () {
    applet.kennySprite.setState (Sprite.DEAD);
    tick ();
    assertFalse (applet.screenRaster.containsSprite (applet.kennySprite));
    press (120);
    Point loc = applet.screenRaster.getSpritePos (applet.kennySprite);
    assertEquals (Sprite.REGULAR1, applet.kennySprite.getState ());
    assertEquals (loc.y + applet.kennySprite.height, applet.screenRaster.getFloor ());
  }

  @Test
  void spaceSwitchesManualControl () {
    key (KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ' ');
    assertTrue (applet.kennySprite.isManual ());
    assertTrue (applet.screenRaster.isSprite (applet.iconOff));
    assertFalse (applet.screenRaster.isSprite (applet.iconOn));
    key (KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ' ');
    assertFalse (applet.kennySprite.isManual ());
    assertTrue (applet.screenRaster.isSprite (applet.iconOn));
    assertFalse (applet.screenRaster.isSprite (applet.iconOff));
  }

  @Test
  void arrowsPushHimUnderManualControl () {
    key (KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ' ');
    key (KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
    tick ();
    assertEquals (-10, applet.kennySprite.xacc);
    key (KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
    key (KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
    tick ();
    assertEquals (10, applet.kennySprite.xacc);
    key (KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
    tick ();
    assertEquals (0, applet.kennySprite.xacc);
  }

  @Test
  void aStoppedGameGoesOnWhenStartedAgain () throws InterruptedException {
    applet.stop ();
    applet.start ();
    press (120);
    // Half a second of real time in which the loop, running again on its own, moves the anvil.
    Thread.sleep (500);
    applet.stop ();
    assertTrue (applet.anvilSprite.yvel > 0);
  }

} // kennyTest
