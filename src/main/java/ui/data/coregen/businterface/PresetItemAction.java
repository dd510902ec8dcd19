/*
 * Menu item handler that applies the chosen preset to the owning multi-core dialog.
 */
package ui.data.coregen.businterface;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PresetItemAction extends AbstractAction {

  final PresetMenuAction presetMenu;

  PresetItemAction(PresetMenuAction presetMenu2) {
    super();
    this.presetMenu = presetMenu2;
  }

  public void actionPerformed(ActionEvent e) {
    // PresetMenuAction sets the command to the preset's internal name, not its display label.
    String text = e.getActionCommand();

    presetMenu.dialog.applyCoreValue(text);
  }
}
