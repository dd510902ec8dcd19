/*
 * Revalidates the reassignment text on any property change of the field it is attached to, not
 * only on text changes.
 */
package ui.dlg.routing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ReassignTextListener implements PropertyChangeListener {
    final ReassignLutPinsDialog dialog;

    ReassignTextListener(ReassignLutPinsDialog dialog) {
        this.dialog = dialog;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        dialog.validateInput();
    }

}
