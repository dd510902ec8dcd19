package ui.dlg.netlist;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Rebuilds the dialog on any property change, whichever property it is.
 */
class RefreshPropertyListener implements PropertyChangeListener {
    RefreshPropertyListener(InstancePropertiesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void propertyChange(PropertyChangeEvent propertyevent) {
        dialog.refresh();
    }

    final InstancePropertiesDialog dialog;
}
