/*
 * Saves the project under a new name and directory in the background and keeps open text editors
 * pointing at the saved copies. Before the save, runTask records which source files have an open
 * editor; during it, the FILE_SET_CHANGE listener registered in the constructor records the source
 * files reported for the changed file sets; endTask pairs the two by SourceFile equality and
 * repoints each editor. It then closes text editors, saves all files, unregisters the listener and
 * optionally shows a completion dialog.
 */
package ui.views.save;

import java.util.HashMap;
import java.util.Iterator;

import ui.cmd.ProjectCommands;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.FileSetList;
import ui.dlg.ip.ProjectUpgradedDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.file.HFileUtils;
import ui.views.codeview.SourceFile;
import ui.views.messages.BackgroundTask;

class SaveAndCloseTask extends BackgroundTask implements HTclEventListener {
	final UnsavedChangesGuard owner;

	/**
	 * Design source file to its open editor, filled before the save.
	 */
	private HashMap editorByFile = new HashMap();
	/**
	 * Reported source file to itself, used only as a lookup that turns a recorded file into the
	 * equal reported one.
	 */
	private HashMap newFileByFile = new HashMap();
	
	private String directory;
	private String projectName;
	private boolean copySources;
	private boolean showCompletionDialog;
	
	public SaveAndCloseTask(UnsavedChangesGuard x, String directory,
	    String projectName, boolean copySources, boolean showCompletionDialog) {
		super(x.m_planAheadTab);
		this.owner = x;

		this.directory = directory;
		this.projectName = projectName;
		this.copySources = copySources;
		this.showCompletionDialog = showCompletionDialog;
		
		// Registered here and removed only in endTask, so events raised by the save in runTask are
		// caught.
		HTclEventBroker.sharedInstance().addListener(
                    RDITclEventType.FILE_SET_CHANGE, null, this);
	}

	@Override
	public String getTaskTitle() {
		return "Save Project As";
	}
	
	@Override
	public String getTaskInitialMessage() {
    return "Saving project to " + directory + HFileUtils.LINUX_FILE_SEPARATOR_STR + projectName + "...";
	}
	
	@Override
	public boolean canCancelTask() {
		return false;
	}
	
	@Override
	public void runTask() {
		// Editors are looked up from the project's current source files before the save runs.
		collectOpenEditors();
		ProjectCommands.saveProjectAsWithOptions(owner.m_project, projectName, directory, copySources, true);
	}
	
	@Override
	public void endTask(int terminationStatus) {
		// Editors are repointed before closeTextEditors and saveAllFiles run.
		saveEditorFiles();
		
		owner.closeTextEditors();
		owner.saveAllFiles(null);
		HTclEventBroker.sharedInstance().removeListener(this);
		if (showCompletionDialog) {
			ProjectUpgradedDialog pd = new ProjectUpgradedDialog(m_planAheadTab.getActiveProjectTab());
			pd.showDialog();
		}
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		if (event.getType() == RDITclEventType.FILE_SET_CHANGE) {
			FileSetList fsl =
			    new FileSetList(event.getDataCPtr());
			DesignIterator i = fsl.nextDesignIterator();
			while (i.hasNext()) {
				ui.data.design.SourceFile df = i.nextSrcFile();
				if (df == null) {
					continue;
				}

				// The file is both key and value. saveEditorFiles looks up old files here and
				// relies on SourceFile equality to pair old with new.
				newFileByFile.put(df, df);
			}
		}		
	}

	private void collectEditor(ui.data.design.SourceFile df) {
		// Only files that have an open editor are recorded.
		SourceFile file = m_planAheadTab.getActiveProjectTab().getProjectWorkspace().findEditor(df.getFile());
		if (file != null) {
			editorByFile.put(df, file);
		}
	}

	private void collectOpenEditors() {
		// No design manager means no editors are recorded, and saveEditorFiles then does nothing.
		if (owner.m_project.getDesignMgr() == null) {
			return;
		}
	
		// Covers the default source set, every design group and every additional group; a file
		// found twice keeps one map entry.
		DesignIterator sfi = owner.m_project.getDesignMgr().getDefaultSrcSet().fileIterator();
		while (sfi.hasNext()) {
			collectEditor(sfi.nextSrcFile());
		}

		Iterator i = owner.m_project.getDesignMgr().getDesignGroups().iterator();
		while (i.hasNext()) {
			DesignGroup group = (DesignGroup)i.next();
			sfi = group.fileIterator();
			while (sfi.hasNext()) {
				collectEditor(sfi.nextSrcFile());
			}
		}

		i = owner.m_project.getDesignMgr().getAdditionalGroups().iterator();
		while (i.hasNext()) {
			DesignGroup group = (DesignGroup)i.next();
			sfi = group.fileIterator();
			while (sfi.hasNext()) {
				collectEditor(sfi.nextSrcFile());
			}
		}
	}

	private void saveEditorFiles() {
		Iterator i = editorByFile.keySet().iterator();
		while (i.hasNext()) {
			ui.data.design.SourceFile df = (ui.data.design.SourceFile)i.next();
			SourceFile sf = (SourceFile)editorByFile.get(df);

			// A file with no equal reported entry keeps its editor unchanged.
			df = (ui.data.design.SourceFile)newFileByFile.get(df);
			if (df != null) {
				sf.changeFile(df.getFile());
			}
		}
	}

}
