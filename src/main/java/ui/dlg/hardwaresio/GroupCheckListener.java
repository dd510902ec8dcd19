/*
 * Keeps the handler's group description field enabled only while its group checkbox is selected,
 * whichever way the checkbox changes.
 */
package ui.dlg.hardwaresio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener handling checkbox status updates
 */
class GroupCheckListener implements ItemListener
{
  final GtSelectionHandler dialog;

  GroupCheckListener(GtSelectionHandler dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void itemStateChanged(ItemEvent event)
  {
    dialog.groupDescriptionField.setEnabled(dialog.groupCheckBox.isSelected());
  }
}
