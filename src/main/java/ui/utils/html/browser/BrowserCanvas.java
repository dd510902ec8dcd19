/*
 * Hosts an SWT browser inside an AWT canvas placed in a Swing container. The constructor wraps the
 * canvas in a border-layout panel added to the container, then starts the bridge's embed thread
 * with it. attachThread records the driving thread and shell and creates the browser under the
 * canvas's lock. getBrowser returns null until then and again after cleanup, which removeNotify
 * runs when the canvas loses its peer.
 */
package ui.utils.html.browser;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Container;

import javax.swing.JPanel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import ui.utils.HSystem;
import ui.utils.tableview.AwtSwtBridge;
import ui.utils.tableview.EmbedHost;

public class BrowserCanvas extends Canvas implements EmbedHost {
  
  private Thread    thread ;
  private Browser   browser;
  private Shell     shell ;
  private Container container ;
  
  public BrowserCanvas(Container container) {
    this.container = container ;
    HSystem.initMozillaFiveHome() ;
    attach(container) ;
    AwtSwtBridge.startEmbedThread(this);
  }

  @Override public Container getContainer() { return this.container ; }

  @Override public Canvas getCanvas() { return this ; }
  @Override public Thread getThread() { return this.thread ; }
  
  @Override
  public void attach(Container container) {
    JPanel panel = new JPanel() ;
    panel.setLayout(new BorderLayout()) ;
    panel.add(this, BorderLayout.CENTER) ;
    container.add(panel) ;
  }

  @Override
  public void attachThread(Thread thread, Shell shell) {
    this.thread = thread ;
    this.shell  = shell ;
    
    // Creating the browser and calling notifyAll under the same lock means a thread waiting on
    // this canvas sees the browser once woken.
    synchronized(this) {
      browser = new Browser(shell, SWT.NONE) ;
      notifyAll() ;
    }
  }
  
  public Browser getBrowser() { return browser ; }
  
  @Override public Shell getShell() { return shell ; }

  @Override
  public Display getDisplay() { return shell != null ? shell.getDisplay() : null ; }

  @Override
  public void cleanup() {
    browser  = null ;
    shell    = null ;
    if (thread == null) return ;
    thread.interrupt() ;
    thread = null ;
  }

  @Override
  public void removeNotify() {
    super.removeNotify() ;
    cleanup() ;
  }

}
