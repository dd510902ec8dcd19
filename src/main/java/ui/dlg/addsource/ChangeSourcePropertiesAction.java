/*
 * Menu action that sets the library and source type of the selected rows in the panel's source
 * table, using a SourceConfigDialog that starts from the selection's common values.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;

class ChangeSourcePropertiesAction extends AbstractAction {
    final SourceChooserPanel dialog;

    ChangeSourcePropertiesAction(SourceChooserPanel dialog) {
        super();
        this.dialog = dialog;
        putValue(NAME, "Change Source Properties...");
        putValue(SHORT_DESCRIPTION, "Change source properties...");
        putValue(LONG_DESCRIPTION,
            HResourceUtils.getDescription(ResourceStrings2.SrcChooserPanel_CHANGE_SOURCE_PROPERTIES));
        // The enabled state is taken from the selection once, when the action is constructed.
        setEnabled(dialog.sourceTable.getSelectedRows().length > 0);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SourceConfigDialog configDialog = new SourceConfigDialog(dialog.dialog,
            new ArrayList<>(dialog.sourceTable.getLibraries()), dialog.getCommonLibrary(),
            dialog.getSelectedAssociatedFiles(), dialog.getCommonPurpose());
        configDialog.showDialog();
        if (configDialog.isOK()) {
            String libraryName = configDialog.getLibraryName();
            String sourceTypeName = configDialog.getSourceTypeName();
            for (int row : dialog.sourceTable.getSelectedRows()) {
                // A value of "(Multiple)" leaves that field unchanged on every selected row. The
                // library is also skipped when the table has no libraries, and the source type is
                // skipped when there are no associated files.
                if (!"(Multiple)".equals(libraryName) && !dialog.sourceTable.getLibraries().isEmpty()) {
                    dialog.sourceTable.setLibraryAt(row, libraryName);
                }
                if (!"(Multiple)".equals(sourceTypeName) && dialog.getSelectedAssociatedFiles() != null) {
                    dialog.sourceTable.setSourceType(row, sourceTypeName);
                }
            }
        }
    }

}
