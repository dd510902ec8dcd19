/*
 * Runs when the error tip's timer fires. It hides the tip and detaches the mouse listener it was
 * given from the tip panel. A press on the panel after the timeout then no longer reaches that
 * listener.
 */
package ui.views.packagetable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.panel.HTextPanel;

class ErrorTipTimerListener implements ActionListener {
    final PackageFlatTable flatTable;
    final TipHelper tip;
    final MouseListener listener;
    final HTextPanel tipPanel;
    
    ErrorTipTimerListener(final PackageFlatTable table, final TipHelper helper, final HTextPanel panel, final MouseListener mouseClickListener) {
        flatTable = table;
        tip = helper;
        tipPanel = panel;
        listener = mouseClickListener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tip.hide();
        // The listener must be the very instance added to tipPanel, because removal matches on
        // identity and a different instance would leave the original attached.
        tipPanel.removeMouseListener(listener);
    }
}
