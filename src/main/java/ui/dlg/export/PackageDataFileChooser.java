/*
 * File chooser for the IBIS export's package data file; its only change from the base chooser is
 * how it reports the chosen name.
 */
package ui.dlg.export;

import java.awt.Component;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;

@SuppressWarnings("serial")
class PackageDataFileChooser extends FileChooserField {

	final ExportIbisDialog dialog;
	
	PackageDataFileChooser(ExportIbisDialog dialog, Component parent, String caption, String description, boolean isSaveDialog, HResource tooltipResource, String[] validExtensions) {
		super(parent, caption, description, isSaveDialog, tooltipResource, validExtensions);
		
		this.dialog = dialog;
	}

	@Override
	public String getFileName() {
		// An empty resolved path yields an empty string instead of the base result, which the
		// dialog then passes on as no package file.
		return Strings.isValid(getResolvedText()) ? super.getFileName() : "";
	}
}
