/*
 * File chooser field for the readback output. Names that lack an extension get the format
 * currently selected in the owning dialog appended in lowercase.
 */
package ui.dlg.efuse;

import java.awt.Component;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;

/**
 * Readback file chooser.
 */

class ReadbackFileChooser 
	extends FileChooserField {
	
	final ReadbackCfgMemDialog dialog;

	ReadbackFileChooser(ReadbackCfgMemDialog readbackDialog, Component parentComponent, String title, String initFilename, String text, boolean mnemonicSet, HResource tooltipResourceString,
			String[] fileFormats) {
		
		super(parentComponent, title, initFilename, text, mnemonicSet, tooltipResourceString, fileFormats);
		
			dialog = readbackDialog;		
		}
	
	@Override
	protected String appendDefaultExtension(String name) {
		// Null and empty names pass through unchanged. Any dot anywhere in the name, even in a
		// directory part, counts as an extension. For example, 'out' becomes 'out.mcs' when MCS is
		// selected.
		if (name != null && name.length() != 0) {
			int p = name.lastIndexOf('.');
			if (p < 0) {
				name += '.';
				name += (dialog.fileFormatCombo.getSelectedValue().toLowerCase());
			}
		}
		return name;
	}

}
