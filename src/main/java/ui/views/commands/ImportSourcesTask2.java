/*
 * Task that imports sources into design groups with one DesignCommands.importSource call per
 * group. sourceMap maps each DesignGroup to an ArrayList of sources, and groups whose list is
 * empty are skipped. The overwrite option comes from the SrcImporter, and the project is reached
 * through the parent ConflictCheckTask's import command.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import ui.cmd.DesignCommands;
import ui.data.design.DesignGroup;
import ui.data.design.SrcImporter;
import ui.frmwork.Task;

class ImportSourcesTask2 implements Task{
	final HashMap sourceMap;
	final SrcImporter importOptions;
	final ConflictCheckTask parentTask;

	ImportSourcesTask2(final ConflictCheckTask parentTask, final HashMap sourceMap, final SrcImporter importOptions) {
		this.parentTask = parentTask;
		this.sourceMap = sourceMap;
		this.importOptions = importOptions;
	}

	@Override
	public String getTaskTitle() {
		return "Importing Sources";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Importing sources...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		// The casts require keys to be DesignGroup and values ArrayList; any other type throws
		// ClassCastException while iterating.
		for (DesignGroup grp : (Set<DesignGroup>) sourceMap.keySet()) {
			if (((ArrayList) sourceMap.get(grp)).size()>0) {				
				DesignCommands.importSource(parentTask.importCmd.mainWindowContext.getProject(), grp, 
						(Collection) sourceMap.get(grp), true, importOptions.isOverwrite());
			}
		}
	}

	@Override
	public void endTask(int result) {

	}
	@Override
	public boolean isIndeterminate() {
		return true;
	}
	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}
}
