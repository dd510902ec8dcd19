package ui.views.save;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.HSystem;

/** An action that does nothing when performed and is enabled only while no long task is running. */
class LongTaskAwareAction extends AbstractAction
{
   final PlanAheadTab owner;
   
   LongTaskAwareAction (PlanAheadTab p_owner)
   {
      owner = p_owner;
   }
   @Override
   public void actionPerformed(ActionEvent e)
   {
   }
   
   @Override
   public boolean isEnabled()
   {
      // Re-evaluated each time the action is queried, so it turns off automatically while a long
      // task runs.
      return !HSystem.isLongTaskRunning();
   }

}
