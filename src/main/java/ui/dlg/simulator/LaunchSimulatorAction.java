/*
 * A view command that first checks that a project is open, then builds a launch task for the
 * owning panel and shows it in a task dialog over the top-level frame. canRun always allows it.
 */
package ui.dlg.simulator;

import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

class LaunchSimulatorAction extends ViewCommand
{
   final boolean forceShow;
   final ImplementationOptionsPanel owner;

   LaunchSimulatorAction( final ImplementationOptionsPanel _owner, final ViewContext2 _vc, final boolean _forceShow )
   {
      super( _vc );
      owner = _owner;
      forceShow = _forceShow;
   }

   protected void run()
   {
      getProjectTab().assertProjectIsOpen( "Launch Simulator" );
      // forceShow is passed on unchanged and becomes the flag that the task gives to
      // launchSimulation.
      final LaunchSimulatorTask progressBar = new LaunchSimulatorTask( owner, forceShow );
      TaskDialog taskDialog = new TaskDialog( wp.getTopLevelFrame(), progressBar );

      taskDialog.showDialog();
   }

   protected boolean canRun()
   {
      return true;
   }

   public String getHandlerName()
   {
      return "SimLauncher";
   }
}
