package ui.dlg.ipwizard;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies the chosen creation path when the selection changes.
 *
 */
class InterfaceCreationPathListener implements ChangeListener {

	/**
	 * The page we are handling for.
	 */
	final InterfaceCreationPage page;

	/**
	 * Constructor
	 * 
	 * @param page the page we are handling for
	 */
	InterfaceCreationPathListener(InterfaceCreationPage page) {
		this.page = page;
	}

	/** 
	 * 
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		// This also fires for the option that becomes unselected, so applyChoice may run twice per
		// switch. Each run gives the same result because the pages are cleared first.
		page.applyChoice();
	}
}
