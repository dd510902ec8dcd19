/*
 * After any change to the port model it shows the table overlay if the model has no rows and hides
 * it otherwise.
 */
package ui.dlg.addsource;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableOverlayListener implements TableModelListener {
    final DefineModuleDialog dialog;
    
    TableOverlayListener(DefineModuleDialog defineModuleDialog) {
        dialog = defineModuleDialog;
    }

    public void tableChanged(TableModelEvent e) {
        dialog.moduleTablePanel.setOverlayVisible(0 == dialog.moduleTablePanel.getTable().getModel().getRowCount());
    }
}
