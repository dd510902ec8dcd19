package ui.dlg.ipwizard;

import java.io.File;

import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.FileGroupTypes;
import ui.data.coregen.IPComponentDefinition;
import ui.resource.PAResourceEtoH;
import ui.utils.file.HFileUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Last wizard page; offers to generate, or regenerate, the GUI layout and model files.
 */
class CompletionPage extends ui.utils.jide.wizard.BaseWizardPage {
	private static final String TITLE = "IP Customization Completion Page";
	private static final String DESCRIPTION = "Confirm changes made to layout and auto-generate layout files\n" +
													"to be used by the IP GUI.";

	CompletionPage(PackagerContext ctx) {
		super(TITLE, DESCRIPTION);
		wizard = ctx;
	}

	@Override
	protected void onPageShow() {
		// Content is rebuilt on every show so the label and checkbox follow the current settings.
		clearContent();

		IPComponentDefinition coreGen = wizard.getCoreGenSettings();
		assert(coreGen != null);
		String pageTitle = TITLE;

		addTitleLabel(pageTitle, PAResourceEtoH.GUIDesignWizard_IP_CUSTOMIZATION_COMPLETION_PAGE);
		addGap();
		addLabel(DESCRIPTION, PAResourceEtoH.GUIDesignWizard_CONFIRM_CHANGES_MADE_TO_LAYOUT_AND_AUTO_GENERATE);

		int fileSize = coreGen.getFiles().size();

		// Determine if any files exist for this definition. If they do, then we're generating GUI files anew
		boolean hasExisting = hasFileFor(coreGen, FileGroupTypes.guiLayout()) ||  hasFileFor(coreGen, FileGroupTypes.guiModel());

		String generateText = "Generate IP GUI Files";
		// Example: an existing layout or model group gives "Re-Generate IP GUI Files", none gives
		// "Generate IP GUI Files".
		String generateLabel = String.format("%sGenerate IP GUI Files",hasExisting ? "Re-" : "");
		generateCheckBox = new ResourceCheckBox(generateLabel,true, PAResourceEtoH.GUIDesignWizard_GENERATE_IP_GUI_FILES);
		generateCheckBox.setMnemonic('G');
		boolean canWriteFiles = checkFilesWritable(coreGen);
		// Checked and enabled only when the definition lists at least one file and no checked file
		// is read-only; an empty file list disables it.
		boolean enableBox = (canWriteFiles&&(fileSize > 0));
		generateCheckBox.setSelected(enableBox);
		generateCheckBox.setEnabled(enableBox);
		String tooltip = "UI Files are not writable. Change permissions and return to Save Dialog.";
		// The tooltip is set only in the read-only case.
		if (!canWriteFiles) {
			generateCheckBox.setToolTipText(PAResourceEtoH.GUIDesignWizard_UI_FILES_NOT_WRITABLE_CHANGE_PERMISSIONS.getDescription());
		}

		addSpace();
		addContent(generateCheckBox);
	}

	/**
	 * If there are files to be written, we need to make sure we can access the paths
	 * for saving - and only this to check.
	 * @param coreGen The component on which GUI files were built
	 * @return false if any files exist in a read only location
	 */
	private boolean checkFilesWritable(IPComponentDefinition coreGen) {
		//look for gui model and layout
		final FileGroupType[] checkTypes = {FileGroupTypes.guiLayout(),FileGroupTypes.guiModel()};
		boolean canWriteAll = true;

		for (FileGroupType checkType : checkTypes) {
			//now search for the correct file group
			final FileGroup fg = coreGen.getFileGroup(checkType.getViewName());
			// Only a group holding exactly one file is checked; empty or multi-file groups are
			// skipped.
			if ((fg != null) && (fg.getAllFiles().size() == 1)) {
				// The file is looked up by name under the root directory, so any directory in its
				// stored path is ignored.
				final File toCheck = new File(coreGen.getRootDirectory(),fg.getAllFiles().front().getFile().getName());
				// A file not yet on disk counts as writable.
				if (toCheck.exists() && (!HFileUtils.isWritable(toCheck))) {
					canWriteAll = false;
				}
			}
		}
		return canWriteAll;
	}

	/**
	 * @return Calling context should examine this value to determine whether to proceed with file creation
	 */
	public boolean shouldGenerateFiles() {
		// Stays false until the page has been shown once, because the checkbox is created in
		// onPageShow.
		return (generateCheckBox != null) && generateCheckBox.isSelected();
	}
	
	private boolean hasFileFor(IPComponentDefinition coreGen, FileGroupType type) {
		return coreGen.getFileGroup(type.getViewName()) != null;
	}
	
	public void setupWizardButtons() {
		super.setupWizardButtons();
		fireButtonEvent(3301, "FINISH");
	}
	
	private ResourceCheckBox generateCheckBox;
	private final PackagerContext wizard;
}
