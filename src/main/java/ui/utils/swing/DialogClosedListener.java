/*
 * Sets MessageDialogs.currentDialog back to null once the window it listens to has closed.
 */
package ui.utils.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogClosedListener extends WindowAdapter {
    @Override
	public void windowClosed(WindowEvent evt) {
        MessageDialogs.currentDialog = null;
    }
}
