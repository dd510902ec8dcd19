/*
 * Reacts only to a newly selected condition: the row may swap its filter for a contains case;
 * otherwise the filter's visibility and the layout are updated, and the command is then refreshed.
 */
package ui.dlg.finder;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ConditionItemListener implements ItemListener {

    final CriterionRow row;

    ConditionItemListener(final CriterionRow row) {
        this.row = row;
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {
        
        if(e.getStateChange() == ItemEvent.SELECTED) {
            
            if(row.handleContainsCondition()) {
                // replace filter, no need to reLayout() 
            } else {
                row.updateFilterVisibility();
                row.finder.reLayout();
            }
            
            row.finder.dialog.updateCommand();
            // Stored after handling, so the next handleContainsCondition call compares against the
            // condition that was active before it.
            row.previousCondition = row.conditionBox.getSelectedValue();
        }
    }
}
