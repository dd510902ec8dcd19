/*
 * Lets the user pick a waveform database file and opens it as a static simulation in a long-task
 * dialog. Both entry points go through showFileChooser, which first closes any open simulation
 * view and then defers the chooser to the Swing event thread. A chosen file becomes an
 * OpenStaticSimulationTask.
 */
package ui.views.simulation4;

import javax.swing.SwingUtilities;

import ui.PABaseTab;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.Command;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.commands.TabCommand;
import ui.views.save.DesignTask;

public class OpenStaticSimulationCommand extends TabCommand {

   private static final String TASK_TITLE = "Open Static Simulation";
   private static final String TASK_MESSAGE = "Opening Static Simulation";

   public OpenStaticSimulationCommand(PABaseTab owningTab) {
      super(owningTab);
   }

   @Override
   public boolean canRun() {
      return true;
   }

   @Override
   public boolean canShow() {
      Project pr = m_mainWindow.getProject();
      // Hidden for IP-edit and lab projects and in labtools standalone mode; with no main-window
      // project it stays shown outside standalone mode.
      boolean result = (pr == null || (!pr.isIpEditProject() && !pr.isLabProject())) && !HSystem.isLabtoolsStandaloneMode();
      // When m_project is set, it must also be a standard or RTL project.
      if (m_project != null) {
         result = result && (m_project.isStandardProject() || m_project.isRtlDesign());
      }
      return result;
   }

   @Override
   public void runCommandForTab(Command cmd, DesignTask task) {
      // This path rechecks canRunCommand, while run() goes straight to the chooser.
      if(canRunCommand()){
         showFileChooser();
      }
   }

   @Override
   public void run() {
      showFileChooser();
   }

   private void showFileChooser() {
      if (projectTab != null && projectTab.getPlanAheadTab().isViewOpen(DesignTask.SIMULATION)) {
         projectTab.getPlanAheadTab().closeView(DesignTask.SIMULATION);
      }
      // Deferred so the chooser opens only after events already queued on the Swing event thread
      // are handled.
      SwingUtilities.invokeLater( () -> {
         String filter[] = {"wdb"}; //$NON-NLS-1$
         String fileName = FileChooserDialogs.chooseFile(m_mainWindow, "Specify Simulation Results File", filter, "Waveform Database Files", false);
         // A null name opens nothing.
         if (fileName != null) {
            openResultsFile(fileName);
         }
      });
   }

   private void openResultsFile(String file ) {
      OpenStaticSimulationTask openTask = new OpenStaticSimulationTask(this, file);
      new TaskDialog( m_mainWindow, openTask ).startLongTask();
   }

   @Override
   public String getHandlerName() {
      return "OpenStaticSimulation"; //$NON-NLS-1$
   }

}
