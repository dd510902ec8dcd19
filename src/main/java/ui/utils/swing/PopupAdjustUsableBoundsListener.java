/*
 * Shrinks the area the popup is kept in to the screen minus its insets.
 */
package ui.utils.swing;

import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * As PopupAdjustListener, keeping the popup out of the task bar and panels of the screen.
 */
class PopupAdjustUsableBoundsListener extends PopupAdjustListener {

    @Override
    Rectangle getBounds(Window window) {
        Rectangle screen = super.getBounds(window);
        GraphicsConfiguration gc = window.getGraphicsConfiguration();
        // Screen insets need a configuration; without one, the full screen from the base class is
        // used.
        if (gc == null) {
            return screen;
        }
        Insets in = window.getToolkit().getScreenInsets(gc);
        // A 1920x1080 screen at (0,0) with a 40-pixel bottom inset gives (0, 0, 1920, 1040), so
        // the popup is pushed above the inset.
        return new Rectangle(screen.x + in.left, screen.y + in.top, screen.width - in.left - in.right,
                             screen.height - in.top - in.bottom);
    }
}
