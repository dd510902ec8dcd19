/*
 * Next action on the PCIe options page: it moves the wizard straight to the result page without
 * any checks.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PcieNextAction extends AbstractAction {

	final PcieOptionsPage pciePage;

	PcieNextAction(PcieOptionsPage pciePage, String name) {
		super(name);
		this.pciePage = pciePage;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		pciePage.wizard.setCurrentPage(pciePage.wizard.resultPage);
	}

}
