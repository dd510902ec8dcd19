/*
 * Deferred action behind the simulator-language hyperlink, which acts only when the settings
 * dialog is already showing. In merged-settings mode it reveals the workspace dialog's Simulation
 * page and reloads it. Otherwise it resets the Simulation page of the dialog opened by
 * SIMULATION_SETTINGS, without revealing it. Both updates run later through invokeLater.
 */
package ui.views.gadget;

import javax.swing.SwingUtilities;

import ui.dlg.ipsettings.ImplementationPage;
import ui.dlg.ipsettings.ProjectSettingsDialog;
import ui.dlg.settings.SettingsDialog;
import ui.dlg.settings.SimulationPage;
import ui.frmwork.ActionCommand;
import ui.frmwork.WorkspaceCommand;
import ui.utils.HSystem;
import ui.views.commands.ToolsSettingsAction;
import ui.views.projectcommands.GeneralSettingsCommand;

class SimulationSettingsTask implements Task {

  SimulationSettingsTask(ProjectSettingsPanel owner) {
    this.owner = owner;
  }

  public void run() {
    if (HSystem.showMergedSettings()) {
      ToolsSettingsAction sca = (ToolsSettingsAction)owner.getPlanAheadTab2().
        getPlanAheadTab().findCommand(WorkspaceCommand.SETTINGS);
      SettingsDialog d = sca.getSettingsDialog(false);
      // A dialog that is missing or hidden is left alone.
      if ((d != null) && d.isVisible()) {
        final SimulationPage sp = (SimulationPage)d.findProjectPageByName("Simulation");
        d.revealPage(sp);
        SwingUtilities.invokeLater(() -> {
          sp.reloadSettings();
        });
      }
    } else {
      GeneralSettingsCommand gsc = (GeneralSettingsCommand)
        owner.getPlanAheadTab2().getPlanAheadTab().getActiveProjectTab().findCommand(
        ActionCommand.SIMULATION_SETTINGS);
      ProjectSettingsDialog d = gsc.getSettingsDialog();
      if ((d != null) && d.isVisible()) {
        final ImplementationPage ip = (ImplementationPage)d.findPage("Simulation");
        SwingUtilities.invokeLater(() -> {
          ip.resetPanel();
        });
      }
    }
  }

  final ProjectSettingsPanel owner;
}
