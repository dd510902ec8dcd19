/*
 * Focus listener that selects all text in the focused text field, so new typing replaces the
 * previous time.
 */
package ui.views.waveform.findbar;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class GotoTimeFocusListener extends FocusAdapter {
  final GotoTimeBar gotoBar;

  GotoTimeFocusListener(GotoTimeBar gotoBar) {
    this.gotoBar = gotoBar;
  }

	@Override
	public void focusGained(FocusEvent e) {
		// Selection is deferred with invokeLater so it runs after the focus event has been
		// handled.
		SwingUtilities.invokeLater(() -> {
      ((JTextField)e.getSource()).selectAll();
    });
	}
}
