/*
 * Whenever the spinner's state changes, passes its value's toString form to the misc page's
 * setParam, but only when it differs, ignoring case, from the setting's stored value. An unchanged
 * value therefore causes no update or refresh.
 */
package ui.dlg.bank;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.utils.swing.spinner.HSpinner;

class MiscSpinnerStateListener implements ChangeListener {

    final HSpinner spinner;
    final NamedSetting param;
    final MiscParamsPage page;

    MiscSpinnerStateListener(MiscParamsPage page, HSpinner spinner, NamedSetting param) {
        this.page = page;
        this.spinner = spinner;
        this.param = param;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        String newValue = spinner.getValue().toString();
        if (param.getValue().equalsIgnoreCase(newValue) == false) {
            page.setParam(param.getName(), newValue);
        }
    }
}
