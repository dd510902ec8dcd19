/*
 * Passes a check box's state to the misc page's setParam as "true" or "false", the same form the
 * page tests when it sets the box, so the page refreshes its existing widgets instead of
 * rebuilding.
 */
package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import ui.dlg.migcfg.views.NamedSetting;

class MiscCheckListener implements ItemListener {

    final NamedSetting param;
    final JCheckBox checkBox;
    final MiscParamsPage page;

    MiscCheckListener(MiscParamsPage page, NamedSetting param, JCheckBox checkBox) {
        this.page = page;
        this.param = param;
        this.checkBox = checkBox;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        page.setParam(param.getName(), checkBox.isSelected() ? "true" : "false");
    }
}
