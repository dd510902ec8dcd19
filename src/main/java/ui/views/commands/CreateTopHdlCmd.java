/*
 * Generates HDL wrapper files for the selected sources and then adds or imports them into the
 * project. run asks through CreateHdlWrapperDialog whether to copy, and executeOnObjects creates
 * the wrappers and groups them by design group in wrappersByCell. Without copying, the wrappers
 * are added to their groups at once with DesignCommands.addSource. With copying, a conflict check
 * sets conflictFound, and onTaskEnded later launches CreateTopHdlImportTask or first asks whether
 * to overwrite. wrappersByCell, wrapperFiles and conflictFound are shared with
 * CreateTopHdlImportTask, so executeOnObjects must run before promptCopy.
 */
package ui.views.commands;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.cmd.DesignCommands;
import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.SourceFile;
import ui.data.design.SrcImporter;
import ui.dlg.common.TaskDialog;
import ui.dlg.addsource.CreateHdlWrapperDialog;
import ui.frmwork.ActionCommand;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.editor.SourceEditor;

/**
 * Creates an HDL source file wrapper for the selected module/entity
 */
public class CreateTopHdlCmd extends SelectedDesignObjectsAction { 
	/**
	 * Maps each DesignGroup to an ArrayList of wrapper Files. It is rebuilt at the start of every
	 * executeOnObjects and read by CreateTopHdlImportTask.
	 */
	HashMap wrappersByCell = new HashMap();
	private boolean copyToProject = true;
	private SrcImporter wrapperFiles;
	/**
	 * Holds the last validateImport result from the copy path. It starts true and is not reset
	 * when no wrapper is generated, so in that case it keeps its earlier value.
	 */
	public boolean conflictFound = true;

	public CreateTopHdlCmd(ViewContext2 view) {
		super(view);
	}

	@Override
	public String getHandlerName() {
		return "CreateTopHDL";
	}

	@Override
	protected String getSelectionMessage() { return "Generating HDL wrapper..."; }
	@Override
	protected String getTaskTitle() { return ActionCommand.CREATE_TOP_HDL.getShortName(true); }

	/**
	 * Flattens every group's list into one, so the size is the total wrapper count; for example,
	 * two groups with 1 and 2 wrappers give 3.
	 */
	final ArrayList getWrapperFiles() {
		ArrayList a = new ArrayList();
		for (Iterator iter = wrappersByCell.keySet().iterator(); iter.hasNext();) {
			DesignGroup c = (DesignGroup)iter.next();
			a.addAll((ArrayList)wrappersByCell.get(c));
		}
		return a;
	}
	
