/*
 * Replaces the JIDE chevron painting only when the look and feel scales font sizes; at a scale of
 * exactly 1 it defers entirely to the basic UI. In the scaled case paint fills the background,
 * then draws the "more" arrows itself through paintChevronMore and the options mark through the
 * theme painter. getMaximumSize follows the same test and, when scaled, borrows the preferred size
 * of a fresh ResourceButton so the chevron grows with the scaled buttons beside it.
 */
package ui.utils.lnf;

import com.jidesoft.action.Chevron;
import com.jidesoft.action.CommandBarTitleBar;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.BasicChevronUI;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

import ui.utils.swing.button.ResourceButton;

/**
 * Chevron UI that paints the chevron itself when the font size is scaled,
 * so that the "more" arrows are drawn at a usable size.
 */
@SuppressWarnings("serial")
public class ChevronUI extends BasicChevronUI {
    /**
     * A new instance is returned per component, so no painting state is shared between chevrons.
     */
    public static ComponentUI createUI(final JComponent comp) {
        return new ChevronUI();
    }
    
    
    /* Override */
    @Override
    public void paint (final Graphics g, final JComponent comp) {
        // Scaling the unit size 1 is used as a probe for the scale factor: a result of exactly 1.0
        // means no scaling, and the inherited painting is used unchanged.
        if (CustomPlainLookAndFeel.getInstance().scaleFontSize(1f)==1.0) {
            super.paint(g, comp);
            return;
        }
        
        final  Chevron c = (Chevron)comp;
        final int w = comp.getWidth();
        final int h = comp.getHeight();
        
        paintBackground(g, c);
        
        // The rectangle always starts at 0,0 in component coordinates, so the rec.x and rec.y
        // terms in paintChevronMore are zero here.
        final Rectangle rec = new Rectangle(0, 0, w, h);
        final int orientation = c.getOrientation();
         
        // 2 is the rollover state
        if (c.isShowMore())
            paintChevronMore(c, g, rec, orientation, c.getModel().isRollover()? 2 : 0);

        // A chevron whose parent is a command bar title bar belongs to a floating bar, so the
        // floating variant of the option mark is chosen.
        if (c.isShowOptions()) {
            if (c.getParent() instanceof CommandBarTitleBar)
                getPainter().paintFloatingChevronOption(c, g, rec, orientation, c.getModel().isRollover()? 2 : 0);
            else
                getPainter().paintChevronOption(c, g, rec, orientation, c.getModel().isRollover()? 2 : 0);
        }
    }//paint
    

    /* Override */
    @Override
    public Dimension getMaximumSize(final JComponent comp) { 
        // When scaled, a throwaway ResourceButton with null text and icon gives the size, keeping
        // the chevron's maximum in step with scaled button sizes.
        return (CustomPlainLookAndFeel.getInstance().scaleFontSize(1f)!=1.0)
            ? new ResourceButton((String) null, null).getPreferredSize()
                : super.getMaximumSize(comp);
    }
    
   
    
    
    
    
    // === Utilites
    
    
    private void paintChevronMore(final JComponent comp, final Graphics g, final Rectangle rec, final int orientation, final int state) {
        // Every arrow is drawn as pairs of short 2-pixel lines in the command bar dark shadow
        // colour; the state argument does not change the colour.
        g.setColor(UIDefaultsLookup.getColor("CommandBar.darkShadow"));
        if (orientation == SwingConstants.HORIZONTAL) {
            // Right-to-left rows use x = 2 + |offset|, so the middle row sits furthest left and
            // the two marks form "<<".
            if (!comp.getComponentOrientation().isLeftToRight()) {
                final int tmp = rec.y + 4;
                for (int xOffset = -2; xOffset <= 2; xOffset++) {
                    final int abs = Math.abs(xOffset);
                    final int x = rec.x + 2 + abs;
                    final int y = tmp + 2 + xOffset;
                    g.drawLine(x, y, x + 1, y);
                    g.drawLine(x + 4, y, x + 5, y);
                }//for xOffset
            } else {
                // Left-to-right arrows are sized from the space left after a 4-pixel inset on
                // every side.
                final Insets insets = new Insets(4, 4, 4, 4);
                int size = Math.min(rec.width - rec.x - insets.left - insets.right, rec.height - rec.y - insets.top - insets.bottom);
                // The size is forced even so that (size - 3) / 2 splits evenly around the middle
                // row.
                if (size % 2!=0)
                    size --;
                // Example: a 24 by 24 chevron gives size min(16, 16) = 16, tmp = 6 and x = 8; rows
                // run y 0 to 12, with the apex at x 8 on row 6 and the ends at x 2, giving ">>"
                // anchored to the right.
                if (size > 8) {
                    final int tmp = (size - 3)/2;
                    final int x = rec.x + (rec.width - size);
                    final int y = rec.y;
                    for (int xOffset = -tmp; xOffset <= tmp; xOffset++) {
                        final int abs = - Math.abs(xOffset);
                        int x1 = x + abs;
                        int y1 = y + tmp + xOffset;
                        g.drawLine(x1, y1, x1 + 1, y1);
                        g.drawLine(x1 + 3 + 1, y1, x1 + 3 + 2, y1);
                    }//for xOffset
                } else {
                    // Sizes of 8 or less fall back to a fixed 5-row ">>" whose apex is 4 pixels in
                    // and whose ends are at 2.
                    final int y = rec.y + 4;
                    for (int xOffset = -2; xOffset <= 2; xOffset++) {
                        final int abs = - Math.abs(xOffset);
                        final int x = rec.x + 4 + abs;
                        final int y1 = y + 2 + xOffset;
                        g.drawLine(x, y1, x + 1, y1);
                        g.drawLine(x + 4, y1, x + 5, y1);
                    }//for xOffset
                }//else
            }//else
        }
        else if (orientation == SwingConstants.VERTICAL) {
            // Vertical bars draw short vertical segments; y1 = 4 - |offset| puts the middle column
            // lowest, so the two marks point downward, 4 pixels apart.
            final int tmp = rec.x + 4;
            for (int yOffset = -2; yOffset <= 2; yOffset++) {
                final int y = -Math.abs(yOffset);
                final int x = tmp + 2 + yOffset;
                final int y1 = rec.y + 4 + y;
                g.drawLine(x, y1, x, y1 + 1);
                g.drawLine(x, y1 + 4, x, y1 + 5);
            }//for yOffset
        }//if orientation
    }//paintChevronMore
}//ChevronUI
