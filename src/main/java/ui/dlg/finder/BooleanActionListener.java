/*
 * Refreshes the dialog's command whenever a row's AND/OR operator box fires an action, so the
 * command follows the chosen operator.
 */
package ui.dlg.finder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BooleanActionListener implements ActionListener {
    
    final CriterionRow row;
    
    BooleanActionListener(final CriterionRow row) {
        this.row = row;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        row.finder.dialog.updateCommand();
    }
    
}
