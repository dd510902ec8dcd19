package ui.data.timing.sdc;

import ui.data.timing.attribute.model.BaseConstraint;
import ui.frmwork.event.HTclEvent;
import ui.views.validation.CommandTaskBase;

/**
 * This runnable task adds the constraint built from the model whose
 * C pointer is carried by a Tcl event, and notifies the manager.
 * 
 */
class ObjectLoadTask implements Runnable
{

   final HTclEvent event;
   final ConstraintManager owner;

   ObjectLoadTask(ConstraintManager parent, HTclEvent event) 
   {
      owner = parent;
      this.event = event;
   }

   @Override
   public void run()
   {
      // Event data contains pointer to the new constraint model
      BaseConstraint model = BaseConstraint.createFromPointer(event.getDataCPtr(0));
      ui.data.timing.sdc.BaseConstraint item = ui.data.timing.sdc.BaseConstraint.createFrom(model);

      // A loaded constraint starts as committed and unmodified, so later edits can be tracked
      // against it.
      item.setOwner(CommitState.COMMITTED_UNMODIFIED);
      // Record the type of the loaded constraint
      owner.incrementCount(model.getType());

      // Outside an adjusting phase the item is always announced.
      if (!owner.commander.isAdjusting())
      {
         owner.notifyAdded(item);
      }
      else
      {
         CommandTaskBase activeTask = owner.commander.getCurrentTask();

         // While adjusting, add the item only if the active task does not require an update
         if  ( (activeTask != null) && !activeTask.requiresUpdate() )
         {
            owner.notifyAdded(item);
         }
      }
   }
}
