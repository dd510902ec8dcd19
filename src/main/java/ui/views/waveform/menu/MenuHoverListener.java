/*
 * Mirrors a hovered menu item's tooltip into the status message of the owner's view, sending an
 * empty message when the item has no tooltip and again when the pointer leaves.
 */
package ui.views.waveform.menu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import ui.data.ClipboardUtils;

/**
 * Shows a hovered waveform menu item's status tip in the status bar of the view's window, and
 * clears it when the pointer leaves the item.
 */
class MenuHoverListener extends MouseAdapter {

    final WaveformMenuBuilder owner;

    MenuHoverListener(WaveformMenuBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // A source that is not a JMenuItem fails this cast with ClassCastException.
        String tip = ((JMenuItem) e.getSource()).getToolTipText();
        ClipboardUtils.setStatusMessage(tip == null ? "" : tip, true, owner.view);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        ClipboardUtils.setStatusMessage("", true, owner.view);
    }
}
