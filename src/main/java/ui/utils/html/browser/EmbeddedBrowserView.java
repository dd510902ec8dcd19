/*
 * A view whose content is a browser canvas, built later on the Swing event thread with the view
 * itself as its container.
 */
package ui.utils.html.browser;

import javax.swing.SwingUtilities;

import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.ViewType2;

public class EmbeddedBrowserView extends BaseView {

  public EmbeddedBrowserView(final BaseTab parent) {

    super(ViewType2.EMBEDDED_BROWSER_VIEW, parent);
    SwingUtilities.invokeLater(new Runnable(){
      @Override public void run() {
        new BrowserCanvas(EmbeddedBrowserView.this) ;
      }
    });
  }

}
