/*
 * Runs the game as an applet. init loads the images and sound, builds the field, places kenny and
 * the mode icon, and starts the game thread. Every tick of about 100 ms the thread sets kenny's
 * acceleration from the arrow keys in manual mode, updates kenny and the anvil, renders the field
 * to masterImage and repaints. A mouse press drops the anvil, or restarts after a death; space
 * toggles manual control. The game thread and the mouse and space-key handlers lock the applet, so
 * field changes do not interleave.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class kenny extends Applet implements Runnable {

	// Variables ...
	Playfield backGround;
	/**
	 * Every sprite is drawn into this raster, which is rendered once per tick.
	 */
	Playfield screenRaster;
	kennyClass kennySprite;
	anvilClass anvilSprite;
	Sprite iconOn;
	Sprite iconOff;
	AudioClip killedKenny;

	/**
	 * Set by key events and read once per tick by run().
	 */
	boolean kbLeft = false;
	boolean kbRight = false;

	/**
	 * Created with the applet and started by init; start() replaces it only if it has ended.
	 */
	Thread gT = new Thread(this);

	/**
	 * Replaced each tick with a fresh rendering of screenRaster; paint draws only this image.
	 */
	Image masterImage;

	int x = 100;
	int y = 100;

	/**
	 * Top-left position of the auto/manual indicator icon.
	 */
	final int iconx = 380;
	final int icony = 331;

	// Step 1: Always begin with an init() method, like so:
	public void init() {
		this.setLayout(null);
		this.setSize(500, 400);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));

		// Where are ya little buddy!
		Image tmpImg = getImage(getCodeBase(), "back.jpg");

		// Lay the foundation for what we sit on
		screenRaster = new Playfield(tmpImg);

		// Kenny sprite
		tmpImg = getImage(getCodeBase(), "kenny.gif");
		kennySprite = new kennyClass(tmpImg);

		// A right place for a head to roll
		killedKenny = getAudioClip(getCodeBase(), "killken.au");
		tmpImg = getImage(getCodeBase(), "head.gif");
		// The head image replaces kenny where he dies; the clip plays at that moment.
		kennySprite.setDead(new Sprite(tmpImg), killedKenny);

		// Start him easy
		kennySprite.setManual(false);

		// Anvil sprite
		tmpImg = getImage(getCodeBase(), "anvil.gif");
		// The anvil is not put on the field here; the first mouse press adds it.
		anvilSprite = new anvilClass(tmpImg);

		// Lay kenny down
		screenRaster.putSprite(kennySprite, 200, 200);
		// Floor y 280 is where a falling anvil stops.
		screenRaster.setFloor(280);

		// Icon Here!
		tmpImg = getImage(getCodeBase(), "icon.gif");
		iconOn = new Sprite(tmpImg);

		tmpImg = getImage(getCodeBase(), "icon2.gif");
		iconOff = new Sprite(tmpImg);

		// Throw him up there
		screenRaster.putSprite(iconOn, iconx, icony);

		// Paint the town
		masterImage = screenRaster.toImage(this);

		// Mouse Handling
		SymMouse aSymMouse = new SymMouse(this);
		this.addMouseListener(aSymMouse);

		// Key Handling
		SymKey aSymKey = new SymKey(this);
		this.addKeyListener(aSymKey);
		// Keyboard events reach the listener only when the applet has focus.
		this.requestFocus();

		// Execute the thread
		gT.start();

	} // init method

	// Step 2: Make sure you have a run() method.
	public void run() {
		// Runs until the sleep is interrupted.
		while (true) {

			// Do we need to help this drunk or is he on his own?
			if (kennySprite.isManual()) {
				// Left wins when both keys are held; releasing both sets xacc to 0.
				if (kbLeft)
					kennySprite.xacc = -10;
				else if (kbRight)
					kennySprite.xacc = 10;
				else
					kennySprite.xacc = 0;
			} // manual on

			// Updates, one at a time with the mouse and keys
			synchronized (this) {
				// Holds the same lock as the synchronized mouse and space-key handlers, so they
				// cannot change the field in the middle of an update.
				try {
					// Sprites in state NON are not updated.
					if (kennySprite.getState() != Sprite.NON)
						kennySprite.update(screenRaster);
					if (anvilSprite.getState() != Sprite.NON)
						anvilSprite.update(screenRaster);
				} catch (Exception e) {
					// Exceptions are logged so that one failed update does not end the loop.
					System.out.println("Caught in run() " + e);
					Thread.dumpStack();
				} // catch
			} // synchronized

			// Paint(b)ed!
			masterImage = screenRaster.toImage(this);
			repaint();

			try {
				// stop() interrupts this sleep, and the catch below then ends the thread.
				Thread.sleep(100);
				Thread.yield();
			} // try
			catch (Exception e) {
				System.out.println("Caught in run() " + e);
				return;
			} // catch
		} // end of while(true)
	} // end of run method

	// Step 3: Implement paint().
	public void paint(Graphics g) {
		g.drawImage(masterImage, 0, 0, this);
	}

	// Step 4: Override update() to simply call paint().
	public void update(Graphics g) {
		// AWT's default update clears the component before painting; calling paint directly draws
		// the full image over the old one instead.
		paint(g);
	} // end of update method

	// Step 5: Always stop() a Thread (default void applet method):
	// it ends at its next sleep
	public void stop() {
		// Interrupts and waits so the thread has finished before the applet stops.
		gT.interrupt();
		try {
			gT.join();
		} catch (InterruptedException e) {
			// Restores the interrupt flag that join cleared by throwing.
			Thread.currentThread().interrupt();
		}
		super.stop();
	} // end of stop method

	// Run it again when the applet is started again
	public void start() {
		// A finished Thread cannot be started again, so a new one is made. Right after init the
		// thread is still alive, so nothing happens.
		if (!gT.isAlive()) {
			gT = new Thread(this);
			gT.start();
		}
	} // end of start method

	protected void reinit() {

		// Set to begin again
		kennySprite.setState(Sprite.REGULAR1);
		// Picks ystart in 150..249 and xstart in 100..399. The floor goes to kenny's feet, so a
		// falling anvil stops there.
		double coin = Math.random();
		int ystart = (int) (150 + coin * 100);
		coin = Math.random();
		int xstart = (int) (100 + coin * (300));

		// Lay the foundation for what we sit on
		screenRaster.setFloor(ystart + kennySprite.height);
		screenRaster.putSprite(kennySprite, xstart, ystart);

	} // Reinit

	// Mouse
	synchronized void kenny_MousePressed(MouseEvent event) {

		// Do we need to reintialize?
		if (kennySprite.getState() == Sprite.DEAD
				|| kennySprite.getState() == Sprite.DEAD2) {
			// While dead, a click only restarts and drops no anvil.
			reinit();
			return;
		} // Are you dead little guy but wiggle dude dead?

		// is there an anvil already being loaded?
		if (screenRaster.containsSprite(anvilSprite))
			return;

		// Just drop it
		anvilSprite.setState(Sprite.REGULAR1);
		// Centres the anvil on the click: width 40 and a click at x 200 give 180.
		int myX = event.getX() - (anvilSprite.width >> 1);
		// Drops start near the top, at y 10.
		int myY = 10;
		screenRaster.putSprite(anvilSprite, myX, myY);

	} // mouse pressed

	// We have keystrokes up here!
	void kenny_KeyPressed(KeyEvent event) {
		// Arrow keys only set flags; run() turns them into acceleration.
		if (event.getKeyCode() == KeyEvent.VK_LEFT)
			kbLeft = true;
		if (event.getKeyCode() == KeyEvent.VK_RIGHT)
			kbRight = true;
	} // key pressed

	void kenny_KeyReleased(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_LEFT)
			kbLeft = false;
		if (event.getKeyCode() == KeyEvent.VK_RIGHT)
			kbRight = false;
	}

	synchronized void kenny_KeyTyped(KeyEvent event) {
		// Whichever icon is on the field records the current mode.
		if (event.getKeyChar() == ' ') {
			if (screenRaster.isSprite(iconOn)) {
				screenRaster.removeSprite(iconOn);
				screenRaster.putSprite(iconOff, iconx, icony);
				kennySprite.setManual(true);
				// Taking control zeroes velocity, so kenny starts from rest under the keys.
				kennySprite.xvel = 0;
			} // on
			else {
				screenRaster.removeSprite(iconOff);
				screenRaster.putSprite(iconOn, iconx, icony);
				kennySprite.setManual(false);
			} // off
		}
	} // type

	// Class for mouse
	static class SymMouse extends MouseAdapter {
		/**
		 * Forwards only events whose source is the owning applet.
		 */
		public void mousePressed(MouseEvent event) {
			Object object = event.getSource();
			if (object == owner)
				owner.kenny_MousePressed(event);
		}

		SymMouse(kenny adaptee) {
			owner = adaptee;
		}

		private kenny owner;
	} // SymMouse

	static class SymKey extends KeyAdapter {
		/**
		 * Each key callback forwards to the matching applet handler when the event comes from the
		 * owning applet.
		 */
		public void keyReleased(KeyEvent event) {
			Object object = event.getSource();
			if (object == owner)
				owner.kenny_KeyReleased(event);
		}

		public void keyTyped(KeyEvent event) {
			Object object = event.getSource();
			if (object == owner)
				owner.kenny_KeyTyped(event);
		}

		public void keyPressed(KeyEvent event) {
			Object object = event.getSource();
			if (object == owner)
				owner.kenny_KeyPressed(event);
		}

		SymKey(kenny adaptee) {
			owner = adaptee;
		}

		private kenny owner;
	}

} // end of class kenny
