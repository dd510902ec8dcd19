package ui.views.runGadget;

import ui.data.experiment.ExperimentRun;
import ui.dlg.incremental.IncrementalCompilePanel;
import ui.views.ViewContext2;
import ui.views.gadget.Task;

/**
 * An action listener to bring up the incremental compile dialog.
 */
class ShowARDialogAction implements Task {
   /**
    * An action listener that is owned by the run gadget panel.
    * 
    * @param newOwner
    *           The run gadget panel that owns this action.
    * @param newRun
    *           The run to bring up the dialog for.
    */
   ShowARDialogAction(final RunGadgetPanel newOwner, final ExperimentRun newRun, final ViewContext2 context2) {
      owner = newOwner;
      run = newRun;
      view = context2;
   }
   
   @Override
   public void run() {
      // A new compile panel is built per invocation and opened for the same run, parented to the
      // view's top-level frame.
      new IncrementalCompilePanel(run).applyToRuns(run, view.getTopLevelFrame());
   }

   /**
    * The run gadget panel that owns this listener.
    */
   final RunGadgetPanel owner;

   /**
    * The run to bring up the dialog for.
    */
   final ExperimentRun run;
   
   /** The context of the view this is associated with. */
   final ViewContext2 view;
}
