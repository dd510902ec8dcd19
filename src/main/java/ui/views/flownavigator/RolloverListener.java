/*
 * Turns the SwingX "swingx.rollover" property, whose new value is the pointer Point or null, into
 * BaseTreeUI.hoverRow and repaints the tree. The row nearest the point counts only if it has
 * bounds, a path and children. That row is then dropped or kept by the position tests below. Only
 * expandable rows can therefore show the rollover expander icon.
 */
package ui.views.flownavigator;

import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTree;

class RolloverListener implements PropertyChangeListener {

  //
  // Instance Data
  //

  final BaseTreeUI treeUI;

  //
  // The Constructor
  //

  RolloverListener(BaseTreeUI treeUI) {
    super();

    this.treeUI = treeUI;
  }

  public void propertyChange(PropertyChangeEvent event) {
    // Assumes a JXTree source whose nodes are DefaultMutableTreeNode and FlowNode.
    JXTree tree = (JXTree) event.getSource();
    Point point = (Point) event.getNewValue();

    // set the roll over row of tree ui
    int rolloverRow = -1;
    if (point != null) {
      rolloverRow = tree.getClosestRowForLocation(point.x, point.y);
      Rectangle rolloverBounds = tree.getRowBounds(rolloverRow);
      if (rolloverBounds == null) {
        rolloverRow = -1;
      } else {
        // left
        boolean left = false;
        // right
        boolean right = false;
        TreePath path = tree.getPathForRow(rolloverRow);
        if (path != null) {
          DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
          if (node.getChildCount() == 0) {
            rolloverRow = -1;
          } else {
            FlowNode n = (FlowNode) node;
            boolean disabled = n.isDisabled();
            // left is false only when the point lies between x 0 and the row's left edge and not
            // below the row's bottom, that is, over the expander column.
            if (!((rolloverBounds.y + rolloverBounds.height >= point.y) && (point.x >= 0) && (point.x <= rolloverBounds.x))) {
              left = true;
            }
            // top node
            int tw = rolloverBounds.width;
            // Stage rows use the tree's full width as their right limit.
            if (n instanceof StageNode) {
              tw = tree.getBounds().width;
            }
            // right is true when the point is past the row's right limit, below its bottom, or at
            // a negative x.
            if (!((rolloverBounds.x + tw >= point.x) && (rolloverBounds.y + rolloverBounds.height >= point.y) && (point.x >= 0))) {
              right = true;
            }

            // Example: row left edge at x 20; a point at x 5 keeps the row, and a point at x 50
            // clears it unless the node is disabled and still within the right limit.
            if ((!disabled && left) || (right && left)) {
              rolloverRow = -1;
            }
          }
        } else {
          rolloverRow = -1;
        }
      }
    }

    // The repaint below makes paintExpandControl use the new value.
    treeUI.hoverRow = rolloverRow;

    tree.repaint();
  }
}
