/*
 * Action listener on each connector link in BoardTab; every click builds a new ConnectorDialog for
 * that connector, parented to the tab and shown relative to the clicked component.
 */
package ui.views.gadget;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.BoardComponent;
import ui.dlg.common.AbstractInfoDialog;

class ConnectorListener implements ActionListener {

	final BoardTab view;
	final BoardComponent connector;

	ConnectorListener(BoardTab view, BoardComponent connector) {
		this.view = view;
		this.connector = connector;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AbstractInfoDialog dialog = new ConnectorDialog(this, view, "Board Connector");
		dialog.showDialog((Component) e.getSource());
		dialog.setResizable(true);
	}
}
