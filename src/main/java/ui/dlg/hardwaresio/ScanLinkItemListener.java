package ui.dlg.hardwaresio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens for selection changes in the link combo box
 */
class ScanLinkItemListener implements ItemListener
{
  final CreateSioScanDialog dialog;

  ScanLinkItemListener(CreateSioScanDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void itemStateChanged(ItemEvent event)
  {
    // A combo change fires DESELECTED for the old item and SELECTED for the new one. Filtering on
    // SELECTED runs onLinkChanged once per change.
    if (event.getStateChange()==ItemEvent.SELECTED)
      dialog.onLinkChanged();
  }
}
