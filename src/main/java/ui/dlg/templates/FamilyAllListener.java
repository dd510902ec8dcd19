/*
 * Applies the family list's tri-state all box to the list, showing a wait cursor on the box while
 * the list is updated.
 */
package ui.dlg.templates;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.SwingUtils;

class FamilyAllListener implements ActionListener {
    final WebTalkDialog dialog;

    FamilyAllListener(WebTalkDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.dialog.familyAllBox.setCursor(SwingUtils.WAIT_CURSOR);
        // tri-state "all" box: 1 = all checked, 0 = none checked, otherwise partly checked
        if (this.dialog.familyAllBox.getState() == 1) {
            this.dialog.familyList.selectAll();
        } else if (this.dialog.familyAllBox.getState() == 0) {
            this.dialog.familyList.selectNone();
        } else if (this.dialog.familyList.getCheckBoxListSelectedValues().length > 0) {
            this.dialog.familyList.selectNone();
            this.dialog.familyAllBox.setState(0);
        } else {
            this.dialog.familyList.selectAll();
            this.dialog.familyAllBox.setState(1);
        }

        this.dialog.familyAllBox.setCursor(SwingUtils.DEFAULT_CURSOR);
    }
}
