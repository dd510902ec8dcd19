/*
 * Opens the dialog's LUT equation editor when the Edit LUT Equation menu item fires, reaching the
 * dialog through the parent mouse listener.
 */
package ui.dlg.netlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditLutActionListener implements ActionListener {
    EditLutActionListener(ContextMenuMouseListener parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        parent.dialog.showEditLutDialog();
    }

    final ContextMenuMouseListener parent;
}
