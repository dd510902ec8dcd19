/*
 * Mouse listener that paints the given button's text black whenever the pointer enters it.
 */
package ui.views.waveform.findbar;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

class ButtonHighlightListener extends MouseAdapter {
	final AbstractButton button;
  final WaveformFindBar searchBar;
	ButtonHighlightListener(WaveformFindBar searchBar, AbstractButton button) {
    this.searchBar = searchBar;
    this.button = button;
  }

	@Override
	public void mouseEntered(MouseEvent e) {
		// The colour is set on each entry and is not restored when the pointer leaves.
		button.setForeground(Color.BLACK);
	}

}
