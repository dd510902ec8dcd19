/*
 * Action listener for the Go To Time field that sends the entered time to the view's executive and
 * reacts to the returned error text.
 */
package ui.views.waveform.findbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GotoTimeActionListener implements ActionListener {

  final GotoTimeBar gotoBar;

  GotoTimeActionListener(GotoTimeBar gotoBar) {
    this.gotoBar = gotoBar;
  }

	@Override
	public void actionPerformed(ActionEvent e) {
		// Empty text is ignored, so no call reaches the executive.
		if (gotoBar.isEmpty())
			return;

		String error = gotoBar.waveformView.m_executive.onGotoTime(gotoBar.getTimeText());

		// An empty string from onGotoTime means success, so focus returns to the field with its
		// text selected for the next entry.
		if (!error.isEmpty()) {
			gotoBar.showError(error);
		} else {
			gotoBar.focusTimeField();
		}
	}
}
