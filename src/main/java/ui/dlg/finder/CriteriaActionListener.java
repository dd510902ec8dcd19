/*
 * Handles a pick in a row's criteria box on a later event-dispatch turn. Entries that are custom
 * or configured need nothing more. Any other entry runs its own chooser. A result of 1 with a
 * changed display name is applied to the row. Any other final result puts back the previously
 * selected criterion, or the first entry when none was recorded.
 */
package ui.dlg.finder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.dlg.criteria.PropertyCriteria;

class CriteriaActionListener implements ActionListener {

    final CriterionRow row;

    CriteriaActionListener(final CriterionRow row) {
        this.row = row;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        
        // Handling is queued with invokeLater instead of running inside the combo box's own action
        // dispatch.
        javax.swing.SwingUtilities.invokeLater(() -> handleSelection(e));
        
    }     

    private void handleSelection(final ActionEvent e) {

        final PropertyCriteria criterion = (PropertyCriteria) row.criteriaBox
                .getSelectedItem();

        if (criterion.isCustom() || criterion.isConfigured()) {
            return;
        }

        row.criteriaBox.hidePopup();
        final String before = criterion.getDisplayName();

        int res = criterion.choosePropertyCriteria();
        // The chooser is reopened for as long as it returns -1, so only other results leave the
        // loop.
        while (res == -1) {
            res = criterion.choosePropertyCriteria();
        }

        if (res == 1) {
            final String name = criterion.getDisplayName();
            if (name.equals(before)) {
                return;
            }
            // Queued for a later turn because applyCriterionName rebuilds this box's items.
            SwingUtilities.invokeLater(() -> row.applyCriterionName(name));
        } else {
            PropertyCriteria previous = row.previousCriterion;
            // previousCriterion is set only on a deselection, so it can still be null; the first
            // entry then serves as the fallback.
            if (previous == null) {
                if (row.criteriaBox.getItemCount() > 0) {
                    previous = (PropertyCriteria) row.criteriaBox.getItemAt(0);
                }
            }
            if (previous != null) {
                row.criteriaBox.setSelectedItem(previous);
            }
        }
    }
}
