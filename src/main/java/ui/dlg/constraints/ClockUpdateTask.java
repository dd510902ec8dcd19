/*
 * Applies the values typed into a PrimaryClockDialog to every selected clock constraint as a
 * non-cancellable, indeterminate background task. runTask shows the table preview and pushes the
 * period, rise, fall and jitter texts into each constraint. endTask repaints the table when
 * anything changed and then hides the preview.
 */
package ui.dlg.constraints;

import java.util.ArrayList;

import ui.data.timing.io.constraint.CreateClockConstraint;
import ui.frmwork.Task;

class ClockUpdateTask implements Task
{
   /**
    * Starts false and latches to true once any update call reports a change; nothing resets it
    * afterwards.
    */
   boolean changed;
   final PrimaryClockDialog dialog;
   
   ClockUpdateTask(PrimaryClockDialog dialog)
   {
      this.dialog = dialog;
      changed = false;
   }

   @Override
   public String getTaskTitle()
   {
      return "Update Clocks";
   }

   @Override
   public String getTaskInitialMessage()
   {
      return "Updating clocks...";
   }

   @Override
   public boolean canCancelTask()
   {
      return false;
   }

   @Override
   public void runTask()
   {
      dialog.table.showPreview();
      // Null entries are skipped. Every update is still called after changed is true, because only
      // the assignment is guarded and not the call.
      for(CreateClockConstraint c : (ArrayList<CreateClockConstraint>)dialog.constraints)
      {
         if(c != null)
         {
           boolean t = c.updatePeriod(dialog.periodField.getText(), true);
            if(!changed)
            {
               changed = t;
            }
            t = c.updateWaveRise(dialog.riseAtField.getText(), true);
            if(!changed)
            {
               changed = t;
            }
            t = c.updateWaveFall(dialog.fallAtField.getText(), true);
            if(!changed)
            {
               changed = t;
            }
            t = c.checkPeriodFlag(dialog.jitterField.getText(), true);
            if(!changed)
            {
               changed = t;
            }
         }
      }
   }

   @Override
   public void endTask(int completionStatus)
   {
      // The preview is hidden whether or not anything changed, which pairs with the showPreview
      // call at the start of runTask.
      if(changed)
         dialog.table.getTableView().repaint();
      dialog.table.hidePreview();

   }

   @Override
   public boolean isIndeterminate()
   {
      return true;
   }

   @Override
   public boolean showProgressBarImmediately()
   {
      return false;
   }

}
