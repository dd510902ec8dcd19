/*
 * Passes a combo box's newly selected item to the misc page's setParam, ignoring deselection
 * events and any selection equal, apart from case, to the stored value.
 */
package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import ui.dlg.migcfg.views.NamedSetting;

class MiscComboListener implements ItemListener {

    final JComboBox comboBox;
    final NamedSetting param;
    final MiscParamsPage page;

    MiscComboListener(MiscParamsPage page, JComboBox comboBox, NamedSetting param) {
        this.page = page;
        this.comboBox = comboBox;
        this.param = param;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            String value = (String) comboBox.getSelectedItem();
            // Stored "Auto" and selected "AUTO" count as equal, so setParam is not called.
            if (!param.getValue().equalsIgnoreCase(value)) {
                page.setParam(param.getName(), value);
            }
        }
    }
}
