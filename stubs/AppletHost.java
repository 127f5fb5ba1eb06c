// Stand-in applet host, not part of the game: no applet viewer runs on JDK 17,
// so this opens a window, hands the kenny applet a stub whose code base is the
// folder of the built classes and resources, and starts it.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

public class AppletHost extends Frame implements AppletStub, AppletContext {

  final Applet applet;

  public AppletHost (Applet applet) {
    super ("kenny");
    this.applet = applet;
    applet.setStub (this);
    add (applet);
    addWindowListener (new WindowAdapter () {
      public void windowClosing (WindowEvent e) {
        applet.stop ();
        System.exit (0);
      }
    });
  } // constructor

  public static void main (String[] args) {
    AppletHost host = new AppletHost (new kenny ());
    host.setVisible (true);
    host.applet.init ();
    host.applet.start ();
  } // main

  // The stub
  public URL getCodeBase () {
    return applet.getClass().getProtectionDomain().getCodeSource().getLocation();
  }

  public AppletContext getAppletContext () {
    return this;
  }

  public void appletResize (int width, int height) {
    Insets in = getInsets ();
    setSize (width + in.left + in.right, height + in.top + in.bottom);
  }

  /**
   * isActive is always false here, whereas an applet viewer reports true while the applet is
   * running. getDocumentBase and getParameter give null for every name.
   */
  public boolean isActive () { return false; }
  public URL getDocumentBase () { return null; }
  public String getParameter (String name) { return null; }

  // The context
  public Image getImage (URL url) {
    return Toolkit.getDefaultToolkit().getImage (url);
  }

  public AudioClip getAudioClip (URL url) {
    return Applet.newAudioClip (url);
  }

  public Applet getApplet (String name) { return null; }
  public Enumeration<Applet> getApplets () { return null; }
  public void showDocument (URL url) {}
  public void showDocument (URL url, String target) {}
  public void showStatus (String status) {}
  public void setStream (String key, InputStream stream) {}
  public InputStream getStream (String key) { return null; }
  public Iterator<String> getStreamKeys () { return null; }

} // AppletHost
