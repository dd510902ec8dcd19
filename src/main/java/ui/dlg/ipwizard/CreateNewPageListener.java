/*
 * Reacts to any change of a watched property by building a fresh parameter configuration page,
 * storing it as the wizard's port page and showing it right away.
 */
package ui.dlg.ipwizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CreateNewPageListener implements PropertyChangeListener {
	final SummaryPage2 page;

	CreateNewPageListener(SummaryPage2 page) {
		this.page = page;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		page.wizard.portPage = new ParameterConfigPage(page.wizard, page.dialog);
		page.wizard.setCurrentPage(page.wizard.portPage, false);
	}
}
