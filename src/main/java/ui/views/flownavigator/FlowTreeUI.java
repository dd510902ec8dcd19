/*
 * Tree UI for the flow navigator that paints stage rows on their own background band and draws
 * custom expand knobs. paintRow fills a stage row with the hover or active-stage colour, then
 * recomputes the row bounds through getPathBounds, which moves leaf rows left by one indent level,
 * before the base class paints the content. The band for every stage except the project manager
 * starts rowMargin pixels lower, leaving a strip of tree background above it. paintExpandControl
 * shifts the stage knob down by half that margin so it stays centred on the band.
 */
package ui.views.flownavigator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.tree.BasicTreeUIBase;
import ui.views.save.DesignTask;

public class FlowTreeUI
        extends BaseTreeUI {
    /**
     * Returns a fresh instance on each call, because rowMargin is held per UI.
     */
    public static BasicTreeUIBase create(JComponent c) {
        return new FlowTreeUI();
    }

    @Override
    public Icon getExpandedIcon() {
        return HIcon.TREE_EXPANDER_THICK_OPEN.get9Icon();
    }

    @Override
    public Icon getCollapsedIcon() {
        return HIcon.TREE_EXPANDER_THICK_CLOSED.get9Icon();
    }

    @Override
    public Icon getExpandedRolloverIcon() {
        return HIcon.TREE_EXPANDER_THICK_OPEN_ROLLOVER.get9Icon();
    }

    @Override
    public Icon getCollapsedRolloverIcon() {
        return HIcon.TREE_EXPANDER_THICK_CLOSED_ROLLOVER.get9Icon();
    }

    private Icon getSecondExpandedIcon() {
        return HIcon.TREE_EXPANDER_SECOND_OPEN.get9Icon();
    }

    private Icon getSecondCollapsedIcon() {
        return HIcon.TREE_EXPANDER_SECOND_CLOSED.get9Icon();
    }

    private Icon getSecondExpandedRolloverIcon() {
        return HIcon.TREE_EXPANDER_SECOND_OPEN_ROLLOVER.get9Icon();
    }

    private Icon getSecondCollapsedRolloverIcon() {
        return HIcon.TREE_EXPANDER_SECOND_CLOSED_ROLLOVER.get9Icon();
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();

        // Scaled for the display, so at a scale of one the indents of 10 and 11 add up to a total
        // child indent of 21 pixels.
        setRightChildIndent(SwingUtils.scaleSize(10.0F));
        setLeftChildIndent(SwingUtils.scaleSize(11.0F));

        // UIManager.getInt gives 0 when the key holds no Integer, which removes the gap above
        // stage bands.
        rowMargin = UIManager.getInt("HFlowNavigator.node.top.margin");
    }

    private int rowMargin;

    @Override
    protected void paintRow(Graphics g, Rectangle clipBounds, Insets insets,
                            Rectangle bounds, TreePath path, int row,
                            boolean isExpanded, boolean hasBeenExpanded,
                            boolean isLeaf) {

        Object node = path.getLastPathComponent();
        int leftIndent = getTotalChildIndent();
        int leftMargin = 0;
        int xRow = clipBounds.x + leftMargin;
        int yRow = bounds.y + leftMargin;
        // The wider of row and clip width, so the band spans the whole visible row rather than
        // just the node's bounds.
        int wRow = Math.max(bounds.width, clipBounds.width) - leftMargin;
        int hRow = bounds.height - leftMargin;

        final Color tabBackground = tree.getBackground();
        Color background = tabBackground;

        if (node instanceof StageNode) {
            StageNode stageNode = (StageNode) node;

            boolean activeStageState = stageNode.isActiveStage();
            if (isRowHovered(row)) {
                background = HColorUtils.getEnvironmentBackground();
            }
            // Checked after hover so the active stage keeps its colour while hovered.
            if (activeStageState) {
                background = HColorUtils.getActiveEnvironmentBackground();
            }
            g.setColor(background);
            // With rowMargin 4 and a row at y 20 of height 24, for example, a stage other than the
            // project manager is filled from y 24 with height 20.
            g.fillRect(xRow,
                    isProjectManagerNode(stageNode) ? yRow : (yRow + rowMargin), wRow,
                    isProjectManagerNode(stageNode) ? hRow : (hRow - rowMargin));
        }

        // Swaps in the indented bounds so leaf content is painted where getPathBounds reports it;
        // the original bounds stay if none are returned.
        Rectangle newPathBounds = getPathBounds(tree, getPathForRow(tree,
                row));
        if (newPathBounds != null) {
            bounds = newPathBounds;
        }

        super.paintRow(g, clipBounds, insets, bounds, path, row, isExpanded,
                hasBeenExpanded, isLeaf);
    }

    private boolean isProjectManagerNode(Object node) {
        if (node instanceof StageNode) {
            StageNode stageNode = (StageNode) node;
            return stageNode.getStage() == DesignTask.PROJECT_MANAGER;
        }
        return false;
    }

    @Override
    public Rectangle getPathBounds(JTree tree, TreePath path) {
        if ((tree != null) && (treeState != null)) {
            return getIndentedBounds(path, tree.getInsets(), new Rectangle());
        } else {
            return null;
        }
    }

    private Rectangle getIndentedBounds(TreePath path, Insets insets,
                                        Rectangle bounds) {
        bounds = treeState.getBounds(path, bounds);
        if (bounds != null){
            DefaultMutableTreeNode node =
                    (DefaultMutableTreeNode)path.getLastPathComponent();
            // Only leaves move left, and only when x exceeds the total indent: with 21, a leaf at
            // x 42 moves to 21, while one at x 15 stays put.
            if (node.isLeaf()) {
                final int totalChildIndent = getTotalChildIndent();
                if (bounds.x > totalChildIndent) {
                    bounds.x -= totalChildIndent;
                }
            }
            bounds.x += insets.left;
            bounds.y += insets.top;
        }
        return bounds;
    }

    private int getTotalChildIndent() {
        return getLeftChildIndent() + getRightChildIndent();
    }

    @Override
    protected void paintExpandControl(Graphics g, Rectangle clipBounds, Insets insets,
                                      Rectangle bounds, TreePath path, int row, boolean isExpanded,
                                      boolean hasBeenExpanded, boolean isLeaf) {
        Object value = path.getLastPathComponent();
        // Draw icons if not a leaf and either hasn't been loaded,
        // or the model child count is > 0.
        if ((!isLeaf && (!hasBeenExpanded || treeModel.getChildCount(value) > 0))) {

            // The knob centre sits one pixel less than the right indent to the left of the node;
            // with an indent of 10 and bounds x 30, the centre is at x 21.
            int rightChildIndent = getRightChildIndent() - 1;

            int middleXOfKnob = bounds.x - rightChildIndent;
            boolean stageNode = value instanceof StageNode;

            int yOffset = 0;
            if (stageNode) {
                // Half the margin re-centres the knob on a band shifted down by rowMargin, for
                // example 2 for a margin of 4; the project manager band is not shifted and gets 1,
                // and non-stage rows are raised by 2.
                yOffset = isProjectManagerNode(value) ? 1 : (rowMargin / 2);
            } else {
                yOffset = -2;
            }

            int middleYOfKnob = bounds.y + (bounds.height / 2) + yOffset;

            if (isExpanded) {
                // Stage nodes use the thick expander icons and other nodes the second set, with
                // the rollover variant while the row is hovered.
                Icon expandedIcon = stageNode ? getExpandedRolloverIcon() : getSecondExpandedRolloverIcon();
                Icon nonSelectedIcon = stageNode ? getExpandedIcon() : getSecondExpandedIcon();
                Icon tmpIcon = isRowHovered(row) ? expandedIcon : nonSelectedIcon;
                if (tmpIcon != null) {
                    drawCentered(tree, g, tmpIcon, middleXOfKnob, middleYOfKnob);
                }
            }
            else {
                Icon expandedIcon = stageNode ? getCollapsedRolloverIcon() : getSecondCollapsedRolloverIcon();
                Icon nonSelectedIcon = stageNode ? getCollapsedIcon() : getSecondCollapsedIcon();
                Icon tmpIcon = isRowHovered(row) ? expandedIcon : nonSelectedIcon;
                if (tmpIcon != null) {
                    drawCentered(tree, g, tmpIcon, middleXOfKnob, middleYOfKnob);
                }
            }
        }
    }
}
