/*
 * Wraps an ActionListener as a Swing Action, forwarding each event; a null listener would throw,
 * as it is called unchecked.
 */
package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

class DelegatingAction extends AbstractAction {
	DelegatingAction(ToolBar netlistModel, ActionListener l) {
		host = netlistModel;
		listener = l;
	}
	public void actionPerformed(ActionEvent e) { listener.actionPerformed(e); }
	final ActionListener listener;
	final ToolBar host;
}
