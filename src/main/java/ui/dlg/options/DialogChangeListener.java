/*
 * Passes property changes from a ReportStrategyPanel's editor up to its host page. An OptionsPage
 * fires its apply and cancel update, a SettingsPage enables its apply button, and any other parent
 * is ignored.
 */
package ui.dlg.options;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.dlg.common.OptionsPage;
import ui.dlg.settings.SettingsPage;

class DialogChangeListener implements PropertyChangeListener {
    final ReportStrategyPanel owner;

    DialogChangeListener(ReportStrategyPanel _outer) {
        owner = _outer;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (owner.parentPanel instanceof OptionsPage) {
            ((OptionsPage) owner.parentPanel).fireApplyAndCancel();
        } else if (owner.parentPanel instanceof SettingsPage) {
            ((SettingsPage) owner.parentPanel).enableApplyButton();
        }
    }
}
