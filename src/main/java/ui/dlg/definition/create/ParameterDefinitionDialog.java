/*
 * Dialog for creating a new parameter definition. The user enters a VLNV and a save location and
 * may extend an existing parameter definition, picked from a combo that replaces the inherited
 * extend selector. The user may also scope the new definition to a bus definition. onOK validates
 * the input and creates the definition, then sets its XML file name and any extends and bus-scope
 * VLNVs. It then registers the location as an IP repository and refreshes the repositories in a
 * long task.
 */
package ui.dlg.definition.create;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.coregen.AbstractionParameterOwner;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IPRepositoryUtils;
import ui.data.coregen.RepoBusDef;
import ui.data.coregen.RepoParamDef;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.definition.base.CoregenLookup;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.componenttasks.ParameterDefinitionProperties;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext2;

/**
 * Parameter Definition Dialog.
 */
public class ParameterDefinitionDialog extends CreateDefinitionDialog {

	private static final String TITLE = "Parameter Definition Creation";

	/**
	 * Set in onOK; stays null until creation succeeds.
	 */
	private AbstractionParameterOwner createdDefinition = null;

	/**
	 * Package-visible for BusScopeToggleListener and BusScopeSelectionListener; both stay null
	 * when the project or its IP manager is missing.
	 */
	HComboBox busScopeCombo;
	ResourceCheckBox busScopeCheckBox;

	public ParameterDefinitionDialog(ViewContext2 viewContext) {
		super(viewContext);
		init();
	}

	@Override
	protected String getDialogTitle() {
		return TITLE;
	}

	@Override
	protected Component createActionContent() {		
		JPanel contents = (JPanel) super.createActionContent();

		CoreGenService parameterSet = getParameterSet();
		// Without a project or IP manager, the base content is returned unchanged and the
		// bus-scope controls are never built.
		if (parameterSet == null) {
			return contents;
		}

		// The Extend-from row offers the parameter definitions, read on OK.
		typeCombo = getTypeCombo();
		// The extend selector is swapped for the type combo within the same parent row, so the
		// combo takes the selector's place.
		Container extendRow = extendSelector.getParent();
		extendRow.remove(extendSelector);
		extendRow.add(typeCombo, "push,growx,wrap");

		GridPanel gp = new GridPanel(SwingUtils.createTitledBorderNoIndent("Parameter Definition Scope"));
		busScopeCheckBox = gp.createCheckBox(0, 0, "Set Bus Definition Scope",
				false,
				ResourceStrings.CreateParameterDefinitionDialog_SET_BUS_DEFINITION_SCOPE,
				true, false);

		// Lists the interfaces collected from the project; the combo starts disabled until the
		// scope box is ticked.
		busScopeCombo = gp.createComboBox(1, 0, "",
				ResourceStrings.CreateParameterDefinitionDialog_SET_BUS_DEFINITION_SCOPE,
				CoregenLookup.collectInterfaces(view.getProject()).iterator(),
				false ,true);
		busScopeCombo.setEnabled(false);
		busScopeCheckBox.addActionListener(new BusScopeToggleListener(this));
		busScopeCombo.setRenderer(new BusScopeCellRenderer(this));
		busScopeCombo.addActionListener(new BusScopeSelectionListener(this));

		contents.add(gp,"growx");

		return contents;
	}

	@Override
	protected String getInfoText() {
		return "Enter the VLNV to identify the new Parameter Definition.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings.CreateParameterDefinitionDialog_ENTER_VLNV_TO_IDENTIFY_NEW_PARAMETER;
	}

	/**
	 * Returns the project's IP manager, or null when there is no project or no manager.
	 */
	private CoreGenService getParameterSet() {
		Project p = view.getProject();
		if (p == null) {
			return null;
		}
		if (p.getIpMgr() == null) {
			return null;
		}
		CoreGenService parameterSet;
		parameterSet = p
				.getIpMgr();
		if (parameterSet == null) {
			return null;
		}
		return parameterSet;
	}
	@Override
	protected HComboBox getTypeCombo() {
		// Returns null when no manager exists; createActionContent checks for this before calling.
		CoreGenService parameterSet = getParameterSet();
		if (parameterSet == null) {
			return null;
		}
		String title = "Parameter Definitions";
		HComboBox typePulldown = 
			new HComboBox(title, parameterSet.getAllParamDefs().iterator(),
				ResourceStrings.CreateParameterDefinitionDialog_PARAMETER_DEFINITIONS);
		typePulldown.setRenderer(new ParameterDefinitionCellRenderer(this));
		return typePulldown;
	}

	@Override
	public void onOK() {

		// Invalid input leaves the dialog open with nothing created.
		if (!validateInput()) {
			return;
		}

		try {
			String vendor = getVendor();
			// The definition is created before the location is checked, so createdDefinition is
			// already set if the location check below fails.
			createdDefinition = PackagerActions.createDesign(
					vendor,
					getDefinitionName(),
					getLibrary(),
					getVersion(), true);
		} catch (Exception ex) {
			MessageDialogs.showTypedMessage(this,
					"Error creating new definition: "
							+ ex.getLocalizedMessage(),
							"Error Creating Interface Definition",
							JOptionPane.ERROR_MESSAGE);
			// A creation error closes the dialog through the base cancel, unlike a bad location,
			// which keeps it open.
			super.onCancel();
			return;
		}

		if (createdDefinition == null) {
			MessageDialogs.showTypedMessage(this,
					"Error creating new definition: definition Object from engine is NULL",
					"Error Creating Interface Definition",
					JOptionPane.ERROR_MESSAGE);
			super.onCancel();
			return;
		}

		// A null result means the location is not usable; the dialog stays open so the user can
		// correct it.
		String location = locationChooser.getCheckedPathWithFlags(true, true);
		if (location == null) {
			MessageDialogs.showTypedMessage(this,
					"Invalid save location. Please specify a valid location or allow the location to be created.",
					"Error Creating Save Location",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// For example, location /repo/defs and name myparam give the canonical form of
		// /repo/defs/myparam.xml.
		String xmlFileName = HFileUtils.getCanonicalPath(String.format("%s/%s.xml", location, createdDefinition.getName()));
		ParameterDefinitionProperties.setXmlFileName(createdDefinition, xmlFileName);

		// The selected type is read only when extending is chosen; it is cast to RepoParamDef, the
		// item type the combo is filled with.
		if (extendFromButton.isSelected()) {
			RepoParamDef extension = (RepoParamDef) typeCombo
					.getSelectedItem();
			ParameterDefinitionProperties.setExtendsVlnv(createdDefinition, 
					extension.getVlnv().getKey());
		}
		
		// The null check covers the case where the scope controls were never built.
		if (busScopeCheckBox != null && busScopeCheckBox.isSelected()) {
			RepoBusDef abs = (RepoBusDef) busScopeCombo.getSelectedItem();
			ParameterDefinitionProperties.setScopeBusTypeVlnv(createdDefinition, 
					abs.getVlnv().getKey());
		}

		// Registration and refresh are skipped for read-only projects, and also when
		// addIPRepository returns false.
		if (!view.getProject().isReadOnly() &&
				IPRepositoryUtils.addIPRepository(view.getProject(), location)) {
			RefreshIPRepositoriesTask refreshRepoTask = new RefreshIPRepositoriesTask(this, false);
			TaskDialog refreshDoneDialog = new TaskDialog(view.getTopLevelFrame(), refreshRepoTask, true);
			refreshDoneDialog.useStatusBar();
			refreshDoneDialog.startLongTask();
		}
		// The base OK runs last, after every property has been set on the new definition.
		super.onOK();
	}
}
