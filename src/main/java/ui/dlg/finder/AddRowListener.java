/*
 * Handles a row's add button by inserting a new line directly below that row in the finder, then
 * refreshing the dialog's command.
 */
package ui.dlg.finder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddRowListener implements ActionListener {

    final CriterionRow row;

    AddRowListener(final CriterionRow row) {
        this.row = row;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        row.finder.insertLine(row.m_index + 1);
        
        row.finder.dialog.updateCommand();
    }
}
