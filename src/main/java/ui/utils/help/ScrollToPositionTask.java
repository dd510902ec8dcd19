package ui.utils.help;

import java.awt.Rectangle;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;

/**
 * Scroll view so that a given position is visible in the viewport.
 */
class ScrollToPositionTask implements Runnable {
	private int pos;

	private JEditorPane pane;

	final HelpContentUI viewer;
	
	public ScrollToPositionTask(HelpContentUI viewer, JEditorPane pane, int pos) {
		this.viewer = viewer;
		this.pane = pane;
		this.pos = pos;
	}

	/**
	 * Positions that are out of range, or that have no view yet, are ignored silently.
	 */
	@Override
	public void run() {
		try {
			Rectangle r = pane.modelToView(pos);
			if (r != null) {
				pane.scrollRectToVisible(r);
			}
		} catch (BadLocationException e) {
			// no point if we can't scroll
		}
	}
}
