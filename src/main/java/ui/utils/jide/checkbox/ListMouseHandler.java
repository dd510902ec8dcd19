/*
 * Stores a press on a list cell in the owner's m_lastStrMouseEvent only while the STR callback
 * runs, so getRobotCommand can read it, then clears it.
 */
package ui.utils.jide.checkbox;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.HSTRUtils;

class ListMouseHandler extends MouseAdapter
{
	final ResourceCheckBoxList owner;
	final Runnable callback;

	ListMouseHandler(ResourceCheckBoxList owner, Runnable callback)
	{
		this.owner=owner;
		this.callback=callback;
	}

	public void mousePressed(MouseEvent e)
	{
		if(owner.locationToIndex(e.getPoint()) == -1)
			return;
		owner.m_lastStrMouseEvent = e;
		HSTRUtils.processSTREvent(callback, false);
		owner.m_lastStrMouseEvent = null;
	}
}
