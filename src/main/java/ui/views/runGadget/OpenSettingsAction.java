package ui.views.runGadget;

import javax.swing.SwingUtilities;

import ui.data.experiment.ExperimentRun;
import ui.dlg.ipsettings.RunPage;
import ui.dlg.ipsettings.ProjectSettingsDialog;
import ui.dlg.settings.RunSettingsPage;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.commands.ToolsSettingsAction;
import ui.views.projectcommands.GeneralSettingsCommand;
import ui.views.gadget.Task;

/**
 * An action listener to brind up the settings page for the run
 */
class OpenSettingsAction implements Task {
   /**
    * An action listener that is owned by the run gadget panel.   
    * 
    * @param newOwner
    *           The run gadget panel that owns this action.
    * @param newRun
    *           The run to bring up the settings for.
    */
   OpenSettingsAction(final RunGadgetPanel newOwner, final ExperimentRun newRun) {
      owner = newOwner;
      run = newRun;
   }
   
   @Override
   public void run() {
      // The merged-settings flag chooses between two dialog classes; the cast on the command found
      // for SYNTH_SETTINGS must match that choice or a ClassCastException is thrown.
      if (HSystem.showMergedSettings()) {

         final ToolsSettingsAction currentDlg =
               (ToolsSettingsAction) (owner.getPlanAheadTab2().getPlanAheadTab().getActiveProjectTab()
                     .findCommand(ActionCommand.SYNTH_SETTINGS));
         
         // Passing false to getSettingsDialog; the result is only used when it is not null and
         // already visible, so this action refreshes an open dialog rather than opening one.
         final SettingsDialog dlg = currentDlg.getSettingsDialog(false);
         if ((null != dlg) && dlg.isVisible()) {
            RunSettingsPage page = null;
            // Implementation runs use the "Implementation" page and all other runs the "Synthesis"
            // page; the names must match the dialog's page names exactly.
            if (run.isImplementation()) {
               page = (RunSettingsPage) dlg.findProjectPageByName("Implementation");
            }
            else {
               page = (RunSettingsPage) dlg.findProjectPageByName("Synthesis");
            }
            final RunSettingsPage rsp = page;
            // The page is copied into a final local so the lambda can capture it; restoreOptions
            // runs on a later event.
            SwingUtilities.invokeLater(() -> {
               rsp.restoreOptions();
            });
         }
      } else {

         final GeneralSettingsCommand currentDlg =
               (GeneralSettingsCommand) (owner.getPlanAheadTab2().getPlanAheadTab().getActiveProjectTab()
                     .findCommand(ActionCommand.SYNTH_SETTINGS));
         // Here the dialog is fetched without the flag of the merged branch; the same null and
         // visibility check applies.
         final ProjectSettingsDialog dlg = currentDlg.getSettingsDialog();

         if ((null != dlg) && dlg.isVisible()) {
            RunPage page = null;
            if (run.isImplementation()) {
               page = (RunPage) dlg.findPage("Implementation");
            }
            else {
               page = (RunPage) dlg.findPage("Synthesis");
            }
            final RunPage rsp = page;
            // reloadOptions is deferred to a later event in the same way as restoreOptions in the
            // merged branch.
            SwingUtilities.invokeLater(() -> {
               rsp.reloadOptions();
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
