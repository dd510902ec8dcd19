/*
 * Callbacks that HoverDetector calls when the pointer enters or exits.
 */
package ui.data.coregen.businterface;

import java.awt.event.MouseEvent;

public interface HoverListener {
	
	public void mouseEntered(MouseEvent ev);
	public void mouseExited(MouseEvent ev);
}
