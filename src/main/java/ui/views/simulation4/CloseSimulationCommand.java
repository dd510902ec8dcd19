/*
 * Closes a tab's simulation view after an optional confirmation, stopping early if saving and
 * closing the waveforms fails or the view's save check refuses. Only then is the simulation
 * closed; if the project is the default simulation project, a project close is queued on the Swing
 * event thread. The three constructors chain to the full one, and an optional follow-up task runs
 * last in a long-task dialog.
 */
package ui.views.simulation4;

import javax.swing.SwingUtilities;

import ui.PABaseTab;
import ui.cmd.ProjectCommands;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Preferences;
import ui.frmwork.Task;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.views.commands.TabCommand;
import ui.views.simulation.SimulationView;
import ui.views.simulation2.SimulationUtils;

// Close SIMulation view.
public class CloseSimulationCommand extends TabCommand {

   /**
    * When true, run never shows the confirmation dialog, whatever the preference says.
    */
   private boolean skipConfirm;
   /**
    * Optional task run after the close; null means nothing follows.
    */
   private Task followUpTask;

   public CloseSimulationCommand(PABaseTab owningTab) {
      this(owningTab, false);
   }

   public CloseSimulationCommand(PABaseTab owningTab, boolean skipConfirm) {
      this(owningTab, skipConfirm, null);
   }

   public CloseSimulationCommand(PABaseTab owningTab, boolean skipConfirm, Task followUpTask) {
      super(owningTab);
      this.skipConfirm = skipConfirm;
      this.followUpTask = followUpTask;
   }

   @Override
   public boolean canRun() {
      // Requires a project. A busy project blocks the close unless it is the default simulation
      // project, and labtools standalone mode always blocks it.
      return tab.hasProject() && (SimulationUtils.isDefaultSimulationProject(tab.getPlanAheadTab()) || !isProjectBusy())
          && !HSystem.isLabtoolsStandaloneMode();
   }

   @Override
   public boolean canShow() {
      return projectTab.getDesign().isSimulation();
   }

   @Override
   protected void run() {
      SimulationView simView = (SimulationView)projectTab;

      // The preference defaults to true when unset, so the dialog appears unless skipConfirm is
      // set or the preference is false; the same key is handed to the dialog.
      boolean confirmClose = !skipConfirm && Preferences.getInstance().getPreference("SIMULATION_CONFIRM_CLOSE", true);
      // With no dialog shown, the close counts as already agreed.
      boolean answerYes = confirmClose == false;

      if (confirmClose) {
         String msg = " OK to close simulation '" + simView.simulation.getTitle() + "'?";
         String title = "Confirm Close";
         String markedUpMsg = " OK to close simulation?";
         PreferenceConfirmDialog confirmDialog =
             new PreferenceConfirmDialog(simView.getTopLevelFrame(),
                                         3,
                                         msg,
                                         "SIMULATION_CONFIRM_CLOSE",
                                         title,
                                         false,
                                         ResourceStrings2.SimulationClose_OK_TO_CLOSE_SIMULATION);
         confirmDialog.showDialog();
         answerYes = confirmDialog.isOK();
      }

      if (!answerYes) {
         return;
      }

      // A false result here aborts before anything is closed.
      if (!simView.getWaveformManager().saveAndCloseAllWaveforms()) {
         return;
      }

      // stop here if the simulation view refuses to go on
      if (!simView.confirmSave("before closing")) {
         return;
      }

      // Read before closing the simulation so the decision reflects the state seen when the close
      // began.
      boolean useDefaultProject = SimulationUtils.isDefaultSimulationProject(simView.getPlanAheadTab());

      // Captured before the simulation closes so the deferred lambda acts on the project that
      // owned it.
      Project firstProject = simView.getPlanAheadTab().getProject();

      // The simulation is closed before the project close is queued, so the queued close always
      // runs after it.
      simView.closeSimulation(false, false);

      // get rid of the project
      if (useDefaultProject) {
         // close the project later in Swing's queue
         SwingUtilities.invokeLater(() -> ProjectCommands.closeProject(firstProject, false));
      }

      // Runs only when a task was supplied; it starts whether or not a project close was queued.
      if (followUpTask != null) {
         new TaskDialog(simView.getTopLevelFrame(), followUpTask).startLongTask();
      }

   }

   @Override
   public String getHandlerName() {
      return "SimulationClose"; //$NON-NLS-1$
   }
}
