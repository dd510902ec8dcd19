/*
 * Adds the files chosen in AddFilesDialog to the config's IP file set, one library set at a time.
 * runTask makes sure a file set exists, creating a default one from the IP group when needed, then
 * passes each library's existing files to addFiles. addFiles recurses into folders. It then either
 * imports each file into the set (copy mode) or gets the set's entry for it by relative or
 * absolute path. It tags each entry with its file type and, for a known HDL group, its library
 * name. isExcluded skips paths the set already lists.
 */
package ui.dlg.definition.create;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import ui.data.coregen.FileTypes;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.ProjectCommands;
import ui.data.coregen.File2;
import ui.data.common.TaskStatus;
import ui.data.design.SrcImporter;
import ui.dlg.definition.base.PathUtils;
import ui.dlg.packaging.tasks.ChoiceHelper;
import ui.dlg.packaging.tasks.Languages;
import ui.dlg.packaging.tasks.ProjectFiles;
import ui.dlg.componenttasks.FileCommands;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.addsource.AddSourcesTask;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;

/**
 * Task for AddFilesDialog
 */
class AddFilesTask extends AddSourcesTask {
	/**
	 * Package-visible so ProjectFileFilter can read the dialog's config.
	 */
	final AddFilesDialog dialog;
	private final IPComponentDefinition designFile;

	public AddFilesTask(AddFilesDialog dialog,Project project, SrcImporter importer, IPComponentDefinition designFile) {
		super(dialog,null,project,importer);
		this.dialog = dialog;
		this.designFile = designFile;
	}

	/**
	 * Run the task
	 */
	@Override
	public void runTask() {
		// filesBySet is inherited; the casts below require its keys to be library-name strings and
		// its values lists of files.
		Set setList = filesBySet.keySet();
		ArrayList<File> files = HFileUtils.getExistingFiles(dialog.getFiles(true));
		// With no library sets the task returns before any file set is created.
		if (setList.size() == 0) {
			return;
		}
		SrcImporter proj = new SrcImporter();
		for (File f : files) {
			proj.addPath(HFileUtils.getCanonicalPath(f, false));
		}
		TaskStatus status = new TaskStatus(getTaskTitle());
		// A missing file set is created from the IP group and stored back on the config, so
		// isExcluded and later runs use the same set.
		if (dialog.config.ipFileSet == null && dialog.config.ipGroup != null) {
			status.changeStatus("Creating file group: "+dialog.config.ipGroup.getDisplayName());
			dialog.config.ipFileSet = Languages.createDefaultFile(designFile, dialog.config.ipGroup);
		}

		// Without a file set nothing can be added, for example when both the file set and the
		// group are null, so the status is marked failed.
		if (dialog.config.ipFileSet == null) {
			status.setState(TaskStatus.FAILED);
			return;
		}
		// Canonical root of the design; in non-copy mode it is the base used to decide whether a
		// file can be stored by relative path.
		String def = HFileUtils.getCanonicalPath(designFile.getRootDirectory());
		File p = new File(def);
		for (Iterator i = setList.iterator(); i.hasNext();) {
			String currentLibrary = (String) i.next();
			// Each library's list is filtered to existing files again, so entries that no longer
			// exist are skipped.
			ArrayList<File> subset = HFileUtils.getExistingFiles((ArrayList<File>) filesBySet.get(currentLibrary));
			if (!subset.isEmpty()) {
				if (dialog.isCopySourcesSelected()) {
					addFiles(subset, p, true, currentLibrary, dialog.config.fileFilter);
				} else {
					addFiles(subset, p, false, currentLibrary, dialog.config.fileFilter);
				}
			}
		}
	}


