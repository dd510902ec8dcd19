/*
 * Button handler that clears the settings dialog's filter, reaching the dialog through the search
 * listener that created it.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSearchListener implements ActionListener {
    final SearchTextListener owner;

    ClearSearchListener(SearchTextListener owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.dialog.clearFilter();
    }
}
