/*
 * Mouse listener that runs its Runnable through HSTRUtils.processSTREvent as soon as the mouse is
 * pressed. Release is ignored.
 */
package ui.utils.swing.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.HSTRUtils;

class RunnableClickListener extends MouseAdapter {

	final Runnable	runnable;
	final ResourceSplitButton host;

	RunnableClickListener(ResourceSplitButton host, Runnable	runnable) {
		this.host = host;
		this.runnable  = runnable;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		HSTRUtils.processSTREvent(runnable, false);
	}
	@Override
	public void mouseReleased(MouseEvent e) {

	}


}
