/*
 * When the watched property fires, sets the wizard's page name to the next page title worked out
 * from the ordering page's IP data.
 */
package ui.dlg.ipwizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.dlg.definition.base.GroupUtils;

class IncrementPageListener implements PropertyChangeListener {
	final OrderingPage page;

	IncrementPageListener(OrderingPage page) {
		this.page = page;
	}
	public void propertyChange(PropertyChangeEvent evt) {
		//increment page number as 'next'
		page.wizard.pageName= GroupUtils.getNextPageTitle(page.getIpData());
		}
}
