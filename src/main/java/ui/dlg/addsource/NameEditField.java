/*
 * A selection field that shows the selected file's type name, opens a file type dialog to change
 * it, and refreshes the file properties after a confirmed choice.
 */
package ui.dlg.addsource;

import java.awt.Component;

import ui.dlg.common.SelectionPanel;
import ui.dlg.designs.SetFileTypeDialog;
import ui.frmwork.resource.HResource;

class NameEditField extends SelectionPanel {
    final SourceFileProperties properties;

    public NameEditField( SourceFileProperties contextProperties, Component nameText, HResource resource, boolean selectionText) {
        super(nameText, resource, selectionText);
        properties = contextProperties;
        resetText(); // the base constructor filled the text while properties was unbound
    }

    @Override
    protected boolean isSelectionChanged() {
        SetFileTypeDialog sDialog = new SetFileTypeDialog(properties.view, properties.selectedFile.getFileType().name());
        sDialog.showDialog();
        if (sDialog.isOK()) {
            setText(sDialog.getSelectedType());
            properties.refreshProperties();
        } else {
            setText(properties.selectedFile.getFileType().name()); // reset to 'before' value
        }
        return true;
    }

    @Override
    protected String getItemText() {
        // Gives null instead of failing while properties or its selected file is unset, as during
        // the base constructor.
        return properties != null && properties.selectedFile != null ? properties.selectedFile.getFileType().name() : null;
    }
}
