/*
 * Paints a flow node's hover background as a two-tone button, choosing border and node colors from
 * the inherited ColorScheme. Selection wins over rollover; a disabled node, or one neither
 * selected nor hovered, keeps the plain background color for all four colors.
 * RolloverComponent.paint calls this only for an enabled, hovered cell.
 */
package ui.views.flownavigator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import ui.utils.swing.color.HColorUtils;
import ui.views.save.PlanAheadTab;

class FlowCellRenderer extends RolloverComponent {

    FlowCellRenderer(PlanAheadTab view) {
        super(view);
    }

    protected void paintBackground(Graphics g, Rectangle rect) {
        int width = rect.width;
        int height = rect.height;
        // x moves one pixel in and the width shrinks by one to match, so the right edge stays
        // where it was.
        int x = rect.x + 1;
        int y = rect.y;
        int w = width - 1;
        int h = height;

        // Paint node border
        Color borderColor = colors.getBackgroundColor();
        Color borderColorFill = borderColor;
        if (isEnabled()) {
            if (this.selected) {
                borderColor = colors.getFaintBlueColor();
                borderColorFill = colors.getPaleBlueColor();
            } else if (this.rollover) {
                borderColor = colors.getWhiteColor();
                borderColorFill = colors.getSelectedBackgroundColor();
            }
        }
        // Paint the node
        Color nodeColor = colors.getBackgroundColor();
        Color nodeColorFill = nodeColor;
        if (isEnabled()) {
            if (this.selected) {
                nodeColor = colors.getSelectedBorderColor();
                nodeColorFill = colors.getRolloverBackgroundColor();
            } else if (this.rollover) {
                nodeColor = colors.getFocusBorderColor();
                nodeColorFill = colors.getLightBackgroundColor();
            }
        }

        // Argument order is the border pair first, then the node fill, then the node color.
        HColorUtils.paintWin7Button(
            g, new Rectangle(x, y, w, h), borderColor, borderColorFill, nodeColorFill, nodeColor);
    }
}
