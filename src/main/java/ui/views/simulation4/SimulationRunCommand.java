/*
 * Resets a simulation set at a chosen model level. run picks the simulation set, either the
 * one-shot pending set or the project's active set, and then either does a behavioral reset while
 * a Tcl file is being sourced or dispatches by mode. UNKNOWN mode pops up a run menu at the mouse
 * instead of resetting. resetSimulation refuses while a matching snapshot runs, asks for
 * confirmation, and then starts ResetSimulationTask in a long-task dialog.
 */
package ui.views.simulation4;

import java.awt.MouseInfo;
import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.cmd.DesignLoader;
import ui.data.design.DesignGroup;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Command;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;
import ui.views.simulation2.SimModelLevel;
import ui.views.simulation2.SimulationUtils;

public class SimulationRunCommand extends ViewCommand {

   /**
    * UNKNOWN until the constructor replaces it.
    */
   private SimModelLevel mode = SimModelLevel.UNKNOWN;
   /**
    * Static, so it is shared by every instance; run consumes it once and clears it.
    */
   public static DesignGroup pendingSimulationSet;

   public SimulationRunCommand( ViewContext2 vcxt, SimModelLevel value ) {
      super(vcxt);
      mode = value;
   }

   @Override
   public boolean canRun() {
      if (!canShowCommand()) {
         return false;
      }

      // RTL projects cannot run BEHAVIORAL. Post-synthesis modes need isCurrentDone unless the
      // project is RTL, post-implementation modes need isSimDone, and UNKNOWN falls through to
      // true.
      boolean isRtlProj = m_project.isRtlDesign();
      switch (mode) {
         case BEHAVIORAL:
            return !isRtlProj;
         case POST_SYNTHESIS_FUNCTIONAL:
         case POST_SYNTHESIS_TIMING:
            return m_project.isCurrentDone() || isRtlProj;
         case POST_IMPLEMENTATION_FUNCTIONAL:
         case POST_IMPLEMENTATION_TIMING:
            return m_project.isSimDone();
      }

      return true;
   }

   @Override
   public boolean canShow() {
      // Standard projects show every mode, RTL projects show every mode except BEHAVIORAL, and any
      // other project shows none.
      if (m_project.isStandardProject()) {
         return true;
      }
      if (m_project.isRtlDesign()) {
         return mode == SimModelLevel.UNKNOWN || mode == SimModelLevel.POST_SYNTHESIS_FUNCTIONAL || mode == SimModelLevel.POST_SYNTHESIS_TIMING || mode == SimModelLevel.POST_IMPLEMENTATION_FUNCTIONAL || mode == SimModelLevel.POST_IMPLEMENTATION_TIMING;
      }
      return false;
   }

   @Override
   protected void run() {
      // A failed read-only check stops the run before the pending set is consumed.
      if (!projectTab.checkReadOnlyProject()) {
         return;
      }

      DesignGroup simulationSet = (pendingSimulationSet != null) ? pendingSimulationSet : m_project.getActiveSimSetDesign();
      // Cleared right after being read, so the next run falls back to the active set.
      pendingSimulationSet = null;

      // While a Tcl file is being sourced the mode is ignored and a behavioral reset runs with no
      // popup.
      if (HSystem.isSourcingTclFile()) {
         runBehavioral(simulationSet);
         return;
      }

      // if mode is unknown, prompt user what they would like to do
      runForMode(simulationSet);
   }

   public void runBehavioral(DesignGroup simulationSet) {
      resetSimulation(simulationSet, "behavioral", "");
   }

   public void runForMode(DesignGroup simulationSet) {
      if (mode == SimModelLevel.UNKNOWN) {
         JPopupMenu m_modelLevelMenu = new ContextMenu();
         SimulationUtils.addRunMenuItems(m_modelLevelMenu, projectTab, true);
         Point p = MouseInfo.getPointerInfo().getLocation();
         // The pointer location is in screen coordinates, so it is converted to the frame's
         // coordinates before the menu is shown there.
         SwingUtilities.convertPointFromScreen(p, projectTab.getTopLevelFrame());
         m_modelLevelMenu.show(projectTab.getTopLevelFrame(), p.x, p.y);
         return;
      }

      // Each mode maps to a type pair, e.g. POST_SYNTHESIS_TIMING gives "post-synthesis" and
      // "timing", while BEHAVIORAL passes an empty second string.
      switch (mode) {
         case BEHAVIORAL:
            runBehavioral(simulationSet);
            break;
         case POST_SYNTHESIS_FUNCTIONAL:
            resetSimulation(simulationSet, "post-synthesis", "functional");
            break;
         case POST_SYNTHESIS_TIMING:
            resetSimulation(simulationSet, "post-synthesis", "timing");
            break;
         case POST_IMPLEMENTATION_FUNCTIONAL:
            resetSimulation(simulationSet, "post-implementation", "functional");
            break;
         case POST_IMPLEMENTATION_TIMING:
            resetSimulation(simulationSet, "post-implementation", "timing");
            break;
      }

   }

   public void resetSimulation(DesignGroup simulationSet, String simulationType, String m_type) {
      boolean running = m_project.isSimRunning();

      // The snapshot name is looked up from the same project, set and type pair that the reset
      // will use.
      String snapshot = DesignLoader.getRunningSnapshotName(m_project, simulationSet, simulationType, m_type);

      // Blocks only when the project reports a running simulation and the snapshot name is valid;
      // otherwise the reset goes on to the confirmation.
      if (running && Strings.isValid(snapshot)) {
         String msg = "Simulation for snapshot '" + snapshot + "' is currently running. Please close ths simulation in order to reset it.";
         MessageDialogs.showMessage(projectTab.getTopLevelFrame(), msg, "Simulation is Currently Running", 1);
         return;
      }

      String msgPost = "Resetting simulation will delete all generated simulation files and folders for simulation. Are you sure you want to reset simulation?";
      String msg = "Resetting simulation will delete all generated simulation files and folders for " + Strings.capitalize(simulationType) + " simulation. Are you sure you want to reset simulation for simulation set: '" + simulationSet.getName() + "'?";

      PreferenceConfirmDialog pcd =
          new PreferenceConfirmDialog(projectTab.getTopLevelFrame(), 3, msg,
                                      "SIMULATION_CONFIRM_RESET", "Reset Simulation", false,
                                      ResourceStrings2.SimulationReset_RESETTING_SIMULATION_WILL_DELETE_ALL);

      pcd.showDialog();

      // Declining the dialog leaves all files in place.
      if (!pcd.isOK()) {
         return;
      }

      // The task constructor also writes projectTab back into this command, which here is the same
      // value.
      ResetSimulationTask task = new ResetSimulationTask(this, projectTab, simulationSet, simulationType, m_type);
      new TaskDialog( projectTab.getTopLevelFrame(), task ).startLongTask();
   }

   @Override
   public void runCommandForTab(Command cmd, DesignTask page) {
      // The command and page are ignored, so this path still goes through the read-only check and
      // pending-set handling in run().
      run();
   }

   @Override
   public String getHandlerName() {
      return "SimulationRun"; //$NON-NLS-1$
   }
}
