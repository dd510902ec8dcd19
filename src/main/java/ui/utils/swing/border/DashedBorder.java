/*
 * Draws a rectangle of dashed lines in the UIManager colour HDashedLineColor. init builds each
 * side's stroke once, through StrokeFactory, from that side's width, and a width of 0 or less
 * leaves that side undrawn. The default constructor gives every side a width of 1. The colour and
 * strokes are captured at construction, so a later look-and-feel change does not affect borders
 * that already exist.
 */
package ui.utils.swing.border;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

import ui.utils.swing.layout2.StrokeFactory;

/**
 * Border drawing each side with its own stroke width; a side of width 0 is not drawn.
 */
public class DashedBorder extends AbstractBorder {
    /**
     * Public width-1 dashed stroke, made by the same factory as the per-side strokes.
     */
    public final static BasicStroke unitStroke = createStroke(1);

    private int topWidth = 1;
    /**
     * Field initializers run in order, so these copy topWidth's default value of 1.
     */
    private int leftWidth = topWidth;
    private int bottomWidth = topWidth;
    private int rightWidth = topWidth;
    private Color color;
    private BasicStroke leftStroke;
    private BasicStroke rightStroke;
    private BasicStroke topStroke;
    private BasicStroke bottomStroke;

    public DashedBorder() {
        init();
    }

    public DashedBorder(int topWidth, int leftWidth, int bottomWidth, int rightWidth) {
        this.topWidth = topWidth;
        this.leftWidth = leftWidth;
        this.bottomWidth = bottomWidth;
        this.rightWidth = rightWidth;
        init();
    }

    private void init() {
        color = UIManager.getColor("HDashedLineColor");

        topStroke = createStroke(topWidth);
        leftStroke = createStroke(leftWidth);
        bottomStroke = createStroke(bottomWidth);
        rightStroke = createStroke(rightWidth);
    }

    private static BasicStroke createStroke(int width) {
        return StrokeFactory.createDashStroke(width);
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2d = (Graphics2D) g;

        g2d.setColor(color);

        // Each side uses its own stroke; for example, new DashedBorder(0, 1, 1, 1) leaves out the
        // top line.
        if (topWidth > 0) {
            g2d.setStroke(topStroke);
            g2d.drawLine(x, y, width - 1, y);
        }

        if (leftWidth > 0) {
            g2d.setStroke(leftStroke);
            g2d.drawLine(x, y, x, height - 1);
        }

        if (bottomWidth > 0) {
            g2d.setStroke(bottomStroke);
            g2d.drawLine(x, height - 1, width - 1, height - 1);
        }

        if (rightWidth > 0) {
            g2d.setStroke(rightStroke);
            g2d.drawLine(width - 1, y, width - 1, height - 1);
        }
    }
}
