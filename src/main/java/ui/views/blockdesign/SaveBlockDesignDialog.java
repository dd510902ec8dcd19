/*
 * Collects a new name, directory, source set and comment option for saving the open block design
 * as a copy, and shows the resulting file path as the user edits. Changes to the name field,
 * directory box, add-to-source check box or set box all call updateLocationLabel, which rebuilds
 * the path through the block design's createNode. On OK, validateInputs runs a chain of checks
 * that stops at the first failure, and a SaveBlockDesignTask then runs in a TaskDialog with the
 * captured choices. updateLocationLabel reads the controls built in createActionContent, so it can
 * only run once they exist.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.PAEnvUtils;
import ui.data.design.DesignGroup;
import ui.data.model.Component3;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.save.PlanAheadTab;

/**
 * Dialog that saves the block design under a new name and location.
 */
public class SaveBlockDesignDialog extends AbstractInfoDialog
{
	private static final String BLOCK_DESIGN_TITLE = "Save Block Design As";
	private static final String SYSTEM_TITLE = "Save System As";
	private static final String PLATFORM_TITLE = "Save Platform As";

	public static final String LOCAL_TO_PROJECT = "<Local to Project>";
	private static final String CHOOSE_LOCATION_LABEL = "Choose Location...";

	private ResourceTextField nameField;
	PlanAheadTab planAheadTab;
	BlockDesignWindow window;
	private HComboBox directoryBox;
	private ResourceCheckBox addToSourceCheck;
	ResourceCheckBox includeCommentsCheck;
	private HComboBox simSetBox;
	private HLabel locationLabel;
	Project m_project;

	public SaveBlockDesignDialog(BlockDesignWindow designWindow) {
		
		// Outside system view mode the title is always the block-design one; inside it, the
		// design's isSystemDesign flag chooses between the system and platform titles.
		super(designWindow.getMainWindow(), !HSystem.isSystemViewMode() ? BLOCK_DESIGN_TITLE : designWindow.getBlockDesign().isSystemDesign() ? SYSTEM_TITLE : PLATFORM_TITLE);
		planAheadTab = designWindow.getPlanAheadTab();
		window = designWindow;
		m_project = designWindow.getProject();
		init();
		updateLocationLabel();
	}

	// Info field
	@Override
	protected String getInfoText() {
		String itemName = "block design";
		// In system view mode the noun follows the design kind, matching the dialog title.
		if (HSystem.isSystemViewMode())
			itemName = window.getBlockDesign().isSystemDesign() ? "system" : "platform";
		return "Save '" + window.getBlockDesign().getName() + "' " + itemName + " to a new name and location.";
	}

	@Override
	protected HResource getInfoResource() {
		String text = "Save to a new name and location.";
		return ResourceStrings2.SaveBlockDesignAsDialog_SAVE_TO_NEW_NAME_AND_LOCATION;
	}

	@Override
	protected Component createActionContent() {
		GridPanel mainView = getGridPanel();

		int row = 0;
		// Prefilled with the design manager's nextDesignName() suggestion; the listener keeps the
		// path label in step with every keystroke.
		nameField = mainView.createTextField(0, row++, "Design name:", planAheadTab.getProject().getDesignMgr().nextDesignName(), ResourceStrings2.SaveBlockDesignAsDialog_DESIGN_NAME,true, true);
		nameField.getDocument().addDocumentListener(new NameFieldListener(this));

		ArrayList directories = new DirectoryChoices(this,3);

		UpdateActionListener updateUI = new UpdateActionListener(this);
		directoryBox = mainView.createDirectoryChooserComboBox(0, row++, "Directory:", ResourceStrings2.SaveBlockDesignAsDialog_DIRECTORY, directories.iterator(), LOCAL_TO_PROJECT, this, true);
		directoryBox.addActionListener(updateUI);
		// Starts checked unless the project is read-only, because validateInputs refuses to add to
		// sources in a read-only project.
		addToSourceCheck = mainView.createCheckBox(0, row, "Add to source set:", !m_project.isReadOnly(), ResourceStrings2.SaveBlockDesignAsDialog_ADD_TO_SOURCE_SET, true, false);
		simSetBox = new SimSetComboBox(this, ResourceStrings2.SaveBlockDesignAsDialog_ADD_TO_SOURCE_SET);
		mainView.addComponent(1, row++, simSetBox, true);
		addToSourceCheck.addActionListener(updateUI);
		simSetBox.addActionListener(updateUI);

		includeCommentsCheck = mainView.createCheckBox(0, row++, "Include Comments", true, ResourceStrings2.SaveBlockDesignAsDialog_INCLUDE_COMMENTS, true, true);

		String source = "Block Design will be saved at :";
		locationLabel = mainView.createLabel(0, row, source, ResourceStrings2.SaveBlockDesignAsDialog_BLOCK_DESIGN_WILL_BE_SAVED, true);

		return mainView;
	}

	/**
	 * Update location label.
	 */
	final void updateLocationLabel() {
		// The set box only matters when adding to sources, so its enabled state follows the check
		// box on every refresh.
		simSetBox.setEnabled(addToSourceCheck.isSelected());
		String designPath = buildFullPath();
		// Long paths keep only their last 60 characters behind a leading " ..."; for example, a
		// 75-character path shows " ..." followed by characters 15 to 74.
		if (designPath.length() > 60)
			designPath = " ..." + designPath.substring(designPath.length() - 60);
		String viewName = "Block design";
		if (HSystem.isSystemViewMode())
			viewName = window.getBlockDesign().isSystemDesign() ? "System" : "Platform";
		locationLabel.setText(viewName + " will be saved as :" + designPath);
	}

	public String getName() {
		// Returns a fixed fallback until createActionContent has built the name field.
		return nameField == null ? "block_design" : nameField.getText();
	}

