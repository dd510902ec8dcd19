/*
 * Marks the field modified on every key except Enter; on Enter with pending changes, the event is
 * kept only while processSTRModified runs, then cleared.
 */
package ui.utils.swing.textfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

@SuppressWarnings("deprecation")
class StrKeyListener extends KeyAdapter {
	
	final FilterField filter;

	StrKeyListener(FilterField filterField) {
		filter = filterField;
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		if (SwingUtils.isEnterKeyEvent(e)) {
			if (filter.m_isStrModified) {
				filter.m_lastStrKeyEvent = e;
				filter.processSTRModified();
			}
		}
		else {
			filter.m_isStrModified = true;
		}
		filter.m_lastStrKeyEvent = null;
	}
}
