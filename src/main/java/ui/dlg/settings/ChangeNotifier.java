/*
 * Forwards every change event, such as one from the message limit spinner, to the display page so
 * its Apply button becomes enabled.
 */
package ui.dlg.settings;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeNotifier implements ChangeListener {
	private final DisplayPage page;
	
	ChangeNotifier(DisplayPage page) {
		this.page = page;
	}
	
	public void stateChanged( ChangeEvent e ) {
		page.enableApplyButton();
	}

}
