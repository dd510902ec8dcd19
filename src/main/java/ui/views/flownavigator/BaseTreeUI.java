/*
 * Draws the flow navigator tree without connecting lines or this UI's default keyboard actions. It
 * paints its own expander icons and swaps in rollover variants on the row stored in hoverRow.
 * RolloverListener, registered in installListeners, writes hoverRow from the "swingx.rollover"
 * property and repaints the tree. paintRow then paints the expand control after the base row
 * painting, so the icon lands on top. The icon's vertical position reads the static
 * RolloverComponent.rowHeight, so a renderer must have been constructed before rows are painted.
 */
package ui.views.flownavigator;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.TreePath;

import ui.icon.HIcon;
import ui.utils.swing.color.ColorScheme;
import ui.utils.swing.tree.BasicTreeUIBase;

class BaseTreeUI extends BasicTreeUIBase {

  //
  // Instance Data
  //

  protected ColorScheme colors;
  /**
   * Row index under the pointer as set by RolloverListener; -1 never matches a real row, so it
   * means no row is hovered.
   */
  protected int hoverRow = -1;

  //
  // The Constructors
  //

  public static BasicTreeUIBase create(JComponent c) {
    // Factory in the Swing UI-delegate style; the component argument is ignored and each call
    // returns a new instance.
    return new BaseTreeUI();
  }

  public BaseTreeUI() {
    super();

    colors = new ColorScheme();
  }

  public Icon getExpandedIcon() {
    return HIcon.TREE_EXPANDER_OPEN.getIcon();
  }

  public Icon getCollapsedIcon() {
    return HIcon.TREE_EXPANDER_CLOSED.getIcon();
  }

  public Icon getExpandedRolloverIcon() {
    return HIcon.TREE_EXPANDER_OPEN_ROLLOVER.getIcon();
  }

  public Icon getCollapsedRolloverIcon() {
    return HIcon.TREE_EXPANDER_CLOSED_ROLLOVER.getIcon();
  }

  protected void installListeners() {
    super.installListeners();

    // remove default keyboard action
    uninstallKeyboardActions();

    if (tree != null) {
      // The listener keeps this UI and writes hoverRow directly; the property's new value is the
      // pointer Point or null.
      tree.addPropertyChangeListener("swingx.rollover", new RolloverListener(this));
    }
  }

  /**
   * Both leg painters are left empty so no connecting lines are drawn between nodes.
   */
  protected void paintHorizontalLine(Graphics g, JComponent c, int y, int left, int right) {
  }

  protected void paintVerticalPartOfLeg(Graphics g, Rectangle clipBounds, Insets insets, TreePath path) {
  }

  protected void paintExpandControl(Graphics g, Rectangle clipBounds, Insets insets, Rectangle bounds, TreePath path,
      int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {

    Object value = path.getLastPathComponent();

    // Draw icons if not a leaf and either hasn't been loaded,
    // or the model child count is > 0.
    if (isLeaf || (hasBeenExpanded && (treeModel.getChildCount(value) <= 0))) {
      return;
    }

    int middleXOfKnob = bounds.x - getRightChildIndent() + 1;
    // Example: bounds.y 40, bounds.height 24 and rowHeight 20 give y = 40 + (24 - 10) = 54; x is
    // moved left of the cell by the child indent.
    int y = bounds.y + (bounds.height - RolloverComponent.rowHeight / 2);

    if (isExpanded) {
      // Draw icon pointing downwards.
      Icon icon = isRowHovered(row) ? getExpandedRolloverIcon() : getExpandedIcon();

      if (icon != null) {
        drawCentered(tree, g, icon, middleXOfKnob, y);
      }
    } else {
      // Draw icon pointing to right.
      Icon icon = isRowHovered(row) ? getCollapsedRolloverIcon() : getCollapsedIcon();
      if (icon != null) {
        drawCentered(tree, g, icon, middleXOfKnob, y);
      }
    }
  }

  protected boolean isRowHovered(int row) {
    return hoverRow == row;
  }

  protected void paintRow(Graphics g, Rectangle clipBounds, Insets insets, Rectangle bounds, TreePath path, int row,
      boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {

    super.paintRow(g, clipBounds, insets, bounds, path, row, isExpanded, hasBeenExpanded, isLeaf);

    // Paint the expand control on top of the row.
    if (shouldPaintExpandControl(path, row, isExpanded, hasBeenExpanded, isLeaf)) {
      paintExpandControl(g, clipBounds, insets, bounds, path, row, isExpanded, hasBeenExpanded, isLeaf);
    }
  }
}
