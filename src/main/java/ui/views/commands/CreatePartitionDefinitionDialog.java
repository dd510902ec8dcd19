/*
 * Dialog that collects a partition definition name and, optionally, a reconfigurable module name,
 * then runs CreatePartitionDefinitionTask in a modal task dialog. The constructor stores the
 * values chosen by CreatePartitionDefinitionCommand, and createActionContent uses showModuleName
 * and moduleExists to decide whether the module field is visible. onOK checks both names against
 * the project's partition manager before starting the task. The task then reads owner, moduleRef,
 * partitionRef, sourceFile, showModuleName and moduleExists directly from this object.
 */
package ui.views.commands;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.data.design.DesignFileObject;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.IViewContextProvider;

class CreatePartitionDefinitionDialog extends AbstractInfoDialog {

	private static final String TITLE = "Create Partition Definition";
	private ResourceTextField partitionNameField;
	private ResourceTextField moduleNameField;
	/**
	 * moduleRef holds the module name from the command; partitionRef holds the library chosen
	 * there, which is empty when it matches the project default.
	 */
	String moduleRef;
	String partitionRef;
	String sourceFile = "";
	/**
	 * True when the selected node is source-owned; the module field is then hidden, and the task
	 * creates no module.
	 */
	boolean moduleExists = false;
	/**
	 * True when the command found the node valid for a module name; only then is the module field
	 * shown and its name checked for legality.
	 */
	boolean showModuleName = false;
	/** Parent command */
	final CreatePartitionDefinitionCommand owner;

	public CreatePartitionDefinitionDialog(
			CreatePartitionDefinitionCommand owner,
			IViewContextProvider cp,
			String moduleRef,
			String partitionRef,
			boolean isModuleBySource,
			boolean isModuleBySourceEnabled,
			String sourceFile) {
		super(cp.getTopLevelFrame(), TITLE);
		this.owner = owner;
		// Overwrites the owning command's m_project with the context provider's project.
		owner.m_project = cp.getProject();
		this.moduleRef = moduleRef;
		this.partitionRef = partitionRef;
		this.moduleExists = isModuleBySource;
		this.showModuleName = isModuleBySourceEnabled;
		this.sourceFile = sourceFile;
		init();
		// The 400-unit width is scaled through SwingUtils.
		setPreferredWidth(SwingUtils.scaleSize(400.0F));
	}

	@Override
	protected String getInfoText() {
		final String NOT_SUPPORT_TIP = 
				"Specify the name for the Partition Definition. " +
						"You can  set up the first Reconfigurable Module using the RTL " +
				"from the Reconfigurable Module name. ";
		final String SUPPORT_TIP =
				"Specify the name for the Partition Definition. " ;
		// The info text is the base sentence, with the module hint appended only when
		// showModuleName is true.
		String infoText = SUPPORT_TIP;
		if (showModuleName) {
			infoText += "You can  set up the first Reconfigurable Module using the RTL from the Reconfigurable Module name.";
		}
		return infoText;
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings.CreatePartitionDefinition_SPECIFY_NAME_FOR_PARTITION_DEFINITION;
	}

	@Override
	protected Component createActionContent() {
		GridPanel gp = new GridPanel();
		int row = 0;
		partitionNameField = gp.createTextField(0, row++, "Partition Definition Name: ",
				"", ResourceStrings.CreatePartitionDefinition_PARTITION_DEFINITION_NAME,
				true, true);
		String moduleNameLabel = "Reconfigurable Module Name: ";
		String moduleName = "";
		// The module field is prefilled from the selection cursor's name when the cursor is a
		// design file object, not from moduleRef; otherwise it starts empty.
		if (owner.projectTab.getSelection().getCursor() instanceof DesignFileObject) {
			moduleName = ((DesignFileObject)owner.projectTab.getSelection().getCursor()).getName();
		}
		moduleNameField = gp.createTextField(0, row++, moduleNameLabel,
				moduleName == null ? "" : moduleName,
				ResourceStrings.CreatePartitionDefinition_RECONFIGURABLE_MODULE_NAME,
				true, true);
		// The field ends up visible only when showModuleName is true and moduleExists is false.
		moduleNameField.setVisible(showModuleName);
		if (moduleExists) {
			moduleNameField.setVisible(false);
		}
		return gp;
	}

	@Override
	public void onOK() {
		// A null field text is treated as the empty string, which then fails the legality check.
		String partitionName = partitionNameField.getText() == null ? "" : partitionNameField.getText();
		if (!Strings.isLegalObjectName(partitionName)) {
			MessageDialogs.showMessage(this,
					"The Partition Definition name \"" + partitionName + " \" is not a valid name. Please provide a valid name\n",
					"Error Creating Partition Definition",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (!owner.projectTab.getProject().getPartitionMgr().isUniquePartitionDefName(partitionName)) {
			MessageDialogs.showMessage(this,
					"The Partition Definition name \"" + partitionName + " \" is not unique. Please provide a valid name\n",
					"Error Creating Partition Definition",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		String moduleName = moduleNameField.getText() == null ? "" : moduleNameField.getText();
		// The legality check runs only when the field is shown, while the uniqueness check below
		// depends only on the name being non-empty and moduleExists being false.
		if (showModuleName) {
			if (!Strings.isLegalObjectName(moduleName)) {
				MessageDialogs.showMessage(this,
						"The Reconfigurable Module name \"" + moduleName + " \" is not a valid name. Please provide a valid name\n",
						"Error Creating Reconfigurable Module",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		// Uniqueness is skipped for an empty name or for a source-owned module.
		if (!moduleName.isEmpty() && !moduleExists) {
			if (!owner.projectTab.getProject().getPartitionMgr().isUniqueReconfigModuleName(moduleName)) {
				MessageDialogs.showMessage(this,
						"The Reconfigurable Module name \"" + moduleName + " \" is not unique. Please provide a valid name\n",
						"Error Creating Reconfigurable Module",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		// The task dialog is made modal before it is shown, and the base onOK runs after
		// showDialog returns.
		CreatePartitionDefinitionTask job = new CreatePartitionDefinitionTask(this, partitionName, moduleName);

		TaskDialog td = new TaskDialog(owner.projectTab.getTopLevelFrame(), job);
		td.setModal(true);
		td.showDialog();


		super.onOK();



	}

}
