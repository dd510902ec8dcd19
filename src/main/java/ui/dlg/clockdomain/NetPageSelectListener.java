package ui.dlg.clockdomain;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class NetPageSelectListener implements ItemListener {
	final ExistingNetsWizardPage owner;

	NetPageSelectListener(ExistingNetsWizardPage owner) {
	    this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// This picks the net page when filtering is on and the filtered net page when it is
			// off.
			owner.wizardPage.setNextPage(owner.wizardPage.isFiltering() ? 
					owner.wizardPage.netPage : owner.wizardPage.filteredNetPage);
		}
	}
}
