/*
 * Saves the copy-sources checkbox state to the COPY_SOURCES_INTO_PROJECT preference each time the
 * checkbox fires an action.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class CopySourcesToggleListener implements ActionListener {
    final SourceChooserPanel dialog;

    CopySourcesToggleListener(SourceChooserPanel dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        Preferences.getInstance().setPreference("COPY_SOURCES_INTO_PROJECT", dialog.copySourcesCheckBox.isSelected());
    }
}
