/*
 * Treats a double click on the top module list as pressing OK in SelectTopModuleDialog.
 */
package ui.data.design;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class  TopModuleMouseListener extends MouseAdapter {
  final SelectTopModuleDialog dialog;

  TopModuleMouseListener(SelectTopModuleDialog dialog) {
    this.dialog = dialog;
  }


  @Override
  public void mouseReleased(MouseEvent e) {
    // Only a click count of exactly 2 triggers OK, so a third rapid click does not repeat it.
    if (e.getClickCount() == 2) {
      dialog.onOK();
    }
  }


}
