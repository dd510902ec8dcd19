package ui.views.qor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ExportToFileListener implements ItemListener {

  final ExportDialog dialog;

  ExportToFileListener(ExportDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    // The file field is enabled only while export to file is selected.
    boolean state = dialog.exportToFileRadio.isSelected();
    dialog.rqsFileChooser.setEnabled(state);
  }
}
