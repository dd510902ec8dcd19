/*
 * Timer action that hides a balloon tip and detaches the press listener from its text panel, so
 * the tip still closes after the delay when nobody clicks it.
 */
package ui.utils.jide.tip;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import ui.utils.swing.panel.HTextPanel;

class HideAfterDelayAction implements ActionListener {

    /**
     * Triggers for tip-disposal after a delay.
     */
    final TipHelper tip;
    final HTextPanel panel;
    final MouseListener listener;

    HideAfterDelayAction(final TipHelper tip, final HTextPanel panel, final MouseListener listener) {
        this.tip = tip;
        this.panel = panel;
        this.listener = listener;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        tip.hide();
        // The press listener is no longer needed once the tip is hidden here.
        panel.removeMouseListener(listener);
    }
}
