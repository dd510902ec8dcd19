/*
 * Stores the add-subdirectories checkbox state in the RECURSIVE_ADD_SOURCES_INTO_PROJECT
 * preference on each action. It then calls the panel's initExtras, after the preference has been
 * written.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class RecursiveAddToggleListener implements ActionListener {
    final SourceChooserPanel dialog;

    RecursiveAddToggleListener(SourceChooserPanel dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        Preferences.getInstance().setPreference("RECURSIVE_ADD_SOURCES_INTO_PROJECT",
            dialog.addSubdirsCheckBox.isSelected());
        dialog.initExtras();
    }
}
