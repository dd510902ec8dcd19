/*
 * Handles Next on the interfaces page by running checks in order and showing an error dialog at
 * the first one that fails. The checks are: at least one AXI interface, the BUS_NAME facet,
 * register counts, and then non-blank, unique interface names. Only when all of them pass does it
 * set the drivers and VIP option states, set the preview page as the wizard's next page and move
 * there.
 */
package ui.dlg.ipwizard;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;
import java.util.HashSet;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.data.common.collections.StringVector;
import ui.data.coregen.BusInterface;
import ui.ptgen.PeripheralApi;
import ui.utils.swing.MessageDialogs;

class ValidateNextAction extends AbstractAction {
	final AddInterfacesPage page;

	ValidateNextAction(AddInterfacesPage page, String key) {
		super(key);
		this.page = page;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean valid = false;
		if (PeripheralApi.getAllAxiInterfaceCount(page.wizard.component) == 0) {
			MessageDialogs.showTypedMessage(page.wizard.interfacesPage, "At least one interface is required for the peripheral creation.", "Error", JOptionPane.ERROR_MESSAGE);
		} else {
			StringVector errMsg = new StringVector();
			// A true result means problems were collected in errMsg; the messages are joined with
			// no separator between them.
			if (PeripheralApi.validateFacet(page.wizard.component, "BUS_NAME", errMsg)) {
                            StringBuilder msg = new StringBuilder();
                            for (String eMsg: (Iterable<String>) errMsg) {
                                msg.append(eMsg);
                            }
                            
				MessageDialogs.showTypedMessage(page.wizard.interfacesPage, msg.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			} else {
				// Validate number of registers
				boolean ok = page.validateRegisterCounts();
				if (ok) {
					// Next is enabled as soon as the register counts pass, before the name checks
					// run.
					page.wizard.getNextButton().setEnabled(true);
					boolean blankNameFree = true;
					boolean duplicateBusIfFree = true;
					String duplicateBusIfName = "";

					HashSet<String> interfaceNames = new HashSet<String>();

					for (BusInterface busif : (Iterable<BusInterface>) page.wizard.component.getAllBusInterface()) {
						// Whitespace is removed only for the blank test, so a name made only of
						// spaces counts as empty. The duplicate test uses the raw name, so "a b"
						// and "ab" are distinct.
						String busIfName = busif.getName().replaceAll("\\s", "");

						if (busIfName.isEmpty()) {
							blankNameFree = false;
							break;
						}

						if (interfaceNames.contains(busif.getName())) {
							duplicateBusIfFree = false;
							duplicateBusIfName = busif.getName();
							break;
						}

						interfaceNames.add(busif.getName());
					}

					// The loop stops at the first problem it finds, and within each pass the blank
					// test comes before the duplicate test.
					if ((blankNameFree == false) || (duplicateBusIfFree == false)) {
						if (blankNameFree == false)
							MessageDialogs.showTypedMessage(page.wizard.interfacesPage, "Interface name can't be empty.", "Error", JOptionPane.ERROR_MESSAGE);
						else if (duplicateBusIfFree == false)
							MessageDialogs.showTypedMessage(page.wizard.interfacesPage, "Interface name '" + duplicateBusIfName + "' being used for more than one interfaces.", "Error",
									JOptionPane.ERROR_MESSAGE);
					} else {
						// Enable or disable the generate drivers option box.
						boolean enableDrivers = !page.canAddInterface();
						boolean enableVip = !page.hasNoMemoryMappedInterfaces();
						// Drivers are enabled only when the page can add no more interfaces, and a
						// checked box is cleared when it is disabled. The VIP box is only enabled
						// or disabled and keeps its checked state.
						page.wizard.filesPage.generateDriversBox.setEnabled(enableDrivers);
						if (page.wizard.filesPage.generateDriversBox.isSelected() && !enableDrivers)
							page.wizard.filesPage.generateDriversBox.setSelected(false);

						// Enable the AXI4 VIP demoDesign option based on the interface types.
						page.wizard.filesPage.axi4VipBox.setEnabled(enableVip);
						page.wizard.setNextPage(page.wizard.previewPage);
						valid = true;
					}
				} else {
					// Show error
					StringBuilder msg = new StringBuilder("Invalid number of registers provided for one or more interfaces.");
					MessageDialogs.showTypedMessage(page.wizard.interfacesPage, msg.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		}

		// Move to the next page if every check passed and one is set.
		AbstractDialogPage optionsPage = page.wizard.getNextPage();
		// The move depends on valid, so a failed check leaves the wizard on this page even if a
		// next page was set earlier.
		if (valid && optionsPage != null)
			page.wizard.setCurrentPage(optionsPage, false);
	}
}
