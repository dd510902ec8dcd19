/*
 * Copies the string form of each new property value into the wizard's shared page name, which
 * later page panels read.
 */
package ui.dlg.ipwizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CurrentPageNumberListener implements PropertyChangeListener {
	final SummaryPage2 page;

	CurrentPageNumberListener(SummaryPage2 page) {
		this.page = page;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		page.wizard.pageName = evt.getNewValue().toString();
	}
}
