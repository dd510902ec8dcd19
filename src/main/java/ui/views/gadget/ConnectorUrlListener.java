/*
 * Action listener for the URL link in ConnectorDialog; a click opens the board's spec URL via
 * openHTML, parented to the BoardTab that launched the dialog.
 */
package ui.views.gadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.BoardPart;
import ui.utils.HSystem;

class ConnectorUrlListener implements ActionListener {

	final BoardPart board;
	final ConnectorDialog dialog;

	ConnectorUrlListener(ConnectorDialog dialog, final BoardPart board) {
		this.dialog = dialog;
		this.board = board;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		HSystem.getEnvUtils().openHTML(dialog.connectorLink.view, board.getSpecUrl());
	}
}
