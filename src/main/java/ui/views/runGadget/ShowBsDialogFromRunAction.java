package ui.views.runGadget;

import ui.data.experiment.ExperimentRun;
import ui.dlg.incremental.IncrementalCheckpointDialog;
import ui.views.gadget.Task;

/**
 * An action listener to bring up the incremental checkpoint dialog.
 */
class ShowBsDialogFromRunAction implements Task {
   /**
    * An action listener that is owned by the run gadget panel.
    * 
    * @param newOwner
    *           The run gadget panel that owns this action.
    * @param newRun
    *           The run to bring up the dialog for.
    */
   ShowBsDialogFromRunAction(final RunGadgetPanel newOwner, final ExperimentRun newRun) {
      owner = newOwner;
      run = newRun;
   }

   @Override
   public void run() {
      // Each invocation builds a new checkpoint dialog for the run's checkpoint in the owner's
      // project.
      new IncrementalCheckpointDialog(owner, owner.getProject(), run.getIncrementalDcp(),
            run).showDialog();
   }

   /**
    * The run gadget panel that owns this listener.
    */
   final RunGadgetPanel owner;

   /**
    * The run to bring up the dialog for.
    */
   final ExperimentRun run;
}
