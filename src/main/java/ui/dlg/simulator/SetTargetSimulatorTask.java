/*
 * A background task that sets the project's target simulator from the value chosen in the combo,
 * showing progress at once.
 */
package ui.dlg.simulator;

import ui.cmd.ProjectCommands;
import ui.views.messages.BackgroundTask;
import ui.views.simulation2.SimulationUtils;

class SetTargetSimulatorTask extends BackgroundTask
{
   final String simulatorName;
   final ImplementationOptionsPanel owner;

   SetTargetSimulatorTask(final ImplementationOptionsPanel _owner, final String _simulatorName)
   {
      owner = _owner;
      simulatorName = _simulatorName;
   }

   @Override
   public String getTaskTitle()
   {
      return "Set Target Simulator";
   }

   @Override
   public String getTaskInitialMessage()
   {
      return "Setting target simulator...";
   }

   @Override
   public boolean showProgressBarImmediately()
   {
      return true;
   }

   @Override
   public void runTask()
   {
      // The base class runTask runs first, before the target is changed.
      super.runTask();

      // Projects that use simulator objects need the simulator's name, so the combo's description
      // is resolved to a simulator first. Other projects take the combo value as it is.
      if( owner.m_project.usesSimulatorObjects() ) {
         ProjectCommands.setTargetSim( owner.m_project, SimulationUtils.findSimulatorByDescription(owner.m_project, simulatorName).getName() );
      }
      else {
         ProjectCommands.setTargetSim( owner.m_project, simulatorName );
      }
   }
}
