package ui.dlg.netlist;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Passes the dialog's edits on at any property change, whichever property it is.
 */
class RefreshPropertyListener implements PropertyChangeListener {
    RefreshPropertyListener(InstancePropertiesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void propertyChange(PropertyChangeEvent propertyevent) {
        dialog.commitEdit();
    }

    final InstancePropertiesDialog dialog;
}
