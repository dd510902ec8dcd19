package ui.dlg.hardwaresio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for changes of the selected scan type
 */
class ScanTypeListener implements ActionListener
{
  final CreateSioScanDialog dialog;

  ScanTypeListener(CreateSioScanDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    // This fires on every selection action, including re-selecting the same type, so
    // onScanTypeChanged must be safe to repeat.
    dialog.onScanTypeChanged();
  }
}
