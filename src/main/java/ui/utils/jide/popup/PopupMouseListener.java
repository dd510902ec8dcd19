/*
 * PopupContainer adds this listener to its anchor, and each mouse release opens the popup at the
 * release point's screen coordinates.
 */
package ui.utils.jide.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseListener extends MouseAdapter {

	final PopupContainer owner;
	
	PopupMouseListener(PopupContainer owner) {
		this.owner = owner;
	}
	
    public void mouseReleased(MouseEvent evt) {  
    	owner.showAt(evt.getXOnScreen(), evt.getYOnScreen());
    }
}
