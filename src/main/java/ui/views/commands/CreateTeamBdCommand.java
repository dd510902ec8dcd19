/*
 * Block-design command that turns the hierarchical block under the cursor into a team block
 * design. After confirming that the design is validated, it starts a source command and runs a
 * CreateTeamBdTask in a task dialog. The task's endTask closes that source command.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.data.common.ProjectSettings;
import ui.data.model.Block;
import ui.data.model.HierBlock;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class CreateTeamBdCommand extends ViewCommand {

   BlockDesignWindow blockDesignView;

	public CreateTeamBdCommand(BlockDesignWindow view) {
		super(view);
        blockDesignView = view;
	}

	@Override
	protected boolean canRun() {
		Object cursor = blockDesignView.getSelection().getCursor();
		return cursor instanceof HierBlock;
	}

  @Override
  public boolean canShow() { return ProjectSettings.isEnableTeamBD(); }

	@Override
	protected void run() {
      if (!blockDesignView.getBlockDesign().isValidated()) {
         MessageDialogs.showMessage(blockDesignView.getMainWindow(),
            "Block Design is not in validated state. Please run Validate Design and resolve errors before creating a partition.",
            "Create Team BD", JOptionPane.WARNING_MESSAGE);
         return;
      }
		// The source command starts only after the validation check, so the early return above
		// leaves none open; the task's endTask finishes it.
		CommandsProcessor.sharedInstance().startSourceCommand();
		Block b = (Block)blockDesignView.getSelection().getCursor();

      CreateTeamBdTask createTeamBd = new CreateTeamBdTask(this,blockDesignView, b);
		(new TaskDialog(blockDesignView.getTopLevelFrame(), createTeamBd)).showDialog();
	}


	@Override
	public String getHandlerName() {
		return "CreateTeamBD";
	}

}
