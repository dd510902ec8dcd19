package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.swing.combobox.HComboBox;

/**
 * Listener for combos whose counts were restored from the stored selection. It forwards new counts
 * to rebalanceCounts.
 */
class ControllerCountChangeListener implements ItemListener {

  final HComboBox comboBox;
  final MemorySelectionPage page;

  @Override
  public void itemStateChanged(ItemEvent ie) {
    // 701 is ItemEvent.ITEM_STATE_CHANGED and 1 is SELECTED; deselection events are ignored.
    if (ie.getID() == 701) {
      if (ie.getStateChange() == 1) {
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
