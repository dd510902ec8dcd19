/*
 * Resets generated simulation output for a simulation set through DesignLoader, using the project
 * of the SimulationRunCommand that created it. It cannot be cancelled, shows a progress bar at
 * once, and does nothing when it ends.
 */
package ui.views.simulation4;

import ui.cmd.DesignLoader;
import ui.data.design.DesignGroup;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class ResetSimulationTask extends BackgroundTask {

   private DesignGroup simulationSet;
   private String simulationType;
   private String m_type;
   final SimulationRunCommand command;

   ResetSimulationTask(SimulationRunCommand outer, ViewContext2 viewContext, DesignGroup simulationSet, String simulationType, String m_type) {
      super();
      this.command = outer;
      this.simulationSet = simulationSet;
      // Side effect: the owning command's projectTab is replaced with the given context.
      outer.projectTab = viewContext;
      this.simulationType = simulationType;
      this.m_type = m_type;
   }

   @Override
   public String getTaskTitle() {
      return "Reset Simulation";
   }

   @Override
   public String getTaskInitialMessage() {
      return "Resetting simulation...";
   }

   @Override
   public boolean canCancelTask() {
      return false;
   }

   @Override
   public void runTask() {
      // The project is read from the command when the task runs, not when it is built.
      DesignLoader.resetSimulation(command.m_project, simulationSet, simulationType, m_type);
   }

   @Override
   public void endTask(int err) {
   }

   @Override
   public boolean isIndeterminate() {
      return false;
   }

   @Override
   public boolean showProgressBarImmediately() {
      return true;
   }

}
