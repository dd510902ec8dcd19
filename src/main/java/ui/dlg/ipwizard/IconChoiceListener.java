/*
 * Passes every item state change on to the icon layout page, which then rebuilds the pages that
 * follow it.
 */
package ui.dlg.ipwizard;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class IconChoiceListener implements ItemListener {
	final IconLayoutPage page;

	IconChoiceListener(IconLayoutPage iconLayoutPage) {
		page = iconLayoutPage;
	}

	public void itemStateChanged(ItemEvent e) {
		page.updateNextPage();
	}
}
