/*
 * Property-change listener on the part table; every selection change re-evaluates the Next button
 * through DefaultPartPage.updateNextButton.
 */
package ui.dlg.newproject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PartChangeListener implements PropertyChangeListener {
	final ModalDialog wizard;
	final DefaultPartPage page;

	PartChangeListener(DefaultPartPage page, ModalDialog wizard) {
		this.page = page;
		this.wizard = wizard;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		page.updateNextButton();
	}
}
