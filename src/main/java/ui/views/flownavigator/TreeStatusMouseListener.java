/*
 * Mouse listener for a FilterableTree that shows the hovered node's description, wrapped as HTML,
 * in the status bar. It clears the status bar when the pointer is over no row or leaves the tree.
 */
package ui.views.flownavigator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.tree.FilterableTree;

/**
 *  Shows description in status bar based on location mouse is currently located over.
 * 
 * @see FlowNode#getDescription()
 */
public class TreeStatusMouseListener extends MouseAdapter {

  @Override
  public void mouseMoved(MouseEvent event) {
    // The event source must be a FilterableTree and each row's node a FlowNode, or the casts
    // throw.
    FilterableTree flowTree = (FilterableTree) event.getComponent();
    int row = flowTree.getRowForLocation(event.getX(), event.getY());
    if (row < 0) {
      HSystem.displayStatus("");
      return;
    }

    TreePath path = flowTree.getPathForRow(row);
    if (path == null) {
      HSystem.displayStatus("");
      return;
    }

    FlowNode node = (FlowNode) path.getLastPathComponent();
    // Newlines become BR tags, and only the first slash is escaped. For example "a/b\nc/d" becomes
    // <HTML>a&#47;b<BR>c/d</HTML>.
    String description = "<HTML>" + node.getDescription().replaceAll("\n", "<BR>").replaceFirst("/", "&#47;") + "</HTML>";
    if (Strings.isValid(description)) {
        HSystem.displayStatus(description);
    }
  }

  @Override
  public void mouseExited(MouseEvent event) {
    HSystem.displayStatus("");
  }
}
