/*
 * Copies the selection state of the core-container dialog's two radio buttons into that dialog's
 * yes and no flags whenever either button changes.
 */
package ui.views.ipactions;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.swing.radio.ResourceRadioButton;

class ConversionOptionListener implements ItemListener {
  final ResourceRadioButton yesOption;
  final ResourceRadioButton noOption;
  final CoreContainerConfirmDialog dialog;

  ConversionOptionListener(CoreContainerConfirmDialog dialog, ResourceRadioButton yes, ResourceRadioButton no) {
    this.dialog = dialog;
    yesOption = yes;
    noOption = no;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    // Both flags are re-read from the buttons on every event. A button group fires a deselect and
    // a select event, and whichever comes last still leaves the flags consistent.
    dialog.m_isYes =  yesOption.isSelected();
    dialog.m_isNo = noOption.isSelected();
  }

}
