/*
 * Reacts to any property change by telling the panel's parent page that settings changed: an
 * OptionsPage gets fireApplyAndCancel, a SettingsPage gets its Apply button enabled, any other
 * parent nothing.
 */
package ui.dlg.options;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.dlg.common.OptionsPage;
import ui.dlg.settings.SettingsPage;

class RuleChangeListener implements PropertyChangeListener {

    final RunStrategyPanelImpl dialog;

	RuleChangeListener(RunStrategyPanelImpl dialog) {
        this.dialog = dialog;
    }
    
    public void propertyChange(PropertyChangeEvent event) {
		if (dialog.parentPanel instanceof OptionsPage)
			((OptionsPage)dialog.parentPanel).fireApplyAndCancel();
		else if (dialog.parentPanel instanceof SettingsPage)
			((SettingsPage)dialog.parentPanel).enableApplyButton();
    }
}
