/*
 * Handles a row's '+' button. It adds another match-string row unless the dialog already has more
 * than 15, so at most 16 rows can exist. At 16 rows a message is shown instead.
 */
package ui.views.suppression;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.MessageDialogs;

class AddMatchRowListener implements ActionListener {


    AddMatchRowListener(NewSuppressionRuleDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void
    actionPerformed(ActionEvent e) {
        if (dialog.matchRows.size() > 15) {
            MessageDialogs.showMessage(dialog, "You've reached the maximum number of matching strings",
                "Matching Strings", 1);

        }
        else {
            dialog.addMatchRow();
        }
    }

    final NewSuppressionRuleDialog dialog;
}