	/**
	 * Unreadable or missing entries are skipped, and directories recurse with a ProjectFileFilter
	 * in place of the given filter. Each plain file is then imported (copySelected) or matched by
	 * path. Any file for which the helper returns null is skipped without notice.
	 */
	private void addFiles(Collection set, File def, boolean copySelected,
			String currentLibrary, FileFilter filter) {
		for (Iterator i = set.iterator(); i.hasNext();) {
			File f = (File) i.next();
			
			if (!f.canRead() || !f.exists())
				continue;
			
			if (f.isDirectory()) {
				File[] fl = f.listFiles();
				if (fl != null) {
					// Inside folders the group's extension choices decide which files are added,
					// not the config filter, so folder contents follow the Add Files chooser's
					// filters.
					addFiles(Arrays.asList(fl), def, copySelected, currentLibrary, new ProjectFileFilter(this));
				}
				continue;
			}
			// The extension may be null; the file type then falls back to the unknown type.
			String type = HFileUtils.getExtension(f);
			
			// In copy mode neither the exclusion check nor the filter is applied; every readable
			// file goes straight to importFile.
			if (copySelected) {
				File2 cf = ProjectCommands.importFile(dialog.config.ipFileSet,
						HFileUtils.getAbsolutePath(f));
				if (cf == null) {
					continue;
				}
				ChoiceHelper.setFileValue(cf, (type != null ? FileTypes.findByFileExtension(type) : FileTypes.getUnknown())
						.getPrimaryType());
				// A library name is set only for a known HDL group and a non-empty library key; an
				// empty key leaves the entry's library unchanged.
				if (dialog.config.ipGroup.isKnown() && dialog.config.ipGroup.isLanguageHdl()) {
					if (!currentLibrary.isEmpty()) {
						FileCommands.setLibraryName(cf, currentLibrary);
					}
				}
							
			} else {
				String specPath = HFileUtils.getCanonicalPath(f);
				String name = f.getName();
				// This is the path the file would have if it sat directly in the design root; for
				// example, root /ip/core and file x.v give /ip/core/x.v.
				String fileName = HFileUtils.getCanonicalPath(HFileUtils.appendFileSeparator(HFileUtils.getCanonicalPath(def))
					.concat(name));
				String relPath = HFileUtils.getRelativePath(specPath, fileName);
				// The relative branch runs only when relPath is valid, differs from the canonical
				// path, is not already in the set and passes the filter; otherwise the absolute
				// path is tried.
				if (Strings.isValid(relPath) &&
						relPath.compareTo(specPath) != 0 && !isExcluded(relPath) && filter.accept(f)) {
					// the path is usable as a relative path
					File2 cf = PackagerActions.findSubcoreItem(dialog.config.ipFileSet, relPath);
					if (cf == null) {
						continue;
					}
					ChoiceHelper.setFileValue(cf, (type != null ? FileTypes.findByFileExtension(type) : FileTypes.getUnknown())
							.getPrimaryType());
					if (dialog.config.ipGroup.isKnown() && dialog.config.ipGroup.isLanguageHdl()) {
						if (!currentLibrary.isEmpty()) {
							FileCommands.setLibraryName(cf, currentLibrary);
						}
					}
				} else if (!isExcluded(specPath) && filter.accept(f)) { // it's out of the IP
					File2  cf = PackagerActions.findSubcoreItem(dialog.config.ipFileSet, HFileUtils
							.getAbsolutePath(f));
					if (cf == null) {
						continue;
					}
					ChoiceHelper.setFileValue(cf, (type != null ? FileTypes.findByFileExtension(type) : FileTypes.getUnknown())
							.getPrimaryType());
					if (dialog.config.ipGroup.isKnown() && dialog.config.ipGroup.isLanguageHdl()) {
						if (!currentLibrary.isEmpty()) {
							FileCommands.setLibraryName(cf, currentLibrary);
						}
					}
				}
			}
		}
	}
	/**
	 * The path is tested as given and also relative to the top component's root directory against
	 * the set's file names; with no top definition nothing is excluded.
	 */
	private boolean isExcluded(String path) {
		// a path is excluded when the file set already lists it
		IPComponentDefinition d = dialog.config.ipFileSet.getTopComponentDefinition();
		if (d == null) {
			return false;
		}
		String def = HFileUtils.getCanonicalPath(d.getRootDirectory());
		ArrayList<String> excluded = ProjectFiles.getFileNames(dialog.config.ipFileSet);
		if (excluded.contains(path)) {
			return true;
		}
		
		// also check the path relative to the component directory
		if (excluded.contains(PathUtils.relativePath(new File(def), new File(path)))) {
			return true;
		}
		return false;
	}
}
