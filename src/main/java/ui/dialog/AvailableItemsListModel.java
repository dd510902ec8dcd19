/*
 * List model filled once, at construction, with the dialog's item names in iteration order. Each
 * element is cast to String.
 */
package ui.dialog;

import java.util.Collection;

import javax.swing.DefaultListModel;

class AvailableItemsListModel extends DefaultListModel {

    final ModalDialogBase dialog;

    public AvailableItemsListModel(ModalDialogBase dialog) {
        this.dialog = dialog;
        int idx = 0;
        for (String name : (Collection<String>) dialog.getItemNames()) {
            add(idx++, name);
        }
    }
}
