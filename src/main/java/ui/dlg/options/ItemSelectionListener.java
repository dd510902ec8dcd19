package ui.dlg.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** This item listener updates the quick help note on selection and refreshes the
 * general options page. */
class ItemSelectionListener implements ItemListener {
	
	final GeneralOptionsPage owner;
	
	ItemSelectionListener(GeneralOptionsPage owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent evt) {
		// The quick help note is updated only on selection, while the page refresh happens on
		// deselection as well.
		if (evt.getStateChange() == ItemEvent.SELECTED) 
			owner.updateQuickHelpNoteVisibility();
		owner.fireApplyAndCancel();
	}	
}
