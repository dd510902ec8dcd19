/*
 * Runs the save-as in the background. It activates the current block design, resolves the target
 * location and set, and saves a copy under the new name. If asked, it then registers the saved
 * file as a source. The dialog supplies the project, window and comment choice, and the file path
 * is fixed before the task starts.
 */
package ui.views.blockdesign;

import java.io.File;
import java.util.Collections;

import ui.cmd.DesignCommands;
import ui.cmd.DesignCommands2;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.views.save.PlanAheadTab;
import ui.views.messages.BackgroundTask;

class SaveBlockDesignTask extends BackgroundTask
{
	final SaveBlockDesignDialog dialog;
	final DesignGroup simSet;
	final String directory;
	final boolean addToSource;
	final String simSetName;
	final String name;
	final File file;

	/**
	 * SaveBlockDesignTask
	 *
	 * @param dialog
	 * @param planAheadTab
	 * @param simSet
	 * @param directory
	 * @param addToSources
	 * @param simSetName
	 * @param designName
	 * @param designFile
	 */
	SaveBlockDesignTask(SaveBlockDesignDialog dialog,PlanAheadTab planAheadTab, DesignGroup simSet, String directory, boolean addToSources, String simSetName, String designName, File designFile) {
		super(planAheadTab);
		this.dialog = dialog;
		this.simSet = simSet;
		this.directory = directory;
		this.addToSource = addToSources;
		this.simSetName = simSetName;
		this.name = designName;
		this.file = designFile;
	}

	public String getTaskTitle() {
		return "Save Block Design As";
	}

	public String getTaskInitialMessage() {
		return "Saving block design...";
	}

	public boolean canCancelTask() {
		return false;
	}

	public void runTask() {
		DesignCommands2.activateDesign(dialog.m_project, dialog.window.getBlockDesign());
		DesignGroup tgtSimSet = simSet;
		String location = "";
		// Any directory other than the project-local entry is used as given; otherwise the
		// location stays empty.
		if (!directory.equals(SaveBlockDesignDialog.LOCAL_TO_PROJECT))
			location = directory;
		
		if (addToSource) {
			// A non-null name means the user typed a new set, so it is created first and then
			// looked up by name, giving the file a set to join.
			if (simSetName != null) {
				DesignCommands.createSimSet(dialog.m_project, simSetName);
				tgtSimSet = dialog.m_project.getDesignMgr().getFileSet(simSetName);
			}

			// Set up save location to target simset
			if (tgtSimSet != null && location.length() == 0 && tgtSimSet.hasLocation()) {
				location = tgtSimSet.getDirectory() + "/bd"; 
			}
		}
		
		// Comments are kept unless the check box is cleared. The last argument says whether the
		// target file exists just before the save.
		DesignCommands2.saveDesignAs(dialog.planAheadTab.getProject(), name, location, !dialog.includeCommentsCheck.isSelected(), file.exists());		
		
		if (addToSource) {
			if (tgtSimSet != null && file.exists()) {
				SourceFile existingSf = dialog.m_project.getDesignMgr().findSourceFile(file);
				// The file is added only when the project does not already list it; the lookup is
				// then repeated to get the entry, whether it already existed or was just added.
				if (existingSf == null) {
					DesignCommands.addSource(dialog.m_project, tgtSimSet, Collections.singletonList(file), false, false);
				}
				SourceFile sf = dialog.m_project.getDesignMgr().findSourceFile(file);
				if (sf != null)
					DesignCommands2.hasUpgradeLockedIps(dialog.m_project,sf);
			}
		}
	}

	public boolean isIndeterminate() {
		return true;
	}

	public boolean showProgressBarImmediately() {
		return false;
	}
}
