/*
 * Tracks typing in the search field: any non-Enter key marks the text modified, and Enter applies
 * a pending change.
 */
package ui.dlg.common.selectablepanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class SearchKeyAdapter extends KeyAdapter {
	
	final AbstractSearchablePanel panel; 
	
	SearchKeyAdapter(AbstractSearchablePanel panel) {
		this.panel = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		if (SwingUtils.isEnterKeyEvent(e)) {
			if (panel.m_isStrModified) {
				// keep the Enter event available while the change is processed
				panel.m_lastStrKeyEvent = e;
				panel.processSTRModified();
			}
		} else
			panel.m_isStrModified = true;
		// The Enter event is kept only while processSTRModified runs and is cleared afterward on
		// every path.
		panel.m_lastStrKeyEvent = null;
	}
}
