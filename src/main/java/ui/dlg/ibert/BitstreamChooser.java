/*
 * Wraps a file chooser field for the programming file of the device shown in a
 * HardwareDevicePropPanel, using a BitstreamPathField as its text field. After the chooser's own
 * action has run, a path whose canonical form changed is passed to the panel's applyBitstreamPath,
 * but only for devices that support programming.
 */
package ui.dlg.ibert;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;
import ui.utils.file.HFileUtils;
import ui.utils.swing.textfield.ResourceTextField;

class BitstreamChooser extends FileChooserField {
	final HardwareDevicePropPanel owner;

	BitstreamChooser(HardwareDevicePropPanel owner, Component parent, String title, String filterDescription, boolean relativeEnable, HResource res, String[] fileReg) {
		super(parent, title, filterDescription, relativeEnable, res, fileReg);
		this.owner = owner;
	}

	@Override
	protected ResourceTextField createTextField( HResource hResource ) {
		return new BitstreamPathField(this, hResource);
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		ResourceTextField doc = getTextComponent();
		// Read before the base action so that a browse leaving the same canonical path sends
		// nothing to the device.
		String oldpath = HFileUtils.getCanonicalPath(doc.getText());
		super.actionPerformed(actionEvent);
		String newpath = HFileUtils.getCanonicalPath(doc.getText());
		if( owner.device.isProgrammingSupported() && !HFileUtils.getCanonicalPath(doc.getText()).equals(oldpath) )
			this.owner.applyBitstreamPath(newpath);
	}
}
