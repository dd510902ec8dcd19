/*
 * One-shot listener that moves a popup menu's window after it appears. popupMenuWillBecomeVisible
 * queues the check on the event thread and removes itself. The queued task then takes the allowed
 * area from getBounds and moves the window with fit. A subclass changes the allowed area by
 * overriding getBounds.
 */
package ui.utils.swing;

import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Once a popup menu is shown, moves its window back inside the screen when it sticks out; the
 * listener then removes itself.
 */
class PopupAdjustListener implements PopupMenuListener {

    public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
        final JPopupMenu popup = (JPopupMenu) e.getSource();
        // The event fires before the popup's window is created and placed, so the check is queued
        // to run after that.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Window window = SwingUtilities.getWindowAncestor(popup);
                // A null ancestor or a window that is not showing means there is nothing to move.
                if (window != null && window.isShowing()) {
                    fit(window, getBounds(window));
                }
            }
        });
        // Removed at once, so the adjustment applies to this showing only; the queued task still
        // runs because it holds the popup itself.
        popup.removePopupMenuListener(this);
    }

    /** The area the popup must stay in: its screen. */
    Rectangle getBounds(Window window) {
        GraphicsConfiguration gc = window.getGraphicsConfiguration();
        // Without a graphics configuration, the default screen size placed at the origin is used.
        return gc != null ? gc.getBounds() : new Rectangle(window.getToolkit().getScreenSize());
    }

    static void fit(Window window, Rectangle area) {
        Rectangle b = window.getBounds();
        // Each axis is clamped twice: min pulls the far edge inside, then max pulls the near edge
        // inside, and max wins when the window is larger than the area. With area x 0, width 1920
        // and a window at x 1800, width 300: min(1800, 1620) = 1620, then max(0, 1620) = 1620.
        int x = Math.max(area.x, Math.min(b.x, area.x + area.width - b.width));
        int y = Math.max(area.y, Math.min(b.y, area.y + area.height - b.height));
        // The window is moved only when a coordinate actually changed.
        if (x != b.x || y != b.y) {
            window.setLocation(x, y);
        }
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
