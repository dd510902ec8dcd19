/*
 * Refreshes the dialog's value field with the value for the currently selected column name
 * whenever the name combo's item state changes, deselection events included.
 */
package ui.views.packagetable;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ColumnNameListener implements ItemListener {

    final UserColumnDialog dialog;

    ColumnNameListener(UserColumnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        dialog.valueField.showValueFor(dialog.view.getFloorplan(), dialog.getSelectedColumnName());
    }
}
