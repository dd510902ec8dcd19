/*
 * Listens to a controller-count combo box that was preset from counts already stored in the model;
 * each newly selected count is sent with the box name to the page's rebalanceCounts.
 */
package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.swing.combobox.HComboBox;

class ControllerCountChangeListener implements ItemListener {

  final HComboBox comboBox;
  final MemorySelectionPage page;

  @Override
  public void itemStateChanged(ItemEvent ie) {
    // Deselection events are ignored.
    if (ie.getID() == ItemEvent.ITEM_STATE_CHANGED) {
      if (ie.getStateChange() == ItemEvent.SELECTED) {
        page.rebalanceCounts(comboBox.getName(), (Integer) comboBox
            .getSelectedItem());
      }
    }
  }

  ControllerCountChangeListener(MemorySelectionPage page, HComboBox comboBox) {
    this.page = page;
    this.comboBox = comboBox;

  }
}
