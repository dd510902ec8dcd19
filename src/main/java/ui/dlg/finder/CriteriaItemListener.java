/*
 * On deselection, remembers the outgoing criterion in the row for CriteriaActionListener. On
 * selection, rebuilds the condition list and the filter editor, zeroes the shared combo width,
 * redoes the layout and refreshes the command.
 */
package ui.dlg.finder;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.dlg.criteria.PropertyCriteria;

class CriteriaItemListener implements ItemListener {    

    final CriterionRow row;

    CriteriaItemListener(final CriterionRow row) {
        this.row = row;
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {

        if (e.getStateChange() == ItemEvent.DESELECTED) {
            if (e.getItem() instanceof PropertyCriteria) {
                row.previousCriterion = (PropertyCriteria) e.getItem();
            }
            // A deselection event is followed by a selection event for the new item, so the
            // rebuild is left to that one.
            return;
        }
        row.refreshConditions();
        row.resetFilter();
        Finder.comboWidth = 0;
        row.finder.reLayout();
        
        row.finder.dialog.updateCommand();

    }
}
