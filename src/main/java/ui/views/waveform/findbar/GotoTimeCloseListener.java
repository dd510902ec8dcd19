/*
 * Action listener for the close button that asks the Go To Time bar's hideable owner to hide the
 * bar.
 */
package ui.views.waveform.findbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GotoTimeCloseListener implements ActionListener {
  final GotoTimeBar gotoBar;
  
  GotoTimeCloseListener(GotoTimeBar gotoBar) {
    this.gotoBar = gotoBar;
  }

	@Override
	public void actionPerformed(ActionEvent e) {
	  // A null hideable makes the close button do nothing.
	  if (gotoBar.hideable != null)
	    gotoBar.hideable.hideGotoTimeBar();
	}
}
