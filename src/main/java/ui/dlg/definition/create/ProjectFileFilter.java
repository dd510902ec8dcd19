package ui.dlg.definition.create;

import java.io.File;
import java.io.FileFilter;
import java.util.Collection;

import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.definition.base.PackagerPreferences;
import ui.dlg.packaging.tasks.ChoiceHelper;
import ui.utils.file.HFileUtils;

/**
 * FileFilter class used to filter files added to the project
 */
class ProjectFileFilter implements FileFilter {
	final AddFilesTask task;

	ProjectFileFilter(AddFilesTask task) {
		this.task = task;
	}

	@Override
	public boolean accept(File f) {
		String extension = HFileUtils.getExtension(f);
		// Excluded extensions from preferences win over any group choice.
		if (PackagerPreferences.getExcludedExtensions().contains(extension)) {
			return false;
		}
		// this ensures we mimic the filters in the File.../Add Files 
		// dialog
		Collection<ExtensionFileFilter> filters = ChoiceHelper.getChoicesFor(task.dialog.config.ipGroup);
		// A file passes only if one of the group's choice filters accepts it. With no choices,
		// nothing passes.
		for (ExtensionFileFilter filter: filters) {
			if (filter.accept(f)) {
				return true;
			}
		}
		return false;
	}

}
