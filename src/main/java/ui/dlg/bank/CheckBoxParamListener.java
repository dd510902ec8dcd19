/*
 * Writes a check box's state into the DDR page's parameter set as "1" or "0", then rebuilds that
 * page so every widget is recreated from the updated values.
 */
package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import ui.dlg.migcfg.views.NamedSetting;

class CheckBoxParamListener implements ItemListener {

    final NamedSetting param;
    final JCheckBox checkBox;
    final DdrParamsPage page;

    CheckBoxParamListener(DdrParamsPage page, NamedSetting param, JCheckBox checkBox) {
        this.page = page;
        this.param = param;
        this.checkBox = checkBox;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Both checking and unchecking fire this, and the stored value follows isSelected either
        // way.
        page.paramSet.updateValue(param.getName(), checkBox.isSelected() ? "1" : "0");
        page.buildContent();
    }
}
