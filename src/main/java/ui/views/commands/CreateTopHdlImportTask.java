/*
 * Imports the wrappers generated by CreateTopHdlCmd as a background task that cannot be canceled,
 * making one DesignCommands.importSource call per design group in the owner's wrappersByCell. On
 * completion it reports the copy, swaps each imported wrapper in the owner's lists for the group's
 * own file, and refreshes editors for those files through owner.refreshWrapperFiles.
 */
package ui.views.commands;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.SourceFile;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

class CreateTopHdlImportTask extends BackgroundTask  {
	final CreateTopHdlCmd owner;
	
	CreateTopHdlImportTask(CreateTopHdlCmd owner) {
		this.owner = owner;
	}

	@Override
	public String getTaskTitle() {
		return "Import HDL Wrapper";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Importing HDL wrapper...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		for (Iterator iter = owner.wrappersByCell.keySet().iterator(); iter.hasNext();) {
			DesignGroup cell = (DesignGroup)iter.next();
			
			DesignCommands.importSource(owner.m_project, cell, (Collection)owner.wrappersByCell.get(cell), false);
		}
	}

	@Override
	public void endTask(int ret) {
		if (ret == TaskStatus.DONE) {
			if (owner.getWrapperFiles().size() > 0) {
				// The confirmation message appears only on the conflictFound path, so no message
				// is shown after the user chose to overwrite.
				if (owner.conflictFound) {
					String message;
					if ((owner.getWrapperFiles().size() == 1)) {
						message = "HDL wrapper file '" + ((File)owner.getWrapperFiles().get(0)).getName() +
							"' has been generated and copied into your project.";
					}
					else {
						message = owner.getWrapperFiles().size() +
							" HDL wrapper files have been generated and copied into your project.";
					}
					
					MessageDialogs.showTypedMessage(owner.mainWindowContext.getMainWindow(), message, "Create HDL Wrapper", 
							JOptionPane.INFORMATION_MESSAGE);
				}
				for (Iterator iter = owner.wrappersByCell.keySet().iterator(); iter.hasNext();) {
					DesignGroup cell = (DesignGroup)iter.next();
					
					for (DesignIterator iterator = cell.fileIterator(); iterator.hasNext();) {
						SourceFile file = iterator.nextSrcFile();
						// Replaces the list entry equal to a SourceFile's imported path with that
						// SourceFile's own file. For example, an entry for the generated wrapper
						// becomes the file the group now lists, so refreshWrapperFiles then acts
						// on the group's file.
						if (file.getImportedPath() != null && ((ArrayList)owner.wrappersByCell.get(cell)).contains(new File(file.getImportedPath()))) {
							((ArrayList)owner.wrappersByCell.get(cell)).remove(new File(file.getImportedPath()));
							((ArrayList)owner.wrappersByCell.get(cell)).add(file.getFile());
						}
					}
				}
				owner.refreshWrapperFiles();
			}
		}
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
