package ui.dlg.ibert;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextPageAction extends AbstractAction {
	
	final RefclkSelectionPage page;
	
	NextPageAction( RefclkSelectionPage page, String title) {
		super(title);
		this.page = page;
	}
	
	/**
	 * Saves the selections into the USB1 or main fields by page mode, then picks the next page by
	 * protocol.
	 */
	public void actionPerformed( ActionEvent e) {
		
		if (page.usb1Mode) {
			page.configWizard.usb1RefclkSource = page.sourceCombo.getSelectedValue();
        	page.configWizard.usb1RefclkFrequency = page.frequencyCombo.getSelectedValue();
        } else {
        	page.configWizard.refclkSource = page.sourceCombo.getSelectedValue();
        	page.configWizard.refclkFrequency = page.frequencyCombo.getSelectedValue();
        }
		
    	if (page.configWizard.protocolIndex == 0) {
    		page.configWizard.setCurrentPage(page.configWizard.pcieConfigPage);
    	} else if ((page.configWizard.protocolIndex == 2) && page.configWizard.isUsb1Selected() && !page.usb1Mode) {
    		page.configWizard.setCurrentPage(page.configWizard.usb1RefclkPage);
    	} else {
    		page.configWizard.setCurrentPage(page.configWizard.clockConfigPage);
    	}
	}

}
