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
			// Only new nets: the selection page when nets wait to be added, else the net page, as
			// the existing-nets page decides.
			owner.wizard.setNextPage(owner.wizard.hasPendingNetChanges() ? 
					owner.wizard.selectionPage : owner.wizard.netPage);
		}
	}
}
