/*
 * Hides an error tip when the mouse is pressed on its text panel, then detaches itself so later
 * presses on that panel no longer reach it.
 */
package ui.views.packagetable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.panel.HTextPanel;

class ErrorTipMouseListener extends MouseAdapter {
    final PackageFlatTable flatTable;
    final TipHelper tip;
    final HTextPanel tipPanel;

    ErrorTipMouseListener(final PackageFlatTable table, final TipHelper helper, final HTextPanel panel) {
        flatTable = table;
        tip = helper;
        tipPanel = panel;
    }
    
    @Override
    public void mousePressed(MouseEvent e) {
        tip.hide();
        // Removes this same instance, which is the one added to the panel, so the removal takes
        // effect.
        tipPanel.removeMouseListener(this);
    }
}
