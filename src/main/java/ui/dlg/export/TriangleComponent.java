/*
 * Draws a small black triangle that points right, used as the bullet in ConvertProjectDialog rows.
 */
package ui.dlg.export;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;

import javax.swing.JComponent;

class TriangleComponent extends JComponent {

    private Path2D outline = new Path2D.Float();

    TriangleComponent() {
        // The outline goes from (0,4) down to (0,10), out to the tip at (6,7), and back. That
        // makes a triangle 6 wide and 6 tall, centered at y = 7 inside the 10×10 preferred size.
        this.outline.moveTo(0.0D, 4.0D);
        this.outline.lineTo(0.0D, 10.0D);
        this.outline.lineTo(6.0D, 7.0D);
        this.outline.lineTo(0.0D, 4.0D);
    }

    @Override
    public void paint(Graphics graphics) {
        // The triangle is always drawn at the same fixed size in black. Component size and
        // foreground color do not affect it.
        Graphics2D g2d = (Graphics2D)graphics;
        g2d.setColor(Color.black);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.fill(this.outline);
    }
}
