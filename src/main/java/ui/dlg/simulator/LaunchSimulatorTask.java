/*
 * A background task that runs the owning panel's launchSimulation with the flag given at
 * construction. It shows a determinate, non-cancellable progress bar at once and does nothing when
 * it ends.
 */
package ui.dlg.simulator;

import ui.views.messages.BackgroundTask;

class LaunchSimulatorTask extends BackgroundTask
{
   private boolean enable;
   final ImplementationOptionsPanel owner;

   LaunchSimulatorTask( final ImplementationOptionsPanel _owner, boolean _enable )
   {
      owner = _owner;
      enable = _enable;
   }

   public String getTaskTitle()
   {
      return "Launch Simulator";
   }

   public String getTaskInitialMessage()
   {
      return "Launching simulator...";
   }

   public boolean canCancelTask()
   {
      return false;
   }

   public void runTask()
   {
      // The call runs within runTask, so the progress dialog stays up until launchSimulation
      // returns.
      owner.launchSimulation( enable );
   }

   public void endTask( final int exitCode )
   {
   }

   public boolean isIndeterminate()
   {
      return false;
   }

   public boolean showProgressBarImmediately()
   {
      return true;
   }
}
