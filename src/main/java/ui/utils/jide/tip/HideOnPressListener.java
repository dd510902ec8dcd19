/*
 * Closes a balloon tip when its text panel is pressed, then unregisters itself from that panel so
 * later presses are ignored.
 */
package ui.utils.jide.tip;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.panel.HTextPanel;

class HideOnPressListener extends MouseAdapter {

    /**
     * Tip hidden, and panel detached from, on mouse press.
     */
    final TipHelper tip;
    final HTextPanel panel;

    HideOnPressListener(final TipHelper tip, final HTextPanel panel) {
        this.tip = tip;
        this.panel = panel;
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        tip.hide();
        panel.removeMouseListener(this);
    }
}
