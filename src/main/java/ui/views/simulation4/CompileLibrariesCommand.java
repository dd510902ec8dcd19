/*
 * Opens the simulation library compile dialog for a tab. Visibility depends on the project lock
 * state and the system modes, and running follows the same show check.
 */
package ui.views.simulation4;

import ui.dlg.simlib.CompileSimlibDialog;
import ui.utils.HSystem;
import ui.views.commands.TabCommand;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;

public class CompileLibrariesCommand extends TabCommand {
   private PlanAheadTab simulationTarget;

   public CompileLibrariesCommand( PlanAheadTab target ) {
      super(target);
      this.simulationTarget = target;
   }
   
   @Override
   protected void run() {
      (new CompileSimlibDialog(m_mainWindow, simulationTarget)).showDialog();
   }
   
   @Override
   public boolean canShow() {
      // Shown without a project too (the welcome page); a locked project hides it.
      return (simulationTarget.getProject() == null || !simulationTarget.getProject().isLocked()) && !HSystem.isSystemViewMode() && !HSystem.isLabtoolsStandaloneMode();
   }
   
   @Override
   protected boolean canRun() {
      // Runnable whenever canShowCommand allows it.
      return canShowCommand();
   }
   
   @Override
   public boolean canShowForPage( DesignTask page ) {
      // Shown for every page.
      return true;
   }
   
   @Override
   public String getHandlerName() {
      return "SimulationCompileLibraries";
   }
}
