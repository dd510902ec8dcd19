/*
 * Paints the background of the tab buttons on the gadget's bottom panel. It fills the button
 * white, then draws in the task border color: a full outline for one button state, otherwise an
 * optional right-edge separator. The caller's graphics color is restored afterwards.
 */
package ui.views.utilization;

import com.jidesoft.plaf.basic.BasicJideButtonUI;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import ui.utils.swing.color.HColorUtils;

/**
 * Custom UI used by the tab buttons on the bottom panel of the
 * resource usage gadget.
 */
class TabButtonUI extends BasicJideButtonUI {

    public static ComponentUI createUI(JComponent jc) {
        return new TabButtonUI(jc);
    }

    private TabButtonUI(JComponent jc) {

    }

    protected void paintBackground(Graphics g, AbstractButton button) {
        Color oldColor = g.getColor();
        // State 3 from JideSwingUtilities draws the full outline; every other state draws at most
        // the single vertical separator line.
        int state = JideSwingUtilities.getButtonState(button);
        Rectangle backgroundRect = new Rectangle(0, 0, button.getWidth(), button.getHeight());

        g.setColor(Color.white);
        g.fillRect(  backgroundRect.x, backgroundRect.y, backgroundRect.width, backgroundRect.height );
        g.setColor( HColorUtils.getTaskBorderColor() );

        // Width and height are reduced by one because drawRect and drawLine include their end
        // pixel, so a 40x20 button is outlined from (0,0) to (39,19).
        int width  = backgroundRect.width  - 1;
        int height = backgroundRect.height - 1;
        switch ( state )
        {
            case 3:
          	    g.drawRect( backgroundRect.x, backgroundRect.y, width, height );
          	    break;
            default:
                // The separator is drawn only while border painting is on, and TabPanel turns that
                // off for the selected button and for the button just before it.
                if ( button.isBorderPainted() )
                    g.drawLine( width, backgroundRect.y + 1, width, height - 1 );
                break;
        }

        // Restores the caller's color so later painting on the same Graphics is unaffected.
        g.setColor(oldColor);
    }
}
