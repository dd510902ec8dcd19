/*
 * Listens to one collapsible pane and lays the enclosing gadget pane out again after each finished
 * expand or collapse.
 */
package ui.utils.jide.gadget;

import java.awt.Component;

import com.jidesoft.pane.event.CollapsiblePaneEvent;
import com.jidesoft.pane.event.CollapsiblePaneListener;

/**
 * Lays the gadget pane out again when its collapsible component has been expanded or collapsed,
 * since the component's height changes either way.
 */
class CollapsibleStateListener implements CollapsiblePaneListener {
  final GadgetPane pane;
  final Component component;

  CollapsibleStateListener(GadgetPane pane, Component component) {
    this.pane = pane;
    this.component = component;
  }

  /**
   * Nothing is done while the change runs; the layout waits for the final height.
   */
  public void paneExpanding(CollapsiblePaneEvent event) {
  }

  public void paneExpanded(CollapsiblePaneEvent event) {
    // revalidate queues a new layout of the gadget pane and its parents, and repaint redraws the
    // area whose size changed.
    pane.revalidate();
    pane.repaint();
  }

  public void paneCollapsing(CollapsiblePaneEvent event) {
  }

  public void paneCollapsed(CollapsiblePaneEvent event) {
    pane.revalidate();
    pane.repaint();
  }
}
