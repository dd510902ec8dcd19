/*
 * Action listener for the find bar's close button; it just cancels the find bar.
 */
package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindBarCloseListener implements ActionListener {
	
	final FindBar findBar;
	
	FindBarCloseListener(FindBar findBar) {
		this.findBar = findBar;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
        findBar.cancel();
    }
}
