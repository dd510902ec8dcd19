/*
 * Copies the checked values into the dialog's allItems, which LoadDataListener needs non-empty,
 * and sets the month all box to match.
 */
package ui.dlg.templates;

import com.jidesoft.swing.CheckBoxList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MonthSelectionListener implements ListSelectionListener {
    final CheckBoxList checkList;
    final WebTalkDialog dialog;

    MonthSelectionListener(WebTalkDialog dialog, CheckBoxList checkList) {
        this.dialog = dialog;
        this.checkList = checkList;
    }

    public void valueChanged(ListSelectionEvent event) {
        if (!event.getValueIsAdjusting()) {
            // Cleared and refilled on every settled event, so allItems holds exactly the checked
            // values as strings.
            this.dialog.allItems.clear();
            Object[] selected = this.checkList.getCheckBoxListSelectedValues();

            for (Object value : selected) {
                this.dialog.allItems.add(value.toString());
            }

            // tri-state "all" box: 1 = all checked, 2 = some checked, 0 = none checked
            if (this.dialog.monthAllBox != null) {
                // The full state requires the checked count to equal the number of WebTalkFamily
                // constants; a lower non-zero count gives state 2 and none gives 0.
                if (this.checkList.getCheckBoxListSelectedValues().length == WebTalkFamily.values().length) {
                    this.dialog.monthAllBox.setState(1);
                } else if (this.checkList.getCheckBoxListSelectedValues().length > 0) {
                    this.dialog.monthAllBox.setState(2);
                } else {
                    this.dialog.monthAllBox.setState(0);
                }
            }
        }

    }
}
