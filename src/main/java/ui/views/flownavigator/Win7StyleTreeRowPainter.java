/*
 * Tree UI that paints a button-style gradient behind StageNode rows, then lets the base UI draw
 * the row contents over it. The gradient uses the active colors while the stage is active and the
 * plain background otherwise.
 */
package ui.views.flownavigator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.tree.TreePath;

import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.tree.BasicTreeUIBase;

/**
 *  Creates row painter that paints like a windows 7 button ( fancy )
 * 
 */
public class Win7StyleTreeRowPainter extends BaseTreeUI {
  public static BasicTreeUIBase createRenderer(JComponent c) {
    return new Win7StyleTreeRowPainter();
  }

  @Override
  protected void paintRow(Graphics g, Rectangle clipBounds, Insets insets,
      Rectangle bounds, TreePath path, int row, boolean isExpanded,
      boolean hasBeenExpanded, boolean isLeaf) {
    Object value = path.getLastPathComponent();
    // The painted area starts leftIndent pixels left of the node bounds, so the button also covers
    // the indent region.
    int leftIndent = getRightChildIndent() + getLeftChildIndent();
    // The vertical inset is outer minus inner inset. For example, 4 and 1 give 3, so the button
    // starts 3 pixels below the row top and is 3 pixels shorter.
    int inset = RolloverComponent.outerInset - RolloverComponent.innerInset;

    int x = bounds.x - leftIndent;
    int y = bounds.y + inset;
    // The width is at least the clip width. For example, node width 80, indent 20 and clip 300
    // give 300, so narrow rows still fill the visible area.
    int width = Math.max(bounds.width + leftIndent, clipBounds.width);
    int height = bounds.height - inset;

    // Rows that are not stages get no background here.
    if (value instanceof StageNode) {
      boolean isCurrentlyRebuilding = ((StageNode) value).isActiveStage();

      // An inactive stage uses the plain background for all four colors, giving a flat button.
      Color actionButtonBackground = colors.getBackgroundColor();
      Color actionButtonTopColor = actionButtonBackground;
      Color actionButtonBottomColor = actionButtonBackground;
      Color actionButtonTopLineColor = actionButtonBackground;

      if (isCurrentlyRebuilding) {
        actionButtonBackground = colors.getActiveBackground();
        actionButtonTopColor = colors.getActiveTopColor();
        actionButtonBottomColor = colors.getActiveBottomColor();
        actionButtonTopLineColor = colors.getActiveTopLineColor();
      }

      HColorUtils.paintWin7Button(g, new Rectangle(x, y, width, height), 
          actionButtonBackground, actionButtonTopColor, actionButtonBottomColor, actionButtonTopLineColor);
    }
    // Called after the background so the node contents draw on top.
    super.paintRow(g, clipBounds, insets, bounds, path, row, isExpanded, hasBeenExpanded, isLeaf);
  }
}
