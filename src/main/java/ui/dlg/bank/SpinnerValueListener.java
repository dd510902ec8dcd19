/*
 * Text-change counterpart of SpinnerChangeListener: when the spinner's text changes, stores its
 * value in the supplied option store and asks the owning page to apply values to its widgets.
 */
package ui.dlg.bank;

import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.migcfg.views.OptionStore;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.spinner.SpinnerTextListener;

class SpinnerValueListener implements SpinnerTextListener {

    final HSpinner spinner;
    final NamedSetting param;
    final OptionStore paramStore;
    final DialogOwner2 page;

    SpinnerValueListener(DialogOwner2 page, HSpinner spinner, NamedSetting param, OptionStore paramStore) {
        this.page = page;
        this.spinner = spinner;
        this.param = param;
        this.paramStore = paramStore;
    }

    @Override
    public void onTextChanged() {
        String newValue = spinner.getValue().toString();
        // Empty values and values matching the stored one ignoring case are skipped, so a spinner
        // showing "4" over a stored "4" causes no write or refresh.
        if (!newValue.isEmpty() && param.getValue().equalsIgnoreCase(newValue) == false) {
            paramStore.updateValue(param.getName(), newValue);
            page.applyValuesToComponents();
        }
    }
}
