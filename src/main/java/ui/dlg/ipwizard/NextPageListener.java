/*
 * Builds a new parameter configuration page and makes it next only when the changed property's new
 * value is true.
 */
package ui.dlg.ipwizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NextPageListener implements PropertyChangeListener {
	final SummaryPage2 page;

	NextPageListener(SummaryPage2 page) {
		this.page = page;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// A null or non-Boolean new value throws here.
		boolean chgFlag = ((Boolean) evt.getNewValue()).booleanValue();
		if(chgFlag) 
		{
			page.wizard.portPage = new ParameterConfigPage(page.wizard, page.dialog);
			page.wizard.setNextPage(page.wizard.portPage);
		}
	}
}
