/*
 * Filter tree for the board panel that places each tooltip beside its hovered row and installs a
 * selection model tied to the owning panel. Tooltip placement starts at the row's path bounds and,
 * when the renderer is a label showing an icon for that node, moves right by the row's width.
 */
package ui.views.blockdesign;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.tree.FilterTree;

class BoardTree extends FilterTree {
  final BoardTreePanel owner;
  BoardTree(BoardTreePanel owner, HResource name) {
    super(name);
    this.owner = owner;
  }

  public Point getToolTipLocation(MouseEvent event) {
    String text = getToolTipText(event);
    // Returning null lets Swing fall back to its default tooltip placement.
    if (!Strings.isValid(text))
      return null;

    // A point over no row yields -1, so no location is given.
    int row = getRowForLocation(event.getX(), event.getY());
    if (row < 0)
      return null;

    TreePath path = getPathForRow(row);
    if (path == null)
      return null;

    Rectangle bounds = getPathBounds(path);
    Point out = null;
    if (bounds != null)
      out = bounds.getLocation();

    Object node = path.getLastPathComponent();

    // shift the tooltip past the row when the renderer shows an icon
    TreeCellRenderer renderer = getCellRenderer();
    if (renderer instanceof JLabel) {
      // Rendering the node configures the shared label, which shows whether this node carries an
      // icon.
      renderer.getTreeCellRendererComponent(this, node, false, true, false,
                                            row, false);
      JLabel label = (JLabel) renderer;
      // For example, bounds at x 20 with width 80 put the tooltip at x 100, just past the row.
      if (label.getIcon() != null && out != null)
        out.x = (int) (out.x + bounds.getWidth());
    }

    return out;
  }

  public void setupSelectionModel() {
    // Row selection then follows the owning panel's selection instead of the tree's own paths.
    setSelectionModel(new FilteredSelectionModel(owner, this));
  }
};
