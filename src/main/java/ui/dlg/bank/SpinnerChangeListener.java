/*
 * Stores a spinner's value in a supplied option store whenever the spinner's state changes. It
 * then has the owning dialog page apply the stored values back to its widgets.
 */
package ui.dlg.bank;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.migcfg.views.OptionStore;
import ui.utils.swing.spinner.HSpinner;

class SpinnerChangeListener implements ChangeListener {

    final HSpinner spinner;
    final NamedSetting param;
    final OptionStore paramStore;
    final DialogOwner2 page;

    SpinnerChangeListener(DialogOwner2 page, HSpinner spinner, NamedSetting param, OptionStore paramStore) {
        this.page = page;
        this.spinner = spinner;
        this.param = param;
        this.paramStore = paramStore;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        String newValue = spinner.getValue().toString();
        // An empty string is never stored, and a value equal to the stored one ignoring case
        // causes no update: a spinner reading "10" over a stored "10" stops here.
        if (!newValue.isEmpty() && param.getValue().equalsIgnoreCase(newValue) == false) {
            paramStore.updateValue(param.getName(), newValue);
            page.applyValuesToComponents();
        }
    }
}
