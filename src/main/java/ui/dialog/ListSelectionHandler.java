/*
 * Copies the selected list entry into the dialog's name field and re-checks the OK button, so
 * picking a listed name has the same effect as typing it.
 */
package ui.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionHandler implements ListSelectionListener {

    final ModalDialogBase dialog;

    ListSelectionHandler(ModalDialogBase dialog) {
        this.dialog = dialog;
    }

    public void valueChanged(ListSelectionEvent e) {
        // With no selection the value is null, and setText(null) empties the field.
        String listItemName = (String) dialog.itemList.getSelectedValue();
        dialog.nameField.setText(listItemName);
        dialog.updateOkButton();
    }
}
