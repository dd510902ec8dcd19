package ui.dlg.common;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.data.ResourceItem;

/**
 * Watch for check box changes.
 * 
 */
class ObjectCheckListener implements ChangeListener {
    /**
     * Identifies which row's check box this listener watches.
     */
    final ResourceItem objectType;
    final SelectAreaDialog dialog;

    /**
     * Create a new listener.
     * 
     * @param sad Dialog
     * @param type Object type of the check box
     */
    ObjectCheckListener(SelectAreaDialog sad, ResourceItem type) {
        dialog = sad;
        objectType = type;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Order matters: syncing first records the state before the count and OK button are
        // recomputed.
        dialog.syncCheckBox(objectType);
        dialog.updateCountTitle();
        dialog.updateOkButton();
    }
}
