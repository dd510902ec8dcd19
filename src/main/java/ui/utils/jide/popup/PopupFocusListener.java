/*
 * PopupContainer attaches this window focus listener to the anchor's window at show time and
 * removes it when the managed popup hides.
 */
package ui.utils.jide.popup;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class PopupFocusListener implements WindowFocusListener {

	final PopupContainer owner;
	
	PopupFocusListener(PopupContainer owner) {
		this.owner = owner;
	}
	
	public void windowGainedFocus(WindowEvent e) {}		
	public void windowLostFocus(WindowEvent e) {}
	
}
