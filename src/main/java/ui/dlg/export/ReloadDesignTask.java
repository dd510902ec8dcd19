/*
 * Closes a synthesized design and opens it again as a long, non-cancellable task started from the
 * next-steps dialog. runTask closes the given design first, then opens a synthesis run with the
 * chosen device and design group when both were supplied, or otherwise reopens the project's
 * synthesis results. endTask stops message listening and shows the collected messages on the
 * project frame.
 */
package ui.dlg.export;

import ui.cmd.DesignCommands;
import ui.cmd.DesignLoader;
import ui.data.design.DesignTask;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.project.Design;
import ui.project.Project;
import ui.project.ProjectDisplayType;

class ReloadDesignTask extends DesignTask {
	final Design results;
	final DeviceInfo2 device;
	final DesignGroup design;
	final NextStepsDialog owner;

	ReloadDesignTask(NextStepsDialog owner, Design synthedDesign, DeviceInfo2 device, DesignGroup designGroup) {
		this.owner = owner;
		results = synthedDesign;
		this.device = device;
		design = designGroup;
	}

	@Override
	public String getTaskTitle() {
		return "Reloading design";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Reloading design...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		addMsgListener(true);

		DesignCommands.closeDesign(results);
		Project project = owner.owner.projectFrame.getProject();
		// Both values are null unless the chooser dialog ran in the next-steps dialog and was
		// confirmed.
		if (device != null && design != null) {
			String results_name = project.getDesignTypeName(ProjectDisplayType.SYNTH_RESULTS);
			// The current run's name takes precedence over the synthesis results name.
			if (project.getCurrentExperimentRun() != null) {
				results_name = project.makeUniqueRunName(project.getCurrentExperimentRun());
			}
			DesignLoader.openSynthRun(project, null, design, device, results_name);
		} else {
			DesignLoader.openSynthResults(project);
		}
	}

	@Override
	public void endTask(int taskStatus) {
		removeMsgListener();
		showMessages(owner.owner.projectFrame);
	}

	@Override
	public boolean showProgressBarImmediately() {
		return true;
	}
}
