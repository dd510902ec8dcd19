package ui.dlg.ipwizard;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action for Next button clicked.
 *
 */
class ObjectNameNextAction extends AbstractAction {

	/**
	 * The page we are handling for.
	 */
	final ObjectNamePage page;

	
	/**
	 * Constructor
	 * 
	 * @param page the page we are handling for
	 * @param name the action name
	 */
	ObjectNameNextAction(ObjectNamePage page, String name) {
		super(name);
		
		this.page = page;
	}
	

	/** 
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// don't allow the page to advance if the name is not valid
		if (!this.page.nameField.isValid2()) {
			// Navigation stops while the field holds an invalid name, and the field keeps its
			// error tooltip.
			return;
		}
		
		AbstractDialogPage nextPage = this.page.wizard.getNextPage();
		if (nextPage != null) {
			this.page.wizard.setCurrentPage(nextPage, false);
		}
	}

}
