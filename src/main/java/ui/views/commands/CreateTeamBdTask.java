/*
 * Background task that wraps a block into a block container, named after the block, within the
 * command's block design. It cannot be cancelled. Its endTask closes the source command that
 * CreateTeamBdCommand opened before starting it.
 */
package ui.views.commands;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.model.Block;
import ui.views.IViewContextProvider;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

/**
 * Background task that creates a team block design from the selected block.
 */
class CreateTeamBdTask extends BackgroundTask {

	final CreateTeamBdCommand command;
	final Block blockDesign;

	CreateTeamBdTask(CreateTeamBdCommand cmd,
                    IViewContextProvider cp,
                    Block theBlocks) {
      // The context provider is cast to ViewContext2 for the base class, so a provider of any
      // other type throws a ClassCastException here.
      super((ViewContext2) cp);
		this.command = cmd;
		this.blockDesign = theBlocks;
	}

	@Override
	public String getTaskTitle() {
		return "Create Team BD";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Creating team BD ...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		// The base class's runTask runs before the container is created.
		super.runTask();
		DesignCommands2.createBlockContainer(command.m_project, command.blockDesignView.getBlockDesign(),
				blockDesign, blockDesign.getName());
	}

	@Override
	public void endTask(int status) {
		// finishSourceCommand runs for any status passed in, before the base endTask.
		CommandsProcessor.sharedInstance().finishSourceCommand();
		super.endTask(status);
	}
}
