/*
 * Header cell button that keeps a reference to the controller that created it and draws a custom
 * background beneath the inherited button rendering.
 */
package ui.data.coregen.clockconfig;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import ui.frmwork.resource.HResource;

class ColoredHeaderCell extends HighlightButton {

    final ConflictHeaderController owner;

    ColoredHeaderCell(ConflictHeaderController owner, String text, HResource constraints) {
        super(text, constraints);
        this.owner = owner;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Fill the background with the cell's paint before the default painting
        Graphics2D g2 = (Graphics2D) g.create();
        Paint paint = createPaint();
        g2.setPaint(paint);
        g2.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
        // Painting on a copy from create() and disposing it afterwards keeps the paint change off
        // the Graphics that super.paintComponent uses next.
        g2.dispose();
        super.paintComponent(g);
    }
}
