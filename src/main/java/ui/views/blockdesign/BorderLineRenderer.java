/*
 * Draws each entry of the border width list as a horizontal black line of that width, or the text
 * "No border" for zero. getListCellRendererComponent stores the width and paintComponent reads it
 * back, so the one renderer instance carries it from one call to the next.
 */
package ui.views.blockdesign;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class BorderLineRenderer extends DefaultListCellRenderer {
    Integer borderWidth;

    BorderLineRenderer() {
        borderWidth = 0;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D)g;
        if (borderWidth > 0) {
            g2.setStroke(new BasicStroke(borderWidth));
            int i = getHeight() / 2;
            g2.setColor(Color.black);
            g2.draw(new Line2D.Double(10D, i, getWidth() - 10, i));
        } else {
            g2.drawString("No border", 10, 14);
        }
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // The value must be an integer in text form; the cell text is set to empty so only the
        // custom painting shows.
        borderWidth = Integer.parseInt(value.toString().trim());
        return super.getListCellRendererComponent(list, "", index, isSelected, cellHasFocus);
    }

    public Dimension getPreferredSize() {
        return new Dimension(100, 20);
    }
}
