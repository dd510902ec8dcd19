package ui.views.runGadget;

import ui.data.experiment.ExperimentRun;
import ui.views.gadget.Task;

/**
 * An action listener to select a run.
 */
class SelectRunAction implements Task {
   /**
    * An action listener that is owned by the run gadget panel.
    * 
    * @param newOwner
    *           The run gadget panel that owns this action.
    * @param newRun
    *           The run to select.
    */
   SelectRunAction(final RunGadgetPanel newOwner, final ExperimentRun newRun) {
      owner = newOwner;
      run = newRun;
   }

   @Override
   public void run() {
      // Hands the run itself to the owner for selection; SelectProjectRunAction selects the
      // project's object for the run instead.
      owner.selectObject(run);
   }

   /**
    * The run gadget panel that owns this listener.
    */
   final RunGadgetPanel owner;

   /**
    * The run to select.
    */
   final ExperimentRun run;
}
