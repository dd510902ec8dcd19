package ui.dlg.ipwizard;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.utils.swing.MessageDialogs;

/**
 * Action to call when Next button clicked.
 *
 */
class NextInterfaceAction extends AbstractAction {

	/**
	 * The page we are handling for.
	 */
	final ChooseInterfacePage chooser;

	/**
	 * Constructor
	 * 
	 * @param chooser the page we are handling for
	 */
	NextInterfaceAction(ChooseInterfacePage chooser, String actionName) {
		super(actionName);
		
		this.chooser = chooser;
	}
	

	/** 
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The selection is read at the moment Next is clicked. Without a table, any earlier
		// selection stays in place.
		if (this.chooser.interfaceTable != null) {
			this.chooser.selectedInterface = this.chooser.interfaceTable.getSelectedObject();
		}
		
		// Blocks navigation until an interface is chosen, because later pages read the selected
		// interface.
		if (this.chooser.selectedInterface == null) {
			MessageDialogs.showMessage(this.chooser, "Please select an interface to proceed.", "Select An Interface", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// Moves to the configured next page directly, replacing the default Next behaviour.
		AbstractDialogPage nextPage = this.chooser.wizard.getNextPage();
		if (nextPage != null) {
			this.chooser.wizard.setCurrentPage(nextPage, false);
		}
	}

}
