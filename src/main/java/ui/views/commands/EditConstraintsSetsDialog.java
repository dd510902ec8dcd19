/*
 * Dialog for adding to or modifying a constraints set. createActionContent builds a
 * ConstraintsChooserPanel and preloads it with the absolute paths of the source files in the set
 * the panel has selected. onOK validates the panel's files, runs the panel's task in a TaskDialog,
 * and then lets the base class finish OK.
 */
package ui.views.commands;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.constraints2.ConstraintsChooserPanel;
import ui.frmwork.Task;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;

class EditConstraintsSetsDialog extends AbstractInfoDialog {
	private ViewContext2 baseTab;
	private ConstraintsChooserPanel constraintsPanel;

	public EditConstraintsSetsDialog(ViewContext2 baseTab) {
		super(baseTab.getTopLevelFrame(), "Edit Constraints Sets");
		this.baseTab = baseTab;
		createPanels();
		// Keeps the computed preferred width and sets the height to 400 scaled for the display.
		setPreferredSize(getPreferredSize().width, SwingUtils.scaleSize((float)400.0));
	}
	
	protected String getInfoText() {
		return "Add or modify a constraints set.";
	}

	protected HResource getInfoResource() {
		return PAResourceEtoH.EditConstraintsSets_ADD_OR_MODIFY_CONSTRAINTS_SET;
	}
	
	protected Component createActionContent() {
		constraintsPanel = new ConstraintsChooserPanel(baseTab, this);
		String setName = constraintsPanel.getSelectedSetName();
		// If no file set has that name, the panel is returned without preloaded files.
		DesignGroup set = baseTab.getProject().getDesignMgr().getFileSet(setName);
		Collection filePaths = new ArrayList();
		if (set != null) {
			for (SourceFile file : set.getSourceFiles()) {
				filePaths.add(file.getFile().getAbsolutePath());
			}
			constraintsPanel.addFiles(filePaths);
		}
		return constraintsPanel;
	}

	public void onOK() {
		// With no rows, answering Yes returns and keeps the dialog open so a file can be added.
		// Answering No carries on to validation and the task.
		if (constraintsPanel.getTable().getRowCount() == 0) { // no files added
			int result = MessageDialogs.showConfirm(
					this,
					"No valid constraints files are specified. Would you like to specify a constraint file to add to your project?",
					"Specify Constraints File",
					JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.YES_OPTION)
				return;
		}
		// Failed validation returns without running the task or closing.
		if(!constraintsPanel.validateFiles(false)) // valid
			return;
		Task task = constraintsPanel.createTaskWithSources();
		TaskDialog dia = new TaskDialog(baseTab.getTopLevelFrame(), task);
		dia.show();
		super.onOK();
	}
}
