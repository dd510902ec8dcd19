/*
 * Action listener for BoardTab's URL link; each click reads the board's spec URL at that moment
 * and opens it via openHTML, parented to the tab.
 */
package ui.views.gadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.BoardPart;
import ui.utils.HSystem;

class UrlOpenListener implements ActionListener {

	final BoardTab view;
	final BoardPart board;

	UrlOpenListener(BoardTab view, final BoardPart board) {
		this.view = view;
		this.board = board;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		HSystem.getEnvUtils().openHTML(view, board.getSpecUrl());
	}
}
