/*
 * A selection field that shows the selected file's library, opens a library dialog to change it,
 * and refreshes the file properties after a confirmed choice.
 */
package ui.dlg.addsource;

import java.awt.Component;

import ui.dlg.common.SelectionPanel;
import ui.dlg.designs.SpecifyLibraryDialog;
import ui.frmwork.resource.HResource;

class TextEditField extends SelectionPanel {
    final SourceFileProperties properties;

    public TextEditField( SourceFileProperties contextProperties, Component nameText, HResource resource, boolean selectionText) {
        super(nameText, resource, selectionText);
        properties = contextProperties;
        resetText(); // the base constructor filled the text while properties was unbound
    }

    @Override
    protected boolean isSelectionChanged() {
        SpecifyLibraryDialog slDialog = new SpecifyLibraryDialog(properties.view);
        slDialog.setLibraryName(properties.selectedFile.getLibrary());
        slDialog.showDialog();
        if (slDialog.isOK()) {
            setText(slDialog.getLibraryName());
            properties.refreshProperties();
        } else {
            setText(properties.selectedFile.getLibrary()); // reset to 'before' value
        }
        return true;
    }

    @Override
    protected String getItemText() {
        // Gives null instead of failing while properties or its selected file is unset, as during
        // the base constructor.
        return properties != null && properties.selectedFile != null ? properties.selectedFile.getLibrary() : null;
    }
}
