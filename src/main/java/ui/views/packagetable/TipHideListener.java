/*
 * Action handler that, when fired, hides a tip and detaches a given mouse listener from a text
 * panel.
 */
package ui.views.packagetable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.panel.HTextPanel;

/**
 * A listener that hides the tip and removes the mouse listener from the panel.
 */
class TipHideListener implements ActionListener {
    final TipHelper tip;
    final HTextPanel panel;
    final MouseListener listener;
    final PackageTreeTable owner;

    TipHideListener(PackageTreeTable owner, TipHelper tip, HTextPanel panel, MouseListener listener) {
        this.owner = owner;
        this.tip = tip;
        this.panel = panel;
        this.listener = listener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tip.hide();
        // Removes the exact listener instance given to the constructor; in AWT, removing a
        // listener that is not registered has no effect.
        panel.removeMouseListener(listener);
    }
}
