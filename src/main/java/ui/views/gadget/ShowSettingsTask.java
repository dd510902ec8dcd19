/*
 * Follow-up task for the Change Report Strategy link. When HSystem.showMergedSettings is true, it
 * gets the settings dialog from the tools settings action. If that dialog is showing, it picks the
 * Implementation or Synthesis page according to the run's kind and focuses its strategy.
 */
package ui.views.gadget;

import javax.swing.SwingUtilities;

import ui.data.experiment.ExperimentRun;
import ui.dlg.settings.RunSettingsPage;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.commands.ToolsSettingsAction;

class ShowSettingsTask implements Task
{    
    final ExperimentRun experiment;
    final BaseGadgetPane owner;

    ShowSettingsTask(BaseGadgetPane owner, ExperimentRun experiment)
    {
        this.owner = owner;
        this.experiment = experiment;
    }

    @Override
    public void run()
    {
        if (HSystem.showMergedSettings())
        {
            ActionCommand command = ActionCommand.SYNTH_SETTINGS;
            // The action is looked up under SYNTH_SETTINGS for both run kinds, and the result must
            // be a ToolsSettingsAction.
            ToolsSettingsAction action = (ToolsSettingsAction)owner.getPlanAheadTab2().getPlanAheadTab()
                .getActiveProjectTab().findCommand(command);
            SettingsDialog dlg = action.getSettingsDialog(false);
            if (dlg != null && dlg.isVisible())
            {
                final RunSettingsPage page;
                if (experiment.isImplementation())
                {
                    page = (RunSettingsPage)dlg.findProjectPageByName("Implementation");
                }
                else
                {
                    page = (RunSettingsPage)dlg.findProjectPageByName("Synthesis");
                }
                // Focus is deferred with invokeLater so it happens after the events already queued
                // on the event dispatch thread.
                SwingUtilities.invokeLater(() -> {page.focusStrategy();});
            }
        }
    }
}
