/*
 * When its item becomes selected, makes the wizard's review page the next page; deselection events
 * leave the next page unchanged.
 */
package ui.dlg.clockdomain;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DefaultPageSelectListener implements ItemListener {
	final ExistingNetsWizardPage owner;

	DefaultPageSelectListener(ExistingNetsWizardPage owner) {
	    this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			owner.wizard.setNextPage(owner.wizard.reviewPage);
		}
	}
}
