package ui.data.timing.sdc;

import ui.data.timing.attribute.model.BaseConstraint;
import ui.frmwork.event.HTclEvent;

/**
 * This runnable task refreshes an object of the SDC commands' list
 * whose data has changed.
 */
class ObjectRefreshTask implements Runnable
{
   final HTclEvent event;
   final ConstraintManager owner;

   ObjectRefreshTask(ConstraintManager parent, HTclEvent event)
   {
      owner = parent;
      this.event = event;
   }

   @Override
   public void run()
   {
      // Refreshes are skipped entirely during an adjusting phase.
      if (owner.commander.isAdjusting())
      {
         return;
      }

      // Event data contains pointer to the changed constraint model
      BaseConstraint current = BaseConstraint.createFromPointer(event.getDataCPtr(0));

      if (current == null)
      {
         return;
      }

      Constraint item = owner.findConstraint(current);

      // Nothing is announced when the model has no matching item, or when that item reports
      // isValid().
      if ((item == null) || item.isValid())
      {
         return;
      }
      
      owner.decrementCount(current.getType());
      owner.notifyValueChanged(item);
   }
}
