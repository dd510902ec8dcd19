/*
 * Refreshes the help page's language-dependent notes on SELECTED item events only, and enables
 * apply for every item event, deselection included.
 */
package ui.dlg.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LanguageItemListener implements ItemListener {
	final HelpPage helpPage;

	LanguageItemListener(HelpPage page) {
		helpPage = page;
	}

	@Override
	public void itemStateChanged(ItemEvent ev) {
		if (ev.getStateChange() == ItemEvent.SELECTED) {
			helpPage.updateNoteVisibility();
		}
		helpPage.enableApplyButton();
	}
}
