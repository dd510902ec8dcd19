/*
 * Copies a combo box's new selection into the DDR page's parameter set and rebuilds the page,
 * skipping events that carry no real change.
 */
package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import ui.dlg.migcfg.views.NamedSetting;

class ComboParamListener implements ItemListener {

    final JComboBox comboBox;
    final NamedSetting param;
    final DdrParamsPage page;

    ComboParamListener(DdrParamsPage page, JComboBox comboBox, NamedSetting param) {
        this.page = page;
        this.comboBox = comboBox;
        this.param = param;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Changing the item also fires a DESELECTED event for the old one; only SELECTED is
        // handled, so one change gives one update.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            String value = (String) comboBox.getSelectedItem();
            // Stored "Ddr3" and selected "DDR3" count as equal, so nothing is written or rebuilt.
            if (!param.getValue().equalsIgnoreCase(value)) {
                page.paramSet.updateValue(param.getName(), value);
                page.buildContent();
            }
        }
    }
}
