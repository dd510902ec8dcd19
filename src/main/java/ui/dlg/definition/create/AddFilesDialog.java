/*
 * Source-chooser panel for adding files to an IP component definition. It builds the chooser's
 * filters from the configured IP group and drops any candidate that the config's file filter
 * rejects. It then returns one of two tasks, depending on whether copying sources is selected.
 * Both tasks later read the chosen files from this panel, and the group and file set from config.
 */
package ui.dlg.definition.create;

import java.awt.Dialog;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.packaging.tasks.ChoiceHelper;
import ui.dlg.addsource.AddSourceType;
import ui.dlg.addsource.SourceChooserPanel;
import ui.frmwork.Task;
import ui.project.Project;

/**
 * Add Files dialog
 */
class AddFilesDialog extends SourceChooserPanel { 
	final IPComponentDefinition designFile;
	final AddIPFilesDialog config;
	
	AddFilesDialog(AddIPFilesDialog config, Dialog dialog, Project p, AddSourceType type, IPComponentDefinition designFile) {
		super(dialog, p, type);
		this.config = config;
		this.designFile = designFile;
	}

	@Override
	public Task createAddAction(Project p) {
		// With copying selected, a conflict check runs first and starts the add only afterwards;
		// otherwise files are added at once with no importer.
		if (isCopySourcesSelected()) {
			return new ConfirmAddFilesTask(this, p);
		}		
		return new AddFilesTask(this,p,null, designFile);
	}

	@Override
	protected void addSourceFiles() {
		ArrayList<ExtensionFileFilter> types = new ArrayList<ExtensionFileFilter>();
		types.addAll(ChoiceHelper.getChoicesFor(config.ipGroup));
		// The group's choices are reversed before display, so the chooser lists them in the
		// opposite order to the helper's result.
		Collections.reverse(types);
		Collection<ExtensionFileFilter> chooserTypes = types;
		if (chooserTypes.size() == 0) {
			// no choices for the group: offer all source filters
			chooserTypes = HFileView.createAllSourcesFileFilters(true, false);
		}

		String[] files = FileChooserDialogs.chooseFiles(this, "Add IP Files", chooserTypes);
		if (files != null) {
			// After a pick, this clears the selection on the chooser returned by getFileChooser,
			// so the next opening does not preselect these files.
			FileChooserDialogs.getFileChooser().setSelectedFile(new File(""));
		}
		addFiles(files, false);
		updateButtons();
	}
	
	/**
	 * Filter the list of possible files
	 */
	@Override
	protected boolean ensureFileExists(File f) {
		// A file counts only if it passes the base existence check and also the config's file
		// filter, so filtered-out files never reach the list.
		return super.ensureFileExists(f) && config.fileFilter.accept(f);
	}

}
