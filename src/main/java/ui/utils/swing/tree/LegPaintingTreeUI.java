/*
 * A tree UI that draws the connecting lines and expand/collapse icons at a fixed, scaled offset
 * from the top of each row. Because the offset does not depend on row height, the lines and icons
 * line up in rows of any height. Each row gets a horizontal leg to the left of its bounds. Each
 * expanded parent gets a vertical line from just below itself down to its last child's leg. The
 * expand icon is centred where that row's leg starts.
 */
package ui.utils.swing.tree;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.utils.swing.SwingUtils;

public class LegPaintingTreeUI extends BasicTreeUIBase {

    /**
     * Distance from a row's top edge to the height of its leg and icon; set from 9 through
     * SwingUtils.scaleSize in the instance initializer, before any constructor body runs.
     */
    private int legOffset;

    {
        legOffset = SwingUtils.scaleSize(9.0F);
    }

    /**
     * Returns a new instance on each call; the component argument is not used.
     */
    public static BasicTreeUIBase create(JComponent c) {
        return new LegPaintingTreeUI();
    }

    @Override
    protected void paintHorizontalPartOfLeg(Graphics g, Rectangle clipBounds, Insets insets, Rectangle bounds,
                                            TreePath path, int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {
        // Do not paint if we don't have a line
        int depth = path.getPathCount() - 1;
        // depth counts from the root as 0. Without root handles, no leg is drawn for the root, nor
        // for top-level rows when the root is hidden.
        if ((depth == 0 || (depth == 1 && !isRootVisible()))
                && !getShowsRootHandles()) {
            return;
        }
        int clipLeft = clipBounds.x;
        int clipRight = clipBounds.x + clipBounds.width;
        int clipTop = clipBounds.y;
        int clipBottom = clipBounds.y + clipBounds.height;
        int legY = bounds.y + legOffset;
        // The leg runs from the parent's indent column to just short of the row. Example: bounds.x
        // 40, right indent 12 and buffer 2 give a line from x 28 to 37.
        int leftX = bounds.x - getRightChildIndent();
        int rightX = bounds.x - getHorizontalLegBuffer();
        // Drawn only if the leg's row lies inside the clip vertically, the span overlaps the clip
        // horizontally, and the span is not empty.
        if ((legY >= clipTop) && (legY < clipBottom)
                && (rightX >= clipLeft) && (leftX < clipRight)
                && (leftX < rightX)) {
            g.setColor(getHashColor());
            paintHorizontalLine(g, tree, legY, leftX, rightX - 1);
        }
    }

    @Override
    protected void paintVerticalPartOfLeg(Graphics g, Rectangle clipBounds, Insets insets, TreePath path) {
        int depth = path.getPathCount() - 1;
        if (depth == 0 && !getShowsRootHandles() && !isRootVisible()) {
            return;
        }
        // getRowX for depth + 1 is the x of the children's rows. Subtracting the right indent puts
        // the line in the same column as the children's horizontal legs, which start at bounds.x
        // minus that indent.
        int x = getRowX(-1, depth + 1) - getRightChildIndent() + insets.left;
        int clipLeft = clipBounds.x;
        int clipRight = clipBounds.x + (clipBounds.width - 1);

        // Draw just the clipped parts.
        if (x >= clipLeft && x <= clipRight) {
            int clipTop = clipBounds.y;
            int clipBottom = clipBounds.y + clipBounds.height;

            Rectangle parentBounds = getPathBounds(tree, path);
            Rectangle lastChildBounds = getPathBounds(tree,
                    getLastChildPath(path));

            if (lastChildBounds == null) {
                // Null for last child should only happen if
                // this node was expanded, but has no
                // children.
                return;
            }

            int top;
            if (parentBounds == null) {
                top = Math.max(insets.top + getVerticalLegBuffer(),
                        clipTop);
            } else {
                top = Math.max(parentBounds.y + parentBounds.height +
                        getVerticalLegBuffer(), clipTop);
            }

            // If we're at 0, we may be hidden root, in which case
            // we should check the model
            if (depth == 0 && !isRootVisible()) {
                TreeModel model = getModel();

                if (model != null) {
                    Object root = model.getRoot();

                    if (model.getChildCount(root) > 0) {
                        parentBounds = getPathBounds(tree, path.pathByAddingChild
                                (model.getChild(root, 0)));
                        if (parentBounds != null) {
                            top = Math.max(insets.top +
                                            getVerticalLegBuffer(),
                                    parentBounds.y + legOffset);
                        }
                    }
                }
            }

            // Ending at the last child's leg height joins the vertical line to that child's
            // horizontal leg instead of running past it.
            int bottom = Math.min(lastChildBounds.y + legOffset, clipBottom);

            if (top <= bottom) {
                g.setColor(getHashColor());
                paintVerticalLine(g, tree, x, top, bottom);
            }
        }
    }

    @Override
    protected void paintExpandControl(Graphics g, Rectangle clipBounds, Insets insets,
                                      Rectangle bounds, TreePath path, int row,
                                      boolean isExpanded, boolean hasBeenExpanded,
                                      boolean isLeaf) {
        Object value = path.getLastPathComponent();

        // Draw icons if not a leaf and either hasn't been loaded,
        // or the model child count is > 0.
        if (!isLeaf && (!hasBeenExpanded ||
                treeModel.getChildCount(value) > 0)) {
            // The icon is centred at the same x as the start of the horizontal leg, plus one, and
            // at the leg's height, so it sits where the line joins the row.
            int middleXOfKnob = bounds.x - getRightChildIndent() + 1;
            int middleYOfKnob = bounds.y + legOffset;

            if (isExpanded) {
                Icon icon = getExpandedIcon();

                if (icon != null) drawCentered(tree, g, icon, middleXOfKnob, middleYOfKnob);
            } else {
                Icon icon = getCollapsedIcon();

                if (icon != null) drawCentered(tree, g, icon, middleXOfKnob, middleYOfKnob);
            }
        }
    }

}
