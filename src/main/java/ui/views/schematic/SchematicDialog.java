/*
 * Task dialog whose cancel clears the view's updating and floorplan-busy flags before the base
 * cancel logic runs.
 */
package ui.views.schematic;

import java.awt.Component;

import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;

class SchematicDialog extends TaskDialog {

	final SchematicView2 view;

	SchematicDialog(SchematicView2 view, Component parent, Task task) {
		super(parent, task);
		this.view = view;
	}

	/** {@inheritDoc} */
	@Override
	public void onCancel() {

		this.view.setUpdating(false);
		this.view.setFloorplanBusy(false);

		super.onCancel();
	}
}
