/*
 * Dialog that collects a reconfigurable module name and a partition definition, then runs
 * CreateReconfigurableModuleTask in a modal task dialog. The partition combo box lists every
 * partition definition name known to the project's partition manager. The task reads initialName,
 * sourceFile and the combo selection directly from this dialog.
 */
package ui.views.commands;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.partition.PartitionDefIter;
import ui.data.partition.PartitionDefVector;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.IViewContextProvider;

class CreateReconfigurableModuleDialog extends AbstractInfoDialog {

	private static final String TITLE = "Create Reconfigurable Module";
	private ResourceTextField nameField;	
	HComboBox partitionCombo;
	String initialName;
	String sourceFile = "";
	/** Parent command */
	final CreateReconfigurableModuleCommand owner;

	public CreateReconfigurableModuleDialog(
			CreateReconfigurableModuleCommand owner,
			IViewContextProvider cp,
			String moduleRef,
			String sourceFile) {
		super(cp.getTopLevelFrame(),TITLE);
		this.owner = owner;
		// createActionContent reads partitions through owner.m_project, which this line sets from
		// the context provider.
		owner.m_project = cp.getProject();
		this.initialName = moduleRef;
		this.sourceFile = sourceFile;
		init();
		// Replaces the name field's empty starting text with the module reference passed in by the
		// command.
		nameField.setText(moduleRef);
	}

	@Override
	protected String getInfoText() {
		return "Specify the name for the reconfigurable module and select the associated partition";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings.CreateReconfigurableModule_SPECIFY_NAME_FOR_RECONFIGURABLE;
	}

	@Override
	protected Component createActionContent() {
		GridPanel gp = new GridPanel();
		int row = 0;
		nameField = gp.createTextField(0, row++,"Reconfigurable Module Name: ",
				"", ResourceStrings.CreateReconfigurableModule_RECONFIGURABLE_MODULE_NAME,
				true, true);
		PartitionDefVector partitions = new PartitionDefVector();
		owner.m_project.getPartitionMgr().getPartitionDefs(partitions);

		ArrayList partitionNames = new ArrayList();
		// Names are added in iterator order; with no definitions the combo box has no entries.
		for(PartitionDefIter iter = partitions.iterator(); iter.hasNext();) {
			partitionNames.add(iter.next().getName());
		}

		partitionCombo = gp.createComboBox(
				0, row, "Partition Name: ",
				ResourceStrings.CreateReconfigurableModule_PARTITION_NAME, 
				partitionNames.iterator(),
				true, true);
		return gp;
	}

	@Override
	public void onOK() {
		String moduleName = nameField.getText() == null ? "" : nameField.getText();
		// This dialog checks the name with Strings.isValid, while the partition dialog uses
		// isLegalObjectName.
		if (!Strings.isValid(moduleName)) {
			MessageDialogs.showMessage(this,
					"The Reconfigurable Module name \"" + moduleName + " \" is not a valid name. Please provide a valid name\n",
					"Error Creating Reconfigurable Module",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		// A name already used by another reconfigurable module is rejected, and the dialog stays
		// open.
		if (!owner.projectTab.getProject().getPartitionMgr().isUniqueReconfigModuleName(moduleName)) {
			MessageDialogs.showMessage(this,
					"The Reconfigurable Module name \"" + moduleName + " \" is not unique. Please provide a valid name\n",
					"Error Creating Reconfigurable Module",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		CreateReconfigurableModuleTask job = new CreateReconfigurableModuleTask(this, moduleName);
		TaskDialog td = new TaskDialog(owner.projectTab.getTopLevelFrame(), job);
		// The task dialog is made modal before it is shown, and the base onOK runs after
		// showDialog returns.
		td.setModal(true);
		td.showDialog();


		super.onOK();



	}

}
