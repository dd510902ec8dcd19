/*
 * Paints a cell panel as its children, then a drop-down arrow in a square at its right edge, then
 * its border. The square's side is the panel's height. A caller must leave that much room on the
 * right, and EditableCellRenderer does so with a strut as wide as the row height. The preferred
 * size adds the arrow's 7 by 4 pixels to the children's sizes.
 */
package ui.utils.jide.table.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;

import javax.swing.JComponent;

class ArrowPanel extends JComponent {
    
    final EditableCellRenderer owner;
    
    ArrowPanel(EditableCellRenderer ref) {
        super();
        owner = ref;
    }
    
    @Override
    public void paint(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        
        super.paint(g);
        
        Graphics2D g2 = (Graphics2D) g;
        AffineTransform savedTransform = g2.getTransform();
        
        // background
        g2.setColor(getBackground());
        int height = getHeight();
        // The square's side is the height, unless the panel is narrower. At a height of 16 the
        // triangle is shifted by (16-7)/2 = 4 and (16-4)/2 = 6, which centres it in the square.
        int arrowWidth = Math.min(getWidth(), height);
        g2.translate(getWidth() - arrowWidth, 0);
        g2.fillRect(0, 0, arrowWidth - 1, height - 1);
        
        // draw arrow
        int aArrowHeight = 4;
        g2.translate((arrowWidth - 7) / 2, (height - aArrowHeight) / 2);
        Path2D.Float arrow = new Path2D.Float();
        arrow.moveTo(0, 0);
        arrow.lineTo(7, 0);
        arrow.lineTo(3, 4);
        arrow.lineTo(0, 0);
        
        // color
        Color aColor = Color.black;
        g2.setPaint(new GradientPaint(1.0F, 0.0F, aColor, 6.0F, 3.0F, getBackground()));
        g2.fill(arrow);
        
        g2.setTransform(savedTransform);
        
        super.paintBorder(g);
    }
    
    @Override
    public Dimension getPreferredSize() {
        if (getComponents().length > 0) {
            // Example: one child of 50 by 16 with 1 px insets gives a width of 7+50+2 = 59 and a
            // height of max(4,16)+2 = 18.
            Dimension hArrowPreferredSize = new Dimension(7, 4);
            int width = hArrowPreferredSize.width;
            int height = hArrowPreferredSize.height;
            for (Component comp : getComponents()) {
                Dimension hPreferredSize = comp.getPreferredSize();
                width += hPreferredSize.width;
                height = Math.max(height, hPreferredSize.height);
            }
            Insets insets = getInsets();
            width += insets.left + insets.right;
            height += insets.top + insets.bottom;
            return new Dimension(width, height);
        }
        
        return super.getPreferredSize();
    }
    
}
