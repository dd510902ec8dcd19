/*
 * Mouse listener for the board image label in BoardTab: a click opens the board's image file
 * through openHTML, with the tab as parent.
 */
package ui.views.gadget;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.data.BoardPart;
import ui.utils.HSystem;

class BoardImageListener extends MouseAdapter {

	final BoardTab view;
	final BoardPart board;

	BoardImageListener(BoardTab view, BoardPart board) {
		super();
		this.view = view;
		this.board = board;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		HSystem.getEnvUtils().openHTML(view, board.getBoardImage());
	}
}
