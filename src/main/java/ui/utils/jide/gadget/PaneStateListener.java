/*
 * Keeps a GadgetFrame in step once it has expanded or collapsed: it swaps the expand button icon,
 * shifts the split-pane divider by the height change, then revalidates and repaints the
 * surrounding containers.
 */
package ui.utils.jide.gadget;

import com.jidesoft.pane.event.CollapsiblePaneEvent;
import com.jidesoft.pane.event.CollapsiblePaneListener;

class PaneStateListener implements CollapsiblePaneListener {
  final GadgetFrame pane;

  PaneStateListener(GadgetFrame oCollapsiblePane) {
    this.pane = oCollapsiblePane;
  }

  /**
   * Nothing is done before the change, because each step needs the final size.
   */
  public void paneExpanding(CollapsiblePaneEvent event) {
  }

  public void paneExpanded(CollapsiblePaneEvent event) {
    pane.updateExpandIcon(pane.expandButton);
    pane.resizeSplitPaneDivider();
    GadgetFrame.revalidateAncestors(pane);
  }

  public void paneCollapsing(CollapsiblePaneEvent event) {
  }

  public void paneCollapsed(CollapsiblePaneEvent event) {
    pane.updateExpandIcon(pane.expandButton);
    pane.resizeSplitPaneDivider();
    GadgetFrame.revalidateAncestors(pane);
  }
}
