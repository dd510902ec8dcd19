package ui.views.runGadget;

import javax.swing.SwingUtilities;

import ui.data.experiment.ExperimentRun;
import ui.dlg.settings.RunSettingsPage;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.commands.ToolsSettingsAction;
import ui.views.gadget.Task;

/**
 * An action listener to brind up the settings page for the run.
 */
class OpenSettingsTabAction implements Task {
   /**
    * An action listener that is owned by the run gadget panel.   
    * 
    * @param newOwner
    *           The run gadget panel that owns this action.
    * @param newRun
    *           The run to bring up the settings for.
    */
   OpenSettingsTabAction(final RunGadgetPanel newOwner, final ExperimentRun newRun) {
      owner = newOwner;
      run = newRun;
   }
   
   @Override
   public void run() {
      // Only the merged-settings dialog is handled; when the flag is off this action does nothing.
      if (HSystem.showMergedSettings()) {

         final ToolsSettingsAction currentDlg =
               (ToolsSettingsAction) (owner.getPlanAheadTab2().getPlanAheadTab().getActiveProjectTab()
                     .findCommand(ActionCommand.SYNTH_SETTINGS));
         
         // Only an already visible dialog is acted on; a null or hidden dialog is left alone.
         final SettingsDialog dlg = currentDlg.getSettingsDialog(false);
         if ((null != dlg) && dlg.isVisible()) {
            RunSettingsPage page = null;
            // Implementation runs focus the "Implementation" page, all others the "Synthesis"
            // page.
            if (run.isImplementation()) {
               page = (RunSettingsPage) dlg.findProjectPageByName("Implementation");
            }
            else {
               page = (RunSettingsPage) dlg.findProjectPageByName("Synthesis");
            }
            final RunSettingsPage rsp = page;
            // The strategy field is focused on a later event, once the current event has been
            // handled.
            SwingUtilities.invokeLater(() -> {
               rsp.focusStrategy();
            });
         }
      }
   }
   /**
    * The run gadget panel that owns this listener.
    */
   final RunGadgetPanel owner;

   /**
    * The run to bring up the settings for.
    */
   final ExperimentRun run;
}
