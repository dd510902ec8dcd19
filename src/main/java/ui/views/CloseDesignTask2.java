/*
 * Task that closes the view's design through the design commands. It cannot be cancelled, and its
 * determinate progress display is not shown at once.
 */
package ui.views;

import ui.cmd.DesignCommands;
import ui.frmwork.Task;

class CloseDesignTask2 implements Task {
	final ViewContext2 view;

	CloseDesignTask2(ViewContext2 view) {
		this.view = view;
	}

	@Override
	public String getTaskTitle() {
		return "Closing";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Closing...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		DesignCommands.closeDesign(view.getDesign());
	}

	/**
	 * Nothing is left to clean up after the close.
	 */
	@Override
	public void endTask(int retStatus) {
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}
}
