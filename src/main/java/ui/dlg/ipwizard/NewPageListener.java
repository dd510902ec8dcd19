/*
 * When the watched property fires, builds a fresh parameter configuration page, stores it as the
 * wizard's port page and makes it the next page.
 */
package ui.dlg.ipwizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NewPageListener implements PropertyChangeListener {
	final OrderingPage page;

	NewPageListener(OrderingPage page) {
		this.page = page;
	}
	public void propertyChange(PropertyChangeEvent evt) {
		page.wizard.portPage = new ParameterConfigPage(page.wizard, page.dialog);
		page.wizard.setNextPage(page.wizard.portPage);
		}
}
