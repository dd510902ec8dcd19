/*
 * Loads the wizard's constraint model in the background before the first page is shown. runTask
 * makes sure the per-floorplan wizard instance and the model exist, takes the baseline type count
 * only once, and prepares the wizard only on the first run. endTask, only on success, registers
 * the dialog with the timing model and opens the clock creation page.
 */
package ui.dlg.constraints;

import ui.data.common.TaskStatus;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.data.timing.io.constraint.ConstraintsWizard;
import ui.frmwork.Task;

class InitTask
      implements Task {
   String m_title;
   final DialogContext wizard;

   InitTask(DialogContext wizard) {
      this.wizard = wizard;
      m_title = "Timing Constraints Wizard";
   }

   @Override
   public String getTaskTitle() {
      return m_title;
   }

   @Override
   public String getTaskInitialMessage() {
      return "Initializing " + m_title + "...";
   }

   @Override
   public boolean canCancelTask() {
      // The task cannot be cancelled, because the wizard has no usable page until endTask runs.
      return false;
   }

   @Override
   public void runTask() {
      ConstraintsWizard.getInstance(wizard.floorplan);
      if (wizard.constraintModel == null)
         wizard.constraintModel = new ConstraintModel(wizard.floorplan);
      // Only a negative baseline is replaced, so a repeat run keeps the first baseline.
      if (wizard.baselineCount < 0)
         wizard.baselineCount = wizard.floorplan.getTimingModel().sumTypeCounts();
      if (wizard.firstRun) {
         wizard.constraintModel.prepareWizard();
      }
   }

   @Override
   public void endTask(int status) {
      if (status == TaskStatus.DONE) {
         // Creates the model again in case runTask did not leave one, because the pages use it
         // right after this.
         if (wizard.constraintModel == null)
            wizard.constraintModel = new ConstraintModel(wizard.floorplan);
         // register the wizard as a listener of the timing model
         wizard.floorplan.getTimingModel().removeCommandListener(wizard);
         wizard.floorplan.getTimingModel().addCommandListener(wizard);
         wizard.firstRun = false;
         // The clock creation page receives the count taken at open, before it becomes the current
         // page.
         wizard.clockCreationPage.setInitialCount(wizard.initialConstraintCount);
         wizard.setCurrentPage(wizard.clockCreationPage);
      }
   }

   @Override
   public boolean isIndeterminate() {
      return true;
   }

   @Override
   public boolean showProgressBarImmediately() {
      return true;
   }
}
