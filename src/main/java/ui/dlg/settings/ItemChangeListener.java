/*
 * Enables the display page's Apply button on every item event from the path delay combo, whether
 * the item was selected or deselected.
 */
package ui.dlg.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener implements ItemListener {
	private final DisplayPage page;
	
	ItemChangeListener(DisplayPage page) {
		this.page = page;
	}
	
	public void itemStateChanged( ItemEvent e ) {
		page.enableApplyButton();
	}

}
