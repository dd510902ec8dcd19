/*
 * Handles a change of file selection: it records the chosen file, saves the name fields into the
 * module being left, and shows the new module once the selection settles.
 */
package ui.dlg.addsource;

import java.io.File;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SourceFileSelectionListener implements ListSelectionListener {
    final DefineModuleDialog dialog;
    
    SourceFileSelectionListener(DefineModuleDialog defineModuleDialog) {
        dialog = defineModuleDialog;
    }

    public void valueChanged(final ListSelectionEvent e) {
        // Copy data from current file before showing new module/file
        final int index = dialog.fileList.getSelectedIndex();
        // A cleared selection reports -1 and is ignored.
        if (index < 0) {
            return;
        }

        dialog.selectedFile = (File)dialog.files.get(index);

        // While the selection is still changing, only the edits are saved; showModule waits for
        // the final event.
        if (e.getValueIsAdjusting()) {
            dialog.copyFieldsToModule();
        } else {
            // Copying must come before showModule, because showModule replaces currentModule.
            dialog.copyFieldsToModule();
            dialog.showModule(dialog.selectedFile);
        }
    }
}
