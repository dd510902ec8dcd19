/*
 * Action that shows a wait cursor on the source button while a wrapped listener runs; other
 * sources just get the listener call.
 */
package ui.utils;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

class WaitCursorAction extends AbstractAction {
	WaitCursorAction(ToolBar netlistModel, ActionListener l) {
		host = netlistModel;
		listener = l;
	}
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof AbstractButton) {
			AbstractButton b = (AbstractButton) e.getSource();
			Cursor prevCursor = b.getCursor();
			b.setCursor(SwingUtils.WAIT_CURSOR);
			if (listener != null) listener.actionPerformed(e);
			// Restoring through invokeLater keeps the wait cursor until events already queued,
			// including any the listener posted, have been handled.
			SwingUtilities.invokeLater(() -> {
				b.setCursor(prevCursor);
			});
		} else if (listener != null) {
			listener.actionPerformed(e);
		}
	}
	
	final ActionListener listener;
	final ToolBar host;
}
