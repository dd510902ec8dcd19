package ui.dlg.export;

import java.awt.Component;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;

// File chooser for the IBIS file. Returns an empty file name if the
// resolved path is empty.
@SuppressWarnings("serial")
class IbisFileChooser extends FileChooserField {
	
	final ExportIbisDialog dialog;
	
	IbisFileChooser(ExportIbisDialog dialog, Component parent, String caption, String description, boolean isSaveDialog, HResource tooltipResource, String[] validExtensions) {
		super(parent, caption, description, isSaveDialog, tooltipResource, validExtensions);
		
		this.dialog = dialog;
	}
	
	/**
	 * Returning "" instead of delegating when the text is blank separates an empty field from a
	 * path that could not be resolved. ExportIbisDialog treats a null result with non-blank text
	 * as an error.
	 */
	@Override
	public String getFileName() {
		// if the resolved text is non-empty, return the file name
		// otherwise just return empty string
		return Strings.isValid(getResolvedText()) ? super.getFileName() : "";
	}
}
