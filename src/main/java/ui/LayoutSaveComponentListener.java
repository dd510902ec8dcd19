/*
 * Saves the dockable bar layout whenever the watched component is resized or moved; showing or
 * hiding it saves nothing.
 */
package ui;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class LayoutSaveComponentListener implements ComponentListener {
  final MainDockableBarHolder dockableBarHolder;

  LayoutSaveComponentListener(MainDockableBarHolder dockableBarHolder) {
    this.dockableBarHolder = dockableBarHolder;
  }

  /**
   * A save happens on every resize event, so one drag-resize can write the layout many times.
   */
  public void componentResized(ComponentEvent componentEvent) {
    dockableBarHolder.saveLayoutData();
  }

  public void componentMoved(ComponentEvent componentEvent) {
    dockableBarHolder.saveLayoutData();
  }

  public void componentShown(ComponentEvent componentEvent) {
  }

  public void componentHidden(ComponentEvent componentEvent) {
  }

}
