/*
 * Handles the Next button on the control register page: it checks the bit selection, may ask the
 * user to confirm, and then moves the wizard on. It stays on the page and shows a tip on the bit
 * table in two cases: the enable box is checked on an unprogrammed register with no bit selected,
 * or, for a writable register, findCommonZeroBit returns an index of zero or more. Otherwise
 * simple chips go to the confirm page, and other chips refresh the security fields and go to the
 * security page.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.data.labtools.hwconfig.EFuseRegisterType;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.tip.TipPosition;
import ui.utils.swing.MessageDialogs;

class ControlRegisterNextAction
extends AbstractAction
{
	/**
	 * Page whose panel and selected bits, and whose wizard state, drive every decision in
	 * actionPerformed.
	 */
	final ControlRegisterPage page;
	
	ControlRegisterNextAction(ControlRegisterPage page, String text) {
		super(text);
		this.page = page;
	}

	@Override
    public void actionPerformed(ActionEvent e) {
		String warningMessage = "";
		ExtendedTable owner;
		// The page may be left when the enable box is unchecked, when the register already holds a
		// programmed value, or when at least one bit is selected; only an enabled, unprogrammed
		// register with no bits selected reaches the warning branch.
		if (!page.controlPanel.isEnableChecked() || page.wizard.controlProgrammed || page.hasEnabledBits()) { 
			if (page.wizard.controlWritable) {
				int totalColumnCount = 24;
				// A result of zero or more is put into the tip as a bit that cannot be reverted to
				// 0, and the return below keeps the wizard on this page.
				int firstBit = page.wizard.findCommonZeroBit(page.wizard.controlBitIndices, page.wizard.controlVisibleIds, totalColumnCount, page.wizard.controlPage.controlPanel.getBitString());
				if (firstBit >= 0) {
					warningMessage = " Bit " + firstBit + " has been eFUSE programmed, it cannot be reverted to 0.";
					owner = page.wizard.controlPage.controlPanel.getTable();
					page.wizard.showTip(warningMessage, PAResourceEtoH.EFuseWizard_BIT_HAS_BEEN_EFUSE_PROGRAMMED_IT_CANNOT_BE_REVERTED, owner, TipPosition.TOP_RIGHT, 17, 0);
					return;
				}
			}
			String userTip = "";
			// The description is only fetched for a writable register with the enable box checked;
			// otherwise userTip stays empty and no confirm dialog is shown.
			if (page.wizard.controlWritable && page.controlPanel.isEnableChecked()) {
				userTip = page.wizard.controlPage.controlPanel.getDescription(page.wizard.project, EFuseRegisterType.efRegControl);
			}
			if (Strings.isValid(userTip)) { // warn and let the user confirm before going on
				userTip += "\nPlease press 'Cancel' if you don't wish to have this bit eFUSE programmed, else press 'OK' to proceed.";
				// Only OK moves on; Cancel or closing the dialog leaves the wizard on this page.
				if (MessageDialogs.showConfirmDialog(page.wizard.controlPage, userTip, "eFUSE Caution", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION) {
	    			if (page.wizard.isSimpleChip) {
						page.wizard.setCurrentPage(page.wizard.confirmPage);
					}
					else {
						page.wizard.refreshSecurityFields();
						page.wizard.setCurrentPage(page.wizard.securityPage); // goto Security page
					}
				}
			}
			else {
    			if (page.wizard.isSimpleChip) {
					page.wizard.setCurrentPage(page.wizard.confirmPage);
				}
				else {
					// This path also updates the security page overlay before refreshing its
					// fields; the confirmed path above only refreshes the fields.
					page.wizard.securityPage.updateOverlay();
					page.wizard.refreshSecurityFields();
					page.wizard.setCurrentPage(page.wizard.securityPage);
				}				
			}
		}
		else {
			warningMessage = "Please set at least one control register bit value to one.";
			owner = page.wizard.controlPage.controlPanel.getTable();
			page.wizard.showTip(warningMessage, PAResourceEtoH.EFuseWizard_SET_AT_LEAST_ONE_CONTROL_REGISTER, owner, TipPosition.TOP_RIGHT, 17, 0);
		}	
	}
}
