/*
 * Mirrors the family check list into the dialog's selectedFamilies, updates the tri-state all box
 * and redraws the result view once data has been loaded.
 */
package ui.dlg.templates;

import com.jidesoft.swing.CheckBoxList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class FamilySelectionListener implements ListSelectionListener {
    final CheckBoxList checkList;
    final WebTalkDialog dialog;

    FamilySelectionListener(WebTalkDialog dialog, CheckBoxList checkList) {
        this.dialog = dialog;
        this.checkList = checkList;
    }

    public void valueChanged(ListSelectionEvent event) {
        // Waits until the selection settles and ignores changes made while the dialog's
        // updatingSelection flag is set.
        if (!event.getValueIsAdjusting()) {
            if (!this.dialog.updatingSelection) {
                // Rebuilt from scratch on each event, so it holds exactly the checked values as
                // strings.
                this.dialog.selectedFamilies.clear();
                Object[] selected = this.checkList.getCheckBoxListSelectedValues();

                for (Object value : selected) {
                    this.dialog.selectedFamilies.add(value.toString());
                }

                // tri-state "all" box: 1 = all checked, 2 = some checked, 0 = none checked
                if (this.dialog.familyAllBox != null) {
                    // The checked count is compared with familyModel's size; with 5 families and 2
                    // checked the box goes to state 2.
                    if (this.checkList.getCheckBoxListSelectedValues().length == this.dialog.familyModel.size()) {
                        this.dialog.familyAllBox.setState(1);
                    } else if (this.checkList.getCheckBoxListSelectedValues().length > 0) {
                        this.dialog.familyAllBox.setState(2);
                    } else {
                        this.dialog.familyAllBox.setState(0);
                    }
                }

                // An empty entriesByKey means there is nothing to redraw, so the view is left
                // alone before any data is loaded.
                if (this.dialog.entriesByKey.size() > 0) {
                    this.dialog.refreshView(false);
                }
            }

        }
    }
}
