/*
 * Copies the string form of each new property value into the wizard's shared page name.
 */
package ui.dlg.ipwizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PageChangeListener implements PropertyChangeListener {
	final ParameterConfigPage page;

	PageChangeListener(ParameterConfigPage page) {
		this.page = page;
	}
	public void propertyChange(PropertyChangeEvent evt) {
		page.wizard.pageName= evt.getNewValue().toString();
	}
}
