/*
 * Copies each settled selection of the top module list into the dialog's selectedModule field and
 * refreshes the OK button.
 */
package ui.data.design;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class  TopModuleSelectionListener implements ListSelectionListener {
  final SelectTopModuleDialog dialog;

  TopModuleSelectionListener(SelectTopModuleDialog dialog) {
    this.dialog = dialog;
  }


  @Override
  public void valueChanged(ListSelectionEvent e) {
    // Events that are still adjusting are skipped. A cleared selection stores null, which disables
    // OK.
    if (!e.getValueIsAdjusting()) {
      dialog.selectedModule = (String) dialog.topModuleList.getSelectedValue();
      dialog.updateButtons();
    }
  }


}
