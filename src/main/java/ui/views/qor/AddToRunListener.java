/*
 * Keeps the dialog's RQS file chooser disabled while the add-to-current-run radio is selected, and
 * enabled otherwise, whenever that radio's item state changes.
 */
package ui.views.qor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AddToRunListener implements ItemListener {

  final ExportDialog dialog;

  AddToRunListener(ExportDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    boolean state = dialog.addToRunRadio.isSelected();
    dialog.rqsFileChooser.setEnabled(!state);
  }
}
