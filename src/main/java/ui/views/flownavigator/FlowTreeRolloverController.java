/*
 * Repaints the rows that the pointer leaves and enters on the flow tree, so the rollover highlight
 * follows the mouse across full-width rows.
 */
package ui.views.flownavigator;

import java.awt.Point;
import java.awt.Rectangle;

import org.jdesktop.swingx.JXTree;
import org.jdesktop.swingx.rollover.TreeRolloverController;

class FlowTreeRolloverController extends TreeRolloverController {
  
  final FlowNavigatorTree tree;
  
  FlowTreeRolloverController(FlowNavigatorTree flowNavigatorTreePanel) {
    super();
    this.tree = flowNavigatorTreePanel;
  }
  
  /**
   * Each point is mapped to its nearest row, and that row's bounds are widened to start at x 0 and
   * span the whole tree before repainting. For example, a 120-pixel label in a 300-pixel tree
   * repaints all 300 pixels. Null row bounds are skipped.
   */
  protected void rollover(Point oldLocation, Point newLocation) {
    if (oldLocation != null) {
      int oldIndex =
        ((JXTree) component).getClosestRowForLocation(oldLocation.x, oldLocation.y);
      Rectangle cellBounds = ((JXTree) component).getRowBounds(oldIndex);
      if (cellBounds != null) {
        cellBounds.x = 0;
        cellBounds.width = ((JXTree) component).getWidth();
        ((JXTree) component).repaint(cellBounds);
      }
    }
    if (newLocation != null) {
      int newIndex =
        ((JXTree) component).getClosestRowForLocation(newLocation.x, newLocation.y);
      Rectangle cellBounds = ((JXTree) component).getRowBounds(newIndex);
      if (cellBounds != null) {
        cellBounds.x = 0;
        cellBounds.width = ((JXTree) component).getWidth();
        ((JXTree) component).repaint(cellBounds);
      }
    }
  }

}
