package ui.dlg.addsource;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;

class DialogCloseAdapter extends WindowAdapter {
    final DefineModuleDialog dialog;
    
    DialogCloseAdapter(DefineModuleDialog defineModuleDialog) {
        dialog = defineModuleDialog;
    }

    /**
     * X button only closes dialog and only if the Cancel button is showing.
     */
    @Override
    public void windowClosing(WindowEvent e) {
        final AbstractButton cancelButton = dialog.getCancelButton();

        if ((null != cancelButton) && cancelButton.isVisible()) {
            cancelButton.doClick();
        }
    }
}
