/*
 * Toolbar action labelled "Refresh" that reloads the splash SVG from a fixed local file path into
 * the toolbar's viewer. It then revalidates, lays out and repaints the toolbar so the new drawing
 * appears.
 */
package ui;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

class RefreshSplashAction extends AbstractAction {
  final SplashToolBar toolBar;

  RefreshSplashAction(SplashToolBar toolBar) {
    super();
    this.toolBar = toolBar;
    putValue(NAME, "Refresh");
  }

  public void actionPerformed(ActionEvent e) {
    final File svgFile = new File("c:/cygwin/home/devuser/work/HEAD/src/shared/ui/images/graphics/2019/VivadoSplashScreen20191.svg");
    final String svgURI = svgFile.toURI().toString();
    this.toolBar.svgViewer.loadSVGDocument(svgURI);
    this.toolBar.revalidate();
    this.toolBar.doLayout();
    this.toolBar.repaint();
  }
}
