package ui.views.packagetable;

import ui.project.Design;

/**
 * Resets one named design property through the dialog, but only when the property model reports
 * that property as resettable; ResetTask creates one per name.
 */
class ResetPropertyRunnable implements Runnable
{
   final Design design;
   final String name;
   final ResetTask task;

   ResetPropertyRunnable(final ResetTask task, final Design design, final String name)
   {
      this.task = task;
      this.design = design;
      this.name = name;
   }

   @Override
   public void run()
   {
      if (task.action.dialog.propertyModel.isResettable(design, name))
      {
         task.action.dialog.resetProperty(design, name);
      }
   }
}
