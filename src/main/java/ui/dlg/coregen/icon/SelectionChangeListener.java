/*
 * Re-evaluates the panel's button states on every list selection change, including the selection
 * set after a move.
 */
package ui.dlg.coregen.icon;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {

    final ParameterPageSummaryPanel owner;

    SelectionChangeListener(ParameterPageSummaryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        owner.updateButtons();
    }
}
