/*
 * When the spinner's text changes, passes the spinner value's string form to the misc page's
 * setParam. It uses the same unchanged-value check as the state listener attached to the same
 * spinner.
 */
package ui.dlg.bank;

import ui.dlg.migcfg.views.NamedSetting;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.spinner.SpinnerTextListener;

class MiscSpinnerTextListener implements SpinnerTextListener {

    final HSpinner spinner;
    final NamedSetting param;
    final MiscParamsPage page;

    MiscSpinnerTextListener(MiscParamsPage page, HSpinner spinner, NamedSetting param) {
        this.page = page;
        this.spinner = spinner;
        this.param = param;
    }

    @Override
    public void onTextChanged() {
        String newValue = spinner.getValue().toString();
        if (param.getValue().equalsIgnoreCase(newValue) == false) {
            page.setParam(param.getName(), newValue);
        }
    }
}
