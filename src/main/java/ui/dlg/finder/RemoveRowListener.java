/*
 * Handles a row's remove button by asking the finder to drop the line at the row's current index,
 * then refreshing the dialog's command.
 */
package ui.dlg.finder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveRowListener implements ActionListener {
    
    final CriterionRow row;
    
    RemoveRowListener(final CriterionRow row) {
        this.row = row;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        row.finder.removeLine(row.m_index);
        
        row.finder.dialog.updateCommand();
    }

}
