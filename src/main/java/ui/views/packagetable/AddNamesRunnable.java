/*
 * Appends the property model's names for a design to a caller-supplied list; ResetTask hands it to
 * HUtils.runOnEDT before resetting bitstream properties.
 */
package ui.views.packagetable;

import java.util.List;

import ui.project.Design;

class AddNamesRunnable implements Runnable
{
   final List names;
   final Design design;
   final ResetTask task;

   AddNamesRunnable(final ResetTask task, final List names, final Design design)
   {
      this.task = task;
      this.names = names;
      this.design = design;
   }

   @Override
   public void run()
   {
      names.addAll(task.action.dialog.propertyModel.getPropertyNames(design));
   }
}
