/*
 * Stores the scan-includes checkbox state under the ADD_VERILOG_HEADER_INTO_PROJECT preference on
 * each action, so the checkbox field and the preference key carry different names.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class VerilogHeaderToggleListener implements ActionListener {
    final SourceChooserPanel dialog;

    VerilogHeaderToggleListener(SourceChooserPanel dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        Preferences.getInstance().setPreference("ADD_VERILOG_HEADER_INTO_PROJECT",
            dialog.scanIncludesCheckBox.isSelected());
    }
}
