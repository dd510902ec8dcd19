/*
 * When a DDR page spinner changes state, writes its value's string form into the page's parameter
 * set and rebuilds the whole page. A value equal to the stored one, ignoring case, changes
 * nothing.
 */
package ui.dlg.bank;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.utils.swing.spinner.HSpinner;

class SpinnerStateListener implements ChangeListener {

    final HSpinner spinner;
    final NamedSetting param;
    final DdrParamsPage page;

    SpinnerStateListener(DdrParamsPage page, HSpinner spinner, NamedSetting param) {
        this.page = page;
        this.spinner = spinner;
        this.param = param;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        String newValue = spinner.getValue().toString();
        if (param.getValue().equalsIgnoreCase(newValue) == false) {
            page.paramSet.updateValue(param.getName(), newValue);
            page.buildContent();
        }
    }
}
