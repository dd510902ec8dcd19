/*
 * Listens to a controller-count combo box built before any usable memory names were stored in the
 * model; each new selection passes the box name and chosen count to the page's rebalanceCounts.
 */
package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.swing.combobox.HComboBox;

class ControllerCountListener implements ItemListener {
    final HComboBox comboBox;
    final MemorySelectionPage page;

    @Override
    public void itemStateChanged(ItemEvent ie) {
      // The deselection of the old item is ignored.
      if (ie.getID() == ItemEvent.ITEM_STATE_CHANGED) {
        if (ie.getStateChange() == ItemEvent.SELECTED) {
          page.rebalanceCounts(comboBox.getName(), (Integer) comboBox.getSelectedItem());
        }
      }
    }

    ControllerCountListener(MemorySelectionPage page, HComboBox comboBox) {
      this.page = page;
      this.comboBox = comboBox;
    }
}
