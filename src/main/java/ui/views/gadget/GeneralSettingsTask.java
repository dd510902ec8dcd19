/*
 * Deferred action behind the part, top-module and target-language hyperlinks of
 * ProjectSettingsPanel. It acts only when the settings dialog already exists and is showing, then
 * prepares the field that matches its key. In merged-settings mode it uses the workspace dialog
 * and reveals its General project page first. Otherwise it uses the project's own General page
 * without revealing it. The key-specific call is queued with invokeLater, so it runs after the
 * current event has finished.
 */
package ui.views.gadget;

import javax.swing.SwingUtilities;

import ui.dlg.ipsettings.GeneralPage;
import ui.dlg.ipsettings.ProjectSettingsDialog;
import ui.dlg.settings.ProjectGeneralPage;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.WorkspaceCommand;
import ui.utils.HSystem;
import ui.views.commands.ToolsSettingsAction;
import ui.views.projectcommands.GeneralSettingsCommand;

class GeneralSettingsTask implements Task {
  GeneralSettingsTask(ProjectSettingsPanel owner, String key) {
    this.owner = owner;
    this.settingKey = key;
  }

  public void run() {
    if (HSystem.showMergedSettings()) {
      ToolsSettingsAction sca = (ToolsSettingsAction)owner.getPlanAheadTab2().
        getPlanAheadTab().findCommand(WorkspaceCommand.SETTINGS);
      SettingsDialog d = sca.getSettingsDialog(false);
      if ((d != null) && d.isVisible()) {
        final ProjectGeneralPage pgp = (ProjectGeneralPage)d.findProjectPageByName("General");
        d.revealPage(pgp);
        final String key = settingKey;
        SwingUtilities.invokeLater(() -> {
          // Only "part", "topModule" and "targetLanguage" have an effect, so any other key leaves
          // the page as it is; a null key would throw here.
          if (key.equals("part")) {
            pgp.focusDevice();
          } else if (key.equals("topModule")) {
            pgp.resetSourceOptions();
          } else if (key.equals("targetLanguage")) {
            pgp.focusLanguage();
          }
        });
      }
    } else {
      GeneralSettingsCommand gsc = (GeneralSettingsCommand)
        owner.getPlanAheadTab2().getPlanAheadTab().getActiveProjectTab().findCommand(
        ActionCommand.GENERAL_SETTINGS);
      ProjectSettingsDialog d = gsc.getSettingsDialog();
      if ((d != null) && d.isVisible()) {
        final GeneralPage gp = (GeneralPage)d.findPage("General");
        final String key = settingKey;
        SwingUtilities.invokeLater(() -> {
          if (key.equals("part")) {
            gp.focusDevice();
          } else if (key.equals("topModule")) {
            gp.resetConstraintsPanel();
          } else if (key.equals("targetLanguage")) {
            gp.focusLanguage();
          }
        });
      }
    }
  }

  /**
   * Set by ProjectSettingsPanel.createSettingsAction to one of the three keys tested in run.
   */
  final String settingKey;
  final ProjectSettingsPanel owner;
}