	//Build directory path of the block design
	private String buildDirectoryPath() {
		String dir = directoryBox.getSelectedValue();
		// The local choice maps to an empty directory, leaving the location to createNode.
		if (dir.equals(LOCAL_TO_PROJECT))
			dir = "";
		String sim = "";
		// By default the active group is passed. When adding to sources, a typed new set name (a
		// String item) goes in sim, while a chosen existing set replaces the group.
		DesignGroup dg = m_project.getDesignMgr().getActiveGroup();
		if (addToSourceCheck.isSelected()) {
			if (simSetBox.getSelectedItem() instanceof String) {	
				sim = simSetBox.getSelectedValue();
			} else {
				dg = (DesignGroup) simSetBox.getSelectedItem();
			} 
		} 
		return window.getBlockDesign().createNode(nameField.getText(),dir, dg, sim);
	}

	//Build full file path of the block design
	private String buildFullPath() {
		String name = nameField.getText();
		// For example, a directory path /work/bd and the name top give /work/bd/top.bd.
		return buildDirectoryPath() + "/" + name + ".bd";
	}

	@Override
	public void onOK() {
		String designName = nameField.getText();
		String directory = directoryBox.getSelectedValue();
		// A set object is passed only when adding to sources and an existing set is chosen. A
		// typed new set name is captured separately, and the task reads it only when adding to
		// sources.
		DesignGroup simSet = addToSourceCheck.isSelected() && simSetBox.getSelectedItem() instanceof DesignGroup ? (DesignGroup) simSetBox.getSelectedItem() : null;
		String simSetName = simSetBox.getSelectedItem() instanceof String ? (String) simSetBox.getSelectedItem() : null;

		// The choices are read before validation; if any check fails, nothing is saved and the
		// dialog stays open.
		if (!validateInputs())
			return;

		super.onOK();

		boolean addToSources = addToSourceCheck.isSelected();
		// The path is built after validation, so the overwrite answer given there applies to this
		// same path.
		File designFile = new File(buildFullPath());
		SaveBlockDesignTask task = new SaveBlockDesignTask(this, window.getPlanAheadTab(), simSet, directory, addToSources, simSetName, designName, designFile);

		(new TaskDialog(planAheadTab.getTopLevelFrame(), task)).show();
	}

	//Check if valid inputs for BD name, bd location
	private boolean validateInputs() {
		// Order matters: each check shows its own message and returns false at the first failure,
		// so later checks never see a rejected name.
		final String productName = PAEnvUtils.sharedInstance().getProductName();
		String newName = nameField.getText();
		if (!Strings.isValid(newName)) {
			MessageDialogs.showMessage(this, "Please enter a valid name.", "Invalid Name", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (!Strings.isStringEnglishLanguage(newName)) {
			SwingUtils.issueUseASCIIMessage(this, "Invalid Name", "for the block design.");
			return false;
		}

		String error = Component3.validateName(newName);
		if (error != null && error.length() > 0) {
			MessageDialogs.showMessage(this, error, "Invalid Name", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (!Strings.isAlphaNumeric(newName, true)) {
			MessageDialogs.showMessage(this, "Invalid name for block design", "Invalid Name", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// When adding to sources, reusing the current design's own name is refused, and the
		// message points the user to a plain save instead.
		if (addToSourceCheck.isSelected() && newName.equals(window.getBlockDesign().getName())) {
			MessageDialogs.showMessage(this, "A design named '" + newName + "' already exists. Please choose a different name or directory to save to, or use Save Block Design to save " + "changes to the current design at its current location.", "Existing Block Design",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// check for bd name length
		if (newName.length() > 25) {
			if (1 != MessageDialogs.showOptionDialog(this, "The BD name you have specified is long. The Windows operating system has a path length limitation. It is recommended you use shorter names to reduce the likelihood of issues.", productName,
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, new Object[] { "Rename", "Continue" }, "Rename")) {
				return false;
			}
		}

		// This check and the read-only check below keep the project-local entry from being used
		// when the project directory is missing or the project is read-only.
		if (m_project.isProjectDirMissing() && directoryBox.getSelectedValue().equals(LOCAL_TO_PROJECT)) {
			MessageDialogs.showMessage(this, "Please choose a different directory location as project directory does not exist.", "Missing Project directory", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (addToSourceCheck.isSelected() && m_project.isReadOnly()) {
			MessageDialogs.showMessage(this, "Cannot add to source set as project is read-only", "Read-only Project", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		String directoryString = directoryBox.getSelectedValue();
		if (m_project.isReadOnly() && directoryString.equals(LOCAL_TO_PROJECT)) {
			MessageDialogs.showMessage(this, "Please choose a different directory location as project is read-only", "Read-only Project", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// A chosen external directory must already exist and be writable; the project-local entry
		// skips both file checks.
		if (!directoryString.equals(LOCAL_TO_PROJECT) && !(new File(directoryString).exists())) {
			MessageDialogs.showMessage(this, "'" + directoryString + "' does not exist. Please choose a different directory", "Missing Directory", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (!directoryString.equals(LOCAL_TO_PROJECT) && !(new File(directoryString).canWrite())) {
			MessageDialogs.showMessage(this, "'" + directoryString + "' is read-only. Please check your folder" + " access permission settings.", "Read-only Directory", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// An existing target file triggers a prompt whose default is "No"; only answer 0,
		// "Overwrite", lets validation pass.
		if ((new File(buildFullPath())).exists()) {
			int answer = MessageDialogs.showOptionDialog(this, "'" + buildFullPath() + "' already exists. Would you like to overwrite existing block design?", "Overwrite", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, new Object[] { "Overwrite", "No" }, "No");
			if (0 != answer)
				return false;
		}
		return true;
	}
}