	/**
	 *  Shows the command if any selected source file with a composite extension
	 *  can get a wrapper and is available and enabled.
	 */
	@Override
    public boolean canShow() {
		for (Selectable s : mainWindowContext.getSelection().getSelectables()) {
			if (s == null) {
				continue;
			}
			if (s instanceof SourceFile) {
				SourceFile y = (SourceFile)s;
				if (y.hasCompositeExtension()) {
					// Unlike the testbench command, a child file qualifies here when it has no
					// parent composite file.
					if (!y.getContainerInfo().isExcluded() && (!y.getContainerInfo().isChild()||(y.getParentCompFile() == null)) && y.isAvailable() && y.isEnabled() ) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public boolean canRun() {
		return canShowCommand();
	}
	
	@Override
	public void run() {	
		if (!mainWindowContext.checkReadOnlyProject()) { 
			return;
		}
		CreateHdlWrapperDialog dlg = new CreateHdlWrapperDialog(mainWindowContext, getSelectedAvailableObjects());
		dlg.showDialog();
		if (!dlg.isOK()) {
			return;
		}
		// Records the copy choice before super.run(), because both executeOnObjects and
		// onTaskEnded branch on it.
		copyToProject = dlg.isCopySelected();
		super.run();
	}

	@Override
	protected void executeOnObjects(Project project, ArrayList objects) {
		wrappersByCell = new HashMap();
		Project m_project = this.m_project;
		for (Iterator iter = objects.iterator(); iter.hasNext();) {
			SourceFile f = (SourceFile)iter.next();
			
			// A null or empty path means no wrapper was made for this file, so the file is left
			// out of the map.
			String path = DesignCommands.createTopHDL(m_project, f);
			if (path != null && path.length() > 0) {
				DesignGroup cell = f.getFileSet();
				// Groups whose type uses the source set are redirected to the default source set,
				// so wrappers from several such groups share one map entry.
				if (cell.getFileSetType().usesSourceSet()) {
					cell = m_project.getDesignMgr().getDefaultSrcSet();
				}
				ArrayList wrapperList = new ArrayList();
				if (wrappersByCell.containsKey(cell)) {
					wrapperList = (ArrayList)wrappersByCell.get(cell);
				}
				else {
					wrappersByCell.put(cell, wrapperList);
				}
				wrapperList.add(new File(path));
			}
		}
		if (!copyToProject) {
			// check for duplicate files
			for (Iterator iter = wrappersByCell.keySet().iterator(); iter.hasNext();) {
				DesignGroup cell = (DesignGroup)iter.next();
				// For each existing file whose imported path equals a generated wrapper, a warning
				// dialog is queued on the AWT thread. Files without a valid imported path are
				// skipped.
				for (DesignIterator fileIter = cell.fileIterator(); fileIter.hasNext();) {
					SourceFile srcFile = fileIter.nextSrcFile();
					String filePath = srcFile.getImportedPath();
					if (!Strings.isValid(filePath)) {
						continue;
					}
					File toAdd = new File(filePath);
					ArrayList wrappers = (ArrayList)wrappersByCell.get(cell);
					Iterator i = wrappers.iterator(); 

					while (i.hasNext()) {
						if (((File)i.next()).equals(toAdd)) {
							SwingUtilities.invokeLater(() -> {
								String msg = String.format("The generated wrapper file has already been imported into the project, the imported file is:\n" +
										"'%s'", filePath);
								MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(), msg, "Existing Wrapper File",
										JOptionPane.WARNING_MESSAGE);
							});
							break;
						}
					}
				}
				// skip files the group already contains
				ArrayList toAddToProject = new ArrayList();
				ArrayList files = (ArrayList)wrappersByCell.get(cell);
				// Only wrappers that cell.findFile cannot find are passed to addSource, and
				// nothing is added when all of them are already present.
				for (Iterator iterator = files.iterator(); iterator.hasNext();) {
					File file = (File)iterator.next();
					SourceFile match = cell.findFile(file);
					if (match == null) {
						toAddToProject.add(file);
					}
				}
				// add the files to the DesignGroup
				if (toAddToProject.size() > 0) {
					DesignCommands.addSource(m_project, cell, toAddToProject, false, false);
				}
			}
		}
		else {
			for (Iterator iter = wrappersByCell.keySet().iterator(); iter.hasNext();) {
				DesignGroup cell = (DesignGroup)iter.next();
				// A fresh SrcImporter is built for each group from absolute paths. The loop stops
				// at the first group whose validateImport returns false, which leaves wrapperFiles
				// and conflictFound set from that group for askOverwrite.
				wrapperFiles = new SrcImporter();
				for (Iterator iterator = ((ArrayList)wrappersByCell.get(cell)).iterator(); iterator.hasNext();) {
					File file = (File)iterator.next();
					String path = HFileUtils.getAbsolutePath(file);
					wrapperFiles.addPath(path);
				}
				conflictFound = cell.validateImport(wrapperFiles, false); 	
				if (!conflictFound) {
					break;
				}
			}
		}
	}


	// At end of task method, import the wrapper files into the project
	@Override
	protected void onTaskEnded(int ret) {
		// Only a completed task with copying chosen goes on to import, because without copying
		// executeOnObjects has already added the files.
		if (ret == TaskStatus.DONE && copyToProject) {
			promptCopy();
		}
	}

	public void promptCopy() {
		// A true conflictFound starts the import straight away, while false defers the overwrite
		// question to the AWT thread.
		if (conflictFound) {
			// Import the sources in a background task.
			CreateTopHdlImportTask importTask = new CreateTopHdlImportTask(this);
			TaskDialog dlg = new TaskDialog(mainWindowContext.getMainWindow(), importTask);
			dlg.startLongTask();
		}
		else {
			SwingUtilities.invokeLater(() -> {
				askOverwrite();
			});
		}
	}

	private void askOverwrite() {
		// When exactly one wrapper was generated, the message names the first conflicted file;
		// otherwise it gives the total wrapper count from getWrapperFiles.
		ArrayList listOfFiles = wrapperFiles.getConflictedFiles();
		String message;

		if ((getWrapperFiles().size() == 1)) {
			message = "HDL wrapper file '" + new File((String)listOfFiles.get(0)).getName() +
				"' has been generated. However, a file with this name already exists in your project. Would you still like to copy this file into your project? ";
		}
		else {
			message = getWrapperFiles().size() +
				" HDL wrapper files have been generated. However, files with the same names already exists in your project. Would you still like to copy these files into your project? ";
		}
		String[] options = { "Copy and overwrite", "Do not copy"};
		int ret = MessageDialogs.showCustomOptionsDialog(mainWindowContext.getTopLevelFrame(), 
				message, "Create HDL Wrapper", 0, 3, options, options[1]);
		
		// A result of 1 (the "Do not copy" option) or -1 skips the import and only refreshes the
		// wrapper files already on disk.
		if (ret == 1 || ret == -1) {
			refreshWrapperFiles();
		}
		else
		{
			// Retry later while a background progress bar is still showing.
			if (mainWindowContext.checkBackgroundProgressBar()) {
				SwingUtilities.invokeLater(() -> {
					askOverwrite();
				});
				return;
			}
			// Import the sources in a background task.
			CreateTopHdlImportTask importTask = new CreateTopHdlImportTask(this);
			TaskDialog dlg = new TaskDialog(mainWindowContext.getMainWindow(), importTask);
			dlg.startLongTask();
		}
	}
	
	/**
	 * For each wrapper file that exists, clears the message on any open editor for it and then
	 * refreshes the file in the active project workspace.
	 */
	final void refreshWrapperFiles() {
		for (Iterator iter = getWrapperFiles().iterator(); iter.hasNext();) {
			File file = (File)iter.next();
			if (file.exists()) {
				ui.views.codeview.SourceFile panel = mainWindowContext.getPlanAheadTab().getActiveProjectTab().getProjectWorkspace().findEditor(file);
				if (panel != null) {
					panel.onMessageHidden();
				}
				mainWindowContext.getPlanAheadTab().getActiveProjectTab().getProjectWorkspace().refreshFile(file, false);
			}
		}
	}
}
