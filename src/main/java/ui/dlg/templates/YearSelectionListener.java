/*
 * Copies the checked values into the dialog's allProjects once a selection settles, rebuilding the
 * list from scratch each time; unlike the month and family listeners it updates no all box.
 */
package ui.dlg.templates;

import com.jidesoft.swing.CheckBoxList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class YearSelectionListener implements ListSelectionListener {
    final CheckBoxList checkList;
    final WebTalkDialog dialog;

    YearSelectionListener(WebTalkDialog dialog, CheckBoxList checkList) {
        this.dialog = dialog;
        this.checkList = checkList;
    }

    public void valueChanged(ListSelectionEvent event) {
        if (!event.getValueIsAdjusting()) {
            this.dialog.allProjects.clear();
            Object[] selected = this.checkList.getCheckBoxListSelectedValues();

            for (Object value : selected) {
                this.dialog.allProjects.add(value.toString());
            }
        }

    }
}
