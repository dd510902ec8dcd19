package ui.utils;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.BasicJideSplitButtonUI;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

import ui.utils.swing.color.HColorUtils;

/**
 * This is a UI class to use in order to display the SplitButton as a normal button with a down arrow. This 
 * UI can be used on specific split button instances. 
 */
class ArrowSplitButtonUI extends BasicJideSplitButtonUI {    
    /**
     * Returns an instance of this UI class.
     * @param c not used
     * @return an instance of this UI class
     */
    public static ComponentUI createUI(JComponent c) {
        // The argument is unused; each call returns a fresh UI.
        return new ArrowSplitButtonUI(c);
    }

    private ArrowSplitButtonUI(JComponent c) {
    }

    protected void paintArrow(JMenuItem menuItem, Graphics g) {
        int width;
        int height;
        // For vertical orientation the width and height are swapped, so the arrow position is
        // computed along the button's long axis.
        if (JideSwingUtilities.getOrientationOf(menuItem) == SwingConstants.HORIZONTAL) {
            width = menuItem.getWidth();
            height = menuItem.getHeight();
        } else {
            width = menuItem.getHeight();
            height = menuItem.getWidth();
        }

        int arrowStartingX;
        if (menuItem.getComponentOrientation().isLeftToRight()) {
            // The arrow is 5 pixels wide. In left-to-right layout it starts 9 pixels from the far
            // edge, leaving 4 pixels of margin, which matches the 4-pixel start used for
            // right-to-left. For example, a 60-pixel wide button puts the arrow at x = 51.
            arrowStartingX = width - 9;
        } else {
            arrowStartingX = 4;
        }

        if (menuItem.isEnabled()) {
            // The arrow is vertically centred, one pixel above the midpoint; a disabled button
            // draws it in the controlShadow colour instead of the state foreground.
            JideSwingUtilities.paintArrow(g, HColorUtils.getForegroundOfState(menuItem),
                    arrowStartingX, (height / 2) - 1, 5, 1);
        } else {
            JideSwingUtilities.paintArrow(g, UIDefaultsLookup.getColor("controlShadow"),
                    arrowStartingX, (height / 2) - 1, 5, 1);
        }
    }
}
