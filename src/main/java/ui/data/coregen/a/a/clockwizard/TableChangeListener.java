/*
 * Forwards every change event from the output-clock table model to the controller, which refreshes
 * its drive warning; the details of the event are ignored.
 */
package ui.data.coregen.a.a.clockwizard;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener implements TableModelListener {
    final ClockOutputTableModel model;
    
    TableChangeListener(ClockOutputTableModel model) {
        this.model = model;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public void tableChanged(TableModelEvent e) {
        model.controller.updateDriveWarning();
    }
}
