/*
 * Starts a data load for the values in allProjects and allItems, which YearSelectionListener and
 * MonthSelectionListener fill, or shows an error when either list is empty.
 */
package ui.dlg.templates;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.utils.swing.MessageDialogs;

class LoadDataListener implements ActionListener {
    final WebTalkDialog dialog;

    LoadDataListener(WebTalkDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        // The product is zero when either list is empty; 2 entries against 0 gives 0 and shows the
        // error.
        if (this.dialog.allProjects.size() * this.dialog.allItems.size() > 0) {
            this.dialog.runWithProgress(this.dialog.allProjects, this.dialog.allItems);
        } else {
            MessageDialogs.showTypedMessage(this.dialog.frame, "Please choose valid time period.", "Invalid Time Period", JOptionPane.ERROR_MESSAGE);
        }

    }
}
