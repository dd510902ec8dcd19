/*
 * Mouse listener for the board image in ConnectorDialog; a click opens the image file via
 * openHTML, parented to the BoardTab reached through the dialog's connectorLink.
 */
package ui.views.gadget;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.data.BoardPart;
import ui.utils.HSystem;

class ConnectorImageListener extends MouseAdapter {

	final BoardPart board;
	final ConnectorDialog dialog;

	ConnectorImageListener(ConnectorDialog dialog, BoardPart board) {
		super();
		this.dialog = dialog;
		this.board = board;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		HSystem.getEnvUtils().openHTML(dialog.connectorLink.view, board.getBoardImage());
	}
}
