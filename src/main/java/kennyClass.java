/*
 * Moves kenny horizontally as a sprite, with random-walk acceleration unless under manual control.
 * Walking off either edge wraps him to the other side at a new random height and moves the floor
 * to his feet. After an anvil sets DEAD, the next update swaps him for the head sprite and plays
 * the clip. Later updates rotate the head a quarter turn, alternating DEAD2 and DEAD, so it turns
 * every other tick until reinit restores REGULAR1.
 */
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Point;

public class kennyClass extends MobileSprite {

	Sprite deadSprite;
	Sprite originalDead;
	AudioClip deadClip;
	/**
	 * While true, random acceleration is skipped and kenny.run sets xacc from the keys.
	 */
	boolean manualControl = false;

	public kennyClass(Image img) {
		super(img);
	}

	public String toString() {
		return "kenny";
	}

	// He just died
	protected void justDead(Playfield screenRaster, Point loc) {

		// Play that tune
		deadClip.play();

		// Put him down
		screenRaster.removeSprite(this);

		// And his pieces
		screenRaster.putSprite(deadSprite, loc.x,
				loc.y + height - deadSprite.height);

	} // justDead

	// Turn the head a quarter turn

	protected void rotateHead(Playfield screenRaster, int x, int y) {

		// Into a width by height array
		int[] myPix = new int[deadSprite.width * deadSprite.height];
		// The source (j, i) lands at (width-1-i, j), a clockwise quarter turn: the top-left pixel
		// moves to top-right. The pixels are rewritten in place.
		int i = 0;
		int j = 0;

		// Take up the old sprite
		screenRaster.removeSprite(deadSprite);

		// Rotate the pixels into the scratch array
		for (i = 0; i < deadSprite.width; i++)
			for (j = 0; j < deadSprite.height; j++) {
				// The sprite was removed before its pixels change, so the erase uses the old
				// shape.
				myPix[deadSprite.width - i - 1 + deadSprite.width * j] = deadSprite.getPixel(j, i);
			}

		// Copy back
		for (i = 0; i < deadSprite.width * deadSprite.height; i++)
			deadSprite.pixel[i] = myPix[i];

		// Replace
		screenRaster.putSprite(deadSprite, x, y);

		// Need to force the last statement here, when finished rotating
		setState(Sprite.DEAD2);

	} // rotateHead

	// Update the sprite if possible
	public void update(Playfield screenRaster) {

		// He was dead and wiggled into the shape of a ball
		if (getState() == Sprite.DEAD2) {
			// The tick after a rotation only drops back to DEAD, which is why the head turns every
			// other tick.
			setState(Sprite.DEAD);
			return;
		} // just been rotated

		// Take the head away unless kenny is dead,
		//   otherwise rotate it if it is on the field.
		if (getState() != Sprite.DEAD)
			screenRaster.removeSprite(deadSprite);
		// Outside DEAD the head was just removed, so this is non-null only while dead with the
		// head on the field.
		Point loc_dead = screenRaster.getSpritePos(deadSprite);
		if (getState() == Sprite.DEAD && loc_dead != null)
			rotateHead(screenRaster, loc_dead.x, loc_dead.y);

		// If I put him down, maybe I should release him
		Point loc = screenRaster.getSpritePos(this);
		if (loc == null)
			return;

		// Cleans him up for me
		if (getState() == Sprite.DEAD) {
			// After this kenny is off the field, so later ticks return at the null check above.
			justDead(screenRaster, loc);
			return;
		}

		// Caps speed at 30 px per tick and acceleration at 20.
		int maxv = 30;
		int maxa = 20;

		// Get him movin
		xvel += xacc;
		// Hitting the speed cap also zeroes acceleration.
		if (xvel > maxv) {
			xacc = 0;
			xvel = maxv;
		} else if (xvel < -maxv) {
			xacc = 0;
			xvel = -maxv;
		}
		if (!manualControl) {
			// (coin - .5) * 10 lies in [-5, 5), and the cast truncates toward zero, adding -4..4,
			// e.g. coin 0.93 gives 4.3 and then 4.
			double coin = Math.random();
			coin = (coin - .5) * 10;
			xacc += (int) coin;
		} // random

		// Too much?
		if (xacc > maxa)
			xacc = maxa;
		// Acceleration is clamped after the random step, so the stored value always stays within
		// ±20.
		if (xacc < -maxa)
			xacc = -maxa;

		// Can we move him?
		int xpos = 0;
		int ypos = 0;
		xpos = loc.x + xvel;
		if (xpos < 0 || xpos > screenRaster.width) {
			// Wraps x: -10 with width 500 becomes 490, and 510 becomes 10. An x equal to the width
			// is not wrapped.
			xpos = (xpos + screenRaster.width) % screenRaster.width;
			double coin = Math.random();
			ypos = (int) (150 + coin * 100);
			// The floor follows kenny's new feet, so the anvil stops at his level.
			screenRaster.setFloor(ypos + height);

		} // off screen
		else
			ypos = loc.y;

		// Redraws at the new spot; putSprite erases the old one.
		screenRaster.putSprite(this, xpos, ypos);

	} // update

	/**
	 * Must be called before the first death, because justDead and update use deadSprite and
	 * deadClip.
	 */
	public void setDead(Sprite spr, AudioClip ac) {
		deadSprite = spr;
		deadClip = ac;
	}

	public void setManual(boolean b) {
		manualControl = b;
	}

	public boolean isManual() {
		return manualControl;
	}

} // kennyClass
