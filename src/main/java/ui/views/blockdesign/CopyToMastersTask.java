/*
 * Background task that assigns address offsets for the held items through DesignCommands2. With
 * more than one item, runTask opens a command group and endTask closes it, so the items form one
 * group in the command processor. endTask also finishes the source command before the base class
 * ends the task.
 */
package ui.views.blockdesign;

import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.views.save.PlanAheadTab;

class CopyToMastersTask extends ui.views.messages.BackgroundTask {
	final ArrayList items;
	final DesignController view;

	CopyToMastersTask(DesignController _view, PlanAheadTab owner_, ArrayList items_) {
		super(owner_);
		view = _view;
		items = items_;
	}

	@Override
	public String getTaskTitle() {
		return "Copy to Other Masters";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Copying offset/range to other address spaces";
	}

	@Override
	public void runTask() {
		super.runTask();
		if (items.size() > 1) {
			CommandsProcessor.sharedInstance().startCommandGroup();
		}

		DesignCommands2.assignAddressOffsets(view.designWindow.getProject(), view.designWindow.getBlockDesign(),
			items);
	}

	@Override
	public void endTask(int result) {
		if (items.size() > 1) {
			CommandsProcessor.sharedInstance().finishCommandGroup();
		}

		CommandsProcessor.sharedInstance().finishSourceCommand();
		super.endTask(result);
	}
}
