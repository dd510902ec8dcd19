/*
 * Keeps the OK button of the add-part dialog in step with the list by rechecking for a selected
 * part on every selection change.
 */
package ui.views.jtag.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PartSelectionListener implements ListSelectionListener {
    final XilinxPartListPanel panel;

    PartSelectionListener(XilinxPartListPanel partListPanel) {
        this.panel = partListPanel;
    }

    @Override
    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        this.panel.dialog.updateOkButton();
    }
}
