/*
 * On focus loss, clears the remembered key event, then runs any pending recorded change as one not
 * confirmed by Enter.
 */
package ui.utils.swing.textfield;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class StrFocusListener extends FocusAdapter {

	final FilterField filter;
	
	StrFocusListener(FilterField filterField) {
		filter = filterField;
	}

	@Override
	public void focusLost(FocusEvent e) {
		filter.m_lastStrKeyEvent = null;
		filter.processSTRModified();
	}
}
