/*
 * Wraps a file chooser field for the probes file, using a ProbesPathField as its text field. After
 * the chooser's own action, a path whose canonical form changed is passed to the panel's
 * applyProbesPath, only for devices that support programming.
 */
package ui.dlg.ibert;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;
import ui.utils.file.HFileUtils;
import ui.utils.swing.textfield.ResourceTextField;

class ProbesChooser extends FileChooserField {
	final HardwareDevicePropPanel owner;

	ProbesChooser(HardwareDevicePropPanel owner, Component parent, String title, String filterDescription, boolean relativeEnable, HResource res, String[] fileReg) {
		super(parent, title, filterDescription, relativeEnable, res, fileReg);
		this.owner = owner;
	}

	@Override
	protected ResourceTextField createTextField( HResource hResource ) {
		return new ProbesPathField(this, hResource);
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		ResourceTextField doc = getTextComponent();
		// Read before the base action so that leaving the same canonical path sends nothing.
		String oldpath = HFileUtils.getCanonicalPath(doc.getText());
		super.actionPerformed(actionEvent);
		String newpath = HFileUtils.getCanonicalPath(doc.getText());

		// The canonical path is what applyProbesPath receives and remembers.
		if (owner.device.isProgrammingSupported() && !newpath.equals(oldpath))
			this.owner.applyProbesPath(newpath);
	}
}
