/*
 * Brings the chosen checkpoint into the project's active design group and then points each
 * selected run at it. runTask either imports the file as a project source, when copy-sources is
 * selected, or adds it as a utility file. It then records checkpointPath: the path of the project
 * copy, found by matching canonical paths, or the file's absolute path. endTask runs after runTask
 * and uses that path. It warns when the checkpoint is missing or when the runs' devices do not
 * match. Otherwise it sets the path as the incremental checkpoint of every run.
 */
package ui.dlg.incremental;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;

import ui.cmd.DesignCommands;
import ui.cmd.DesignLoader;
import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.SourceFile;
import ui.data.design.SrcImporter;
import ui.data.experiment.ExperimentRun;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

class ImportCheckpointTask extends BackgroundTask {
	final IncrementalCheckpointDialog dialog;

	ImportCheckpointTask(IncrementalCheckpointDialog _dialog,
			Project project, SrcImporter checkpointDesign) {
		this.dialog = _dialog;
		this.m_project = project;
		this.checkpointDesign = checkpointDesign;
	}

	private Project m_project;
	private SrcImporter checkpointDesign;
	/**
	 * Stays empty when no file is chosen, or when no project source matches the file's canonical
	 * path.
	 */
	String checkpointPath = "";

	public String getTaskTitle() {
		return "Add Utility ";
	}

	public String getTaskInitialMessage() {
		return "Adding Utility...";
	}

	public void runTask() {
		if (m_project == null)
			return;
		DesignGroup group = m_project.getDesignMgr().getActiveGroup();
		if (group == null)
			return;
		File file = this.dialog.checkpointPanel.getFile();
		if (file != null) {
			if (this.dialog.hasCheckpointFile()) {
				SourceFile source = group
						.findFile(file);
				// The file is imported when the group lacks it or holds it only as a non-local
				// reference. Overwrite is forced when there is no importer, or when the conflict
				// dialog marked the importer as overwrite.
				if ((source == null) || (!source.isLocal())) {
					DesignCommands.importSource(
							m_project,
							group,
							Collections.singletonList(file), true,
							(checkpointDesign == null)
									|| (checkpointDesign.isOverwrite()));

					// After the import, the file field is pointed at the project's imported copy.
					source = group
							.getImportedSource(file.getPath());
					if (this.dialog.fileField != null)
						this.dialog.fileField.setFile(source.getFile());
				}
			} else if (group
					.findFile(file) == null)
				DesignCommands.addUtilityFiles(
						m_project, group,
						Collections.singletonList(file));
		}
		if ((file != null) && (this.dialog.hasCheckpointFile())) {
			// look up the project copy of the checkpoint to use its path
			DesignIterator it = group
					.fileIterator();
			while ((it != null) && (it.hasNext())) {
				SourceFile source = it
						.nextSrcFile();
				if (source.getCanonicalFilePath().equals(
						HFileUtils.getCanonicalPath(file))) {
					this.checkpointPath = source.getFullPath();
					break;
				}
			}
		} else if (file != null) {
			// A file that was not copied is used in place, through its absolute path.
			this.checkpointPath = file.getAbsolutePath();
		}
		if (this.dialog.fileField != null)
			this.dialog.fileField.setFile(file);
	}

	public void endTask(int status) {
		if (status != TaskStatus.CANCELED) {
			File file = this.dialog.checkpointPanel.getFile();
			// Nothing is applied when the task has no runs, when mismatch checking is off, or when
			// the path equals the one the dialog opened with.
			if ((this.dialog.runs != null)
					&& (this.dialog.checkMismatch)
					&& (!this.checkpointPath.equals(this.dialog.originalPath))) {
				if ((Strings.isValid(file))
						&& (!new File(this.checkpointPath).exists()))
					MessageDialogs
							.showMessage(this.dialog.owner,
									IncrementalCheckpointDialog.checkpointMissingMessage,
									IncrementalCheckpointDialog.checkpointNotFoundTitle, 2);
				else if (IncrementalFilePanel.hasDeviceMismatch(
						this.checkpointPath, this.dialog.runs))
					MessageDialogs
							.showMessage(this.dialog.owner,
									IncrementalCheckpointDialog.deviceMismatchMessage,
									IncrementalCheckpointDialog.deviceMismatchTitle, 2);
				else {
					// All runs receive the same checkpoint path.
					Iterator it = this.dialog.runs.iterator();
					while (it.hasNext()) {
						ExperimentRun run = (ExperimentRun) it.next();
						DesignLoader.setIncrementalDcp(run,
								this.checkpointPath);
					}
				}
			}
			// The base endTask is reached for every status except cancel.
			super.endTask(status);
		}
	}
}
