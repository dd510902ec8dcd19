/*
 * Routes closing a CommandArgsDialog window through a timed click on its Cancel button, so closing
 * behaves like Cancel; a missing or hidden button leaves the window open.
 */
package ui.dlg.cmdargs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import ui.utils.swing.button.ResourceButton2;

class DialogCloseAdapter extends WindowAdapter {

    final CommandArgsDialog dialog;
 
    DialogCloseAdapter(CommandArgsDialog dialog) {
    	super();
    	this.dialog = dialog;
    }

	@Override
	public void windowClosing(WindowEvent we) {
		ResourceButton2 closeButton = dialog.getCancelButton();
		if (closeButton != null && closeButton.isVisible())
			closeButton.doTimedClick(true);
	}
}
