package ui.views;

import ui.cmd.DesignCommands;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

/**
 * Background task that converts a project to or from Core Container format.
 */
class ConvertCoreContainerTask extends BackgroundTask {
	final ViewContext2 view;

	/**
	 * If the flag is true, then the task is to convert the Project to Core Container format.
	 * If the flag is false, then the task is to convert the Project from Core Container format.
	 */
	final boolean toCoreContainer;

	ConvertCoreContainerTask(ViewContext2 view, PlanAheadTab messages, boolean toCoreContainer) {
		super(messages);
		this.view = view;
		this.toCoreContainer = toCoreContainer;
	}

	@Override
	public String getTaskTitle() {
		// Example: true gives "Convert to Core Container format", false gives "Convert from Core
		// Container format".
		return "Convert " + (toCoreContainer ? "to" : "from") + " Core Container format";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Converting...";
	}

	@Override
	public void runTask() {
		// The same sync call is used for both directions.
		DesignCommands.syncProjectIP2CoreContainerEnabled(view.getProject());
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}
}
