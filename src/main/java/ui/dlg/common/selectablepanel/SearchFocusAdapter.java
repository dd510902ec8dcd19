/*
 * When the search field loses focus after edits, applies the pending search change with no key
 * event attached.
 */
package ui.dlg.common.selectablepanel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SearchFocusAdapter extends FocusAdapter {
	
	final AbstractSearchablePanel panel;
	
	SearchFocusAdapter(AbstractSearchablePanel panel){
		this.panel = panel;
	}
	
	public void focusLost(FocusEvent e) {
		if (panel.m_isStrModified) {
			// Clearing the stored event means processSTRModified sees no key event for this
			// change.
			panel.m_lastStrKeyEvent = null;
			panel.processSTRModified();
		}
	}
}
