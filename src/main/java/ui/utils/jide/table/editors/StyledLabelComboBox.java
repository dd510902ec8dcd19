/*
 * Combo box that draws a separate copy of a styled label, plus a drop-down arrow in a square at
 * its right edge when its own editable flag is set. copyLabel must be called before paint shows
 * any text. With no label, only the arrow is drawn. The box takes no focus and is transparent.
 */
package ui.utils.jide.table.editors;

import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;

import javax.swing.JComboBox;

/**
 *  Combo box that paints a copy of a styled label and, when editable, a drop-down arrow.
 *  It's used by ComboCellEditorRenderer, where the label emulates the behavior of a combo box.
 */
public class StyledLabelComboBox extends JComboBox {
    
    // -------------------------------------------------------------
    // StyledLabelComboBox
    // -------------------------------------------------------------
    
    StyledLabel label;
    /**
     * Held here rather than passed to JComboBox, so it only decides whether paint draws the arrow.
     */
    boolean editable;
    
    public StyledLabelComboBox() {
        setFocusable(false);
        setRequestFocusEnabled(false);
        setOpaque(false);
    }
    
    public void copyLabel(StyledLabel l) {
        // Builds a new label from the source's current text, icon, alignment, style ranges,
        // colours and border, so the source label itself is not kept.
        label = new StyledLabel(l.getText(), l.getIcon(), l.getHorizontalAlignment());
        label.setStyleRanges(l.getStyleRanges());
        label.setBackground(l.getBackground());
        label.setForeground(l.getForeground());
        label.setBorder(l.getBorder());
    }
    
    public StyledLabel getLabel() {
        return label;
    }
    
    @Override
    public boolean isEditable() {
        return editable;
    }
    
    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
    
    @Override
    public void paint(Graphics g) {
        if (label != null) {
            // Mirrors the combo's enabled state so the copied label paints disabled along with it.
            label.setEnabled(this.isEnabled());
            
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            
            // non editable: label only
            if (!editable) {
                label.setBounds(0, 0, getWidth(), getHeight());
                label.paint(g);
                return;
            }
            
            // editable: leave room for the arrow
            label.setBounds(0, 0, getWidth() - getHeight(), getHeight());
            label.paint(g);
        }
        
        Graphics2D g2 = (Graphics2D) g;
        AffineTransform savedTransform = g2.getTransform();
        
        // background
        g2.setColor(getBackground());
        int height = getHeight();
        int arrowWidth = Math.min(getWidth(), height);
        g2.translate(getWidth() - arrowWidth, 0);
        g2.fillRect(0, 0, arrowWidth - 1, height - 1);
        
        // draw arrow
        int arrowHeight = 4;
        g2.translate((arrowWidth - 7) / 2, (height - arrowHeight) / 2);
        Path2D.Float arrow = new Path2D.Float();
        arrow.moveTo(0, 0);
        arrow.lineTo(7, 0);
        arrow.lineTo(3, 4);
        arrow.lineTo(0, 0);
        
        // color
        Color color = (this.isEnabled()) ? Color.black : Color.gray;
        // The gradient runs from black, or gray when disabled, near the top edge toward the
        // background colour at the lower right, which softens the triangle.
        g2.setPaint(new GradientPaint(1.0F, 0.0F, color, 6.0F, 3.0F, getBackground()));
        g2.fill(arrow);
        
        // The transform is restored so the border is painted in untranslated component
        // coordinates.
        g2.setTransform(savedTransform);
        
        super.paintBorder(g);
    }
    
}
