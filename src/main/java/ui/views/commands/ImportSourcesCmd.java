/*
 * Imports the selected non-local source files into the project. importSources groups the chosen
 * files by design group and skips any that are missing, local or ungrouped. It then collects all
 * their absolute paths into one SrcImporter and hands both the map and the importer to a
 * ConflictCheckTask, which checks for conflicts and starts the actual import.
 */
package ui.views.commands;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ui.data.ObjectType;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.design.SrcImporter;
import ui.dlg.common.TaskDialog;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Adds specified files to the project.
 * This command will convert non-local to local sources
 *
 */
public class ImportSourcesCmd extends ViewCommand {
	public ImportSourcesCmd(ViewContext2 view) {
		super(view);
	}

	@Override
	public boolean canShow() {
		return !isImportRestricted();
	}

	@Override
	protected boolean canRun() {
		// True only when at least one source file is selected and every one has a design group, is
		// not local and is available. An empty selection gives false.
		ArrayList srcFiles = mainWindowContext.getSelection().findObjects(ObjectType.SRC_FILE);
		boolean canRun = srcFiles.size() > 0;
		for (Iterator iter = srcFiles.iterator(); iter.hasNext();) {
			SourceFile y = (SourceFile)iter.next();
			if (y.getFileSet() == null || y.isLocal() || !y.isAvailable()) {
				canRun = false;
				break;
			}
		}
		return canRun;
	}

	@Override
	protected void run() {
		getProjectTab().assertProjectIsOpen("Importing Sources");
		importSources();
	}
	
	@Override
	public String getHandlerName() {
		// Resolves to "ImportSourcesCmd" for this class.
		return this.getClass().getSimpleName();
	}
	
	private boolean checkSourceExists(SourceFile source) {
		String path = source.getFullPath();
		// Files in a core container are checked through residesInCoreContainer, and other files by
		// whether the path exists on disk. A missing file gets a message dialog and is left out.
		boolean fileExist = source.isInCoreContainer() ? source.residesInCoreContainer(true) : new File(path).exists();
		if (!fileExist) {
			String title = "Cannot Import Source";
			String msg = path + " cannot be imported because it was not found.";
			int icon = 2;
			MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(), msg, title, icon);
		}
		return fileExist;
	}

	private void importSources() {
		if (!mainWindowContext.checkReadOnlyProject()) {
			return;
		}
		HashMap sourcesByCell = new HashMap();
		ArrayList<File> globalFiles = new ArrayList<File>();
		// The null key holds a list for files without a group, so the map always has at least one
		// entry, possibly an empty one.
		sourcesByCell.put(null, globalFiles);
	
		ArrayList srcSelection = mainWindowContext.getSelection().findObjects(ObjectType.SRC_FILE);
		for (Iterator iterator = srcSelection.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if (obj instanceof SourceFile) {
				SourceFile y = (SourceFile)obj;
				// Skipping a file still lets the rest of the selection be imported, and only
				// missing files produce a message.
				if (y.getFileSet() == null || y.isLocal() || !checkSourceExists(y)) continue;
				
				File toImport = new File(y.getFullPath());
				DesignGroup cell = y.getFileSet();
				if (cell != null) {
					ArrayList files = (ArrayList)sourcesByCell.get(cell);
					if (files == null) {
						files = new ArrayList();
						sourcesByCell.put(cell, files);
					}
					files.add(toImport);
				}
				else {
					globalFiles.add(toImport);
				}
			}
		}
		
		// All groups feed one importer, so the conflict check sees every file at once, while the
		// grouped map is kept for the import itself.
		SrcImporter filesToImport = new SrcImporter();
		for (Iterator iter = sourcesByCell.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry)iter.next();
			ArrayList files = (ArrayList)entry.getValue();
			for (Iterator fileIter = files.iterator(); fileIter.hasNext();) {
				File file = (File)fileIter.next();
				String path = HFileUtils.getAbsolutePath(file);
				filesToImport.addPath(path);
			}
		}
		
		ConflictCheckTask task = new ConflictCheckTask(this, filesToImport, sourcesByCell);
		TaskDialog dlg2 = new TaskDialog(mainWindowContext.getTopLevelFrame(), task);
		dlg2.startLongTask();
	}
}
