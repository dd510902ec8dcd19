/*
 * Applies the month list's tri-state all box to the list the same way the family version does, but
 * in a deferred step.
 */
package ui.dlg.templates;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

class MonthAllListener implements ActionListener {
    final WebTalkDialog dialog;

    MonthAllListener(WebTalkDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.dialog.monthAllBox.setCursor(SwingUtils.WAIT_CURSOR);
        // invokeLater lets the current event return first, so the wait cursor set above can be
        // painted before the list changes; the cursor is reset inside the deferred code.
        SwingUtilities.invokeLater(() -> {
            // tri-state "all" box: 1 = all checked, 0 = none checked, otherwise partly checked
            if (this.dialog.monthAllBox.getState() == 1) {
                this.dialog.monthList.selectAll();
            } else if (this.dialog.monthAllBox.getState() == 0) {
                this.dialog.monthList.selectNone();
            } else if (this.dialog.monthList.getCheckBoxListSelectedValues().length > 0) {
                this.dialog.monthList.selectNone();
                this.dialog.monthAllBox.setState(0);
            } else {
                this.dialog.monthList.selectAll();
                this.dialog.monthAllBox.setState(1);
            }

            this.dialog.monthAllBox.setCursor(SwingUtils.DEFAULT_CURSOR);
        });
    }
}
