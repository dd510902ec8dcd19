package ui.views.runGadget;

import ui.data.experiment.ExperimentRun;
import ui.project.Project;
import ui.views.gadget.Task;

/**
 * An action listener to select the project's object for a run.
 */
class SelectProjectRunAction implements Task {
   /**
    * An action listener that is owned by the run gadget panel.
    * 
    * @param newOwner
    *           The run gadget panel that owns this action.
    * @param newRun
    *           The run to select.
    */
   SelectProjectRunAction(final RunGadgetPanel newOwner,
         final Project newRun, final ExperimentRun newProjectRun) {
      owner = newOwner;
      runManager = newRun;
      run = newProjectRun;
   }

   @Override
   public void run() {
      // The project maps the run to its own run object and that object is selected, not the run
      // itself; the field named runManager holds the Project.
      owner.selectObject(runManager.getDesignForRun(run));
   }

   /**
    * The run gadget panel that owns this listener.
    */
   final RunGadgetPanel owner;
   
   /**
    * The run manager associated with the project.
    */
   final Project runManager;

   /**
    * The run to select.
    */
   final ExperimentRun run;
}
