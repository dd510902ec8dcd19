/*
 * Opens a dialog for saving the current customizer configuration as a preset, sized and centred
 * over the owning multi-core dialog.
 */
package ui.data.coregen.businterface;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.common.ProjectSettings;
import ui.data.coregen.editor.SavePresetDialog2;

class SaveConfigAction extends AbstractAction {

  final PresetMenuAction presetMenu;

  SaveConfigAction(PresetMenuAction presetMenu2) {
    super();
    this.presetMenu = presetMenu2;
  }

  public void actionPerformed(ActionEvent e) {
    SavePresetDialog2 dialog = new SavePresetDialog2(presetMenu.dialog.customizerModel, presetMenu.dialog,
        "Save Current Configuration...");

    // Width is at least 400 and height at least 400 or 250, depending on the test-subpreset
    // setting; a 300 by 200 preferred size gives 400 by 250 when it is off.
    dialog.setSize(Math.max(400, dialog.getPreferredSize().width), Math.max(
        ProjectSettings.isTestSubpreset() ? 400 : 250, dialog.getPreferredSize().height));
    dialog.setLocationRelativeTo(presetMenu.dialog);
    dialog.show();
  }

}
