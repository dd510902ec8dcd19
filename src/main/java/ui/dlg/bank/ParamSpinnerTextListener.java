/*
 * On a text change in a DDR page spinner, stores the spinner's value as a string in the page's
 * parameter set and rebuilds the page, unless the value equals the stored one ignoring case.
 */
package ui.dlg.bank;

import ui.dlg.migcfg.views.NamedSetting;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.spinner.SpinnerTextListener;

class ParamSpinnerTextListener implements SpinnerTextListener {

    final HSpinner spinner;
    final NamedSetting param;
    final DdrParamsPage page;

    ParamSpinnerTextListener(DdrParamsPage page, HSpinner spinner, NamedSetting param) {
        this.page = page;
        this.spinner = spinner;
        this.param = param;
    }

    @Override
    public void onTextChanged() {
        String newValue = spinner.getValue().toString();
        if (param.getValue().equalsIgnoreCase(newValue) == false) {
            page.paramSet.updateValue(param.getName(), newValue);
            // The rebuild replaces this spinner with a new one, so this listener is dropped along
            // with it.
            page.buildContent();
        }
    }
}
