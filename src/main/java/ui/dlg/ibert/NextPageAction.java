/*
 * Next handler for a Refclk selection page: it copies both combo selections into the wizard, then
 * picks the next page from the protocol index.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextPageAction extends AbstractAction {
	
	final RefclkSelectionPage page;
	
	NextPageAction( RefclkSelectionPage page, String title) {
		super(title);
		this.page = page;
	}
	
	public void actionPerformed( ActionEvent e) {
		
		// The USB1 page fills secondaryRefclk and clockFrequency; the primary page fills
		// refclkSelection and auxSelection.
		if (page.usb1Mode) {
			page.configWizard.secondaryRefclk = page.sourceCombo.getSelectedValue();
        	page.configWizard.clockFrequency = page.frequencyCombo.getSelectedValue();
        } else {
        	page.configWizard.refclkSelection = page.sourceCombo.getSelectedValue();
        	page.configWizard.auxSelection = page.frequencyCombo.getSelectedValue();
        }
		
    	// Index 0 (PCIe) goes to the rate page. USB (index 2) with both lanes goes from the
    	// primary page to the USB1 refclk page, whose own Next then reaches the result page.
    	if (page.configWizard.protocolIndex == 0) {
    		page.configWizard.setCurrentPage(page.configWizard.ratePage);
    	} else if ((page.configWizard.protocolIndex == 2) && page.configWizard.isBothUsbLanesSelected() && !page.usb1Mode) {
    		page.configWizard.setCurrentPage(page.configWizard.refclkUsbPage);
    	} else {
    		page.configWizard.setCurrentPage(page.configWizard.resultPage);
    	}
	}

}
