/*
 * Loads a user preset file into the given core and, if that succeeds, either re-applies the preset
 * through the owning dialog or only queries the core's preset name, depending on a project
 * setting.
 */
package ui.data.coregen.businterface;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.data.common.ProjectSettings;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.editor.UserPresetLoader;

class ApplyConfigAction extends AbstractAction {

  final CoreGenModule core;
  final PresetMenuAction presetMenu;

  ApplyConfigAction(PresetMenuAction presetMenu2, CoreGenModule core) {
    super();

    this.core = core;
    this.presetMenu = presetMenu2;
  }

  public void actionPerformed(ActionEvent e) {
    UserPresetLoader loader = new UserPresetLoader();
    // Nothing further happens when loadPreset returns false.
    if (loader.loadPreset(core, presetMenu.dialog)) {
      if (ProjectSettings.getInstance().getBoolValue("ipgui.enableResetonPreset")) {
        // The apply step is queued to run after the current event finishes.
        SwingUtilities.invokeLater(() -> presetMenu.dialog.applyPreset(loader, "",
                Boolean.FALSE));
      } else {
        loader.getPresetName(core);
      }
    }
  }
}
