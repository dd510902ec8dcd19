/*
 * Content panel that holds the flow tree and always tracks the viewport width, so the tree fills
 * the visible width and does not scroll horizontally.
 */
package ui.views.flownavigator;

import ui.utils.swing.panel.ContentPanel;

class NavigatorScrollPanel extends ContentPanel {
  
  final FlowNavigatorPanel navigator;
  
  NavigatorScrollPanel(FlowNavigatorPanel drawer) {
    super();
    this.navigator = drawer;
  }
  
  @Override
  public boolean getScrollableTracksViewportWidth() {
    return true;
  }

}
