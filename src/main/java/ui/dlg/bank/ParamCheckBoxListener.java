/*
 * Writes a check box's state as "1" or "0" into a supplied option store rather than a page's own
 * parameter set. It then asks the owning dialog page to apply the stored values to its widgets.
 */
package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.migcfg.views.OptionStore;

class ParamCheckBoxListener implements ItemListener {

    final JCheckBox checkBox;
    final OptionStore paramStore;
    final NamedSetting param;
    final DialogOwner2 page;

    ParamCheckBoxListener(DialogOwner2 page, OptionStore paramStore, NamedSetting param, JCheckBox checkBox) {
        this.page = page;
        this.paramStore = paramStore;
        this.param = param;
        this.checkBox = checkBox;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Both checking and unchecking reach this line, with no comparison to the old value.
        paramStore.updateValue(param.getName(), checkBox.isSelected() ? "1" : "0");
        page.applyValuesToComponents();
    }
}
