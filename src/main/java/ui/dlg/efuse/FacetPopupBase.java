/*
 * Offers the file field for the BBR key dialog's AES key file. All field behaviour comes from the
 * base constructor, and the only addition is a reference back to the owning dialog.
 */
package ui.dlg.efuse;

import java.awt.Component;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;

/**
 * AES key file chooser of the BBR key dialog.
 */
class FacetPopupBase
	extends FileChooserField {

	final BbrKeyDialog dialog;

	FacetPopupBase(BbrKeyDialog keyDialog, Component parentComponent, String title, String initFilename, String filterDescription, boolean saveMode, HResource tooltipResource,
			String[] fileFormats) {

		super(parentComponent, title, initFilename, filterDescription, saveMode, tooltipResource, fileFormats);

		dialog = keyDialog;
	}
}
