package ui.views.runGadget;

import ui.data.experiment.ExperimentRun;
import ui.dlg.incremental.RunOptionsDialog;
import ui.views.ViewContext2;
import ui.views.gadget.Task;

/**
 * An action listener to bring up the run options dialog.
 */
class ShowAWDialogAction implements Task {
   /**
    * An action listener that is owned by the run gadget panel.
    * 
    * @param newOwner
    *           The run gadget panel that owns this action.
    * @param newRun
    *           The run to bring up the dialog for.
    */
   ShowAWDialogAction(final RunGadgetPanel newOwner, final ExperimentRun newRun, final ViewContext2 context2) {
      owner = newOwner;
      run = newRun;
      // The view context supplies the frame that parents the dialog; without it the dialog could
      // not be placed over the view.
      view = context2;
   }

   @Override
   public void run() {
      // The run goes both to the constructor and to applyToRuns, so the dialog is shown for this action's
      // run, parented to the view's top-level frame.
      final RunOptionsDialog dlg = new RunOptionsDialog(run);
      dlg.applyToRuns(run, view.getTopLevelFrame());
   }

   /**
    * The run gadget panel that owns this listener.
    */
   final RunGadgetPanel owner;

   /**
    * The run to bring up the dialog for.
    */
   final ExperimentRun run;
   
   /** The context of the view this is associated with */
   final ViewContext2 view;
}
