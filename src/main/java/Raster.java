/*
 * Copies an image's pixels into a flat ARGB array that can be read and written by x and y, and
 * builds a new Image from that array on demand, so toImage shows every setPixel made before it.
 */
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

public class Raster {

  // ARGB pixels, row by row
  public int width, height;
  public int[] pixel;

  public Raster (Image img) {

    // Wait for the image to load and take our own copy of its pixels
    PixelGrabber grabber = new PixelGrabber (img, 0, 0, -1, -1, true);
    try {
      grabber.grabPixels ();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    } // interrupted

    width = grabber.getWidth ();
    height = grabber.getHeight ();
    pixel = (int[]) grabber.getPixels ();

  } // constructor

  public int getPixel (int x, int y) {
    // Row-major index: in a 10-wide raster, (3, 2) is element 3 + 2*10 = 23.
    return pixel[x + y*width];
  } // getPixel

  public void setPixel (int pix, int x, int y) {
    pixel[x + y*width] = pix;
  } // setPixel

  // An image of what we hold now
  public Image toImage (Component root) {
    return root.createImage (new MemoryImageSource (width, height, pixel, 0, width));
  } // toImage

} // Raster
