/*
 * Closes the find-in-files dockable frame through the docking library's own close action, then
 * calls the owning view's viewClosed so it closes its result tabs.
 */
package ui.views.editor;

import com.jidesoft.docking.DockableFrame;

import java.awt.event.ActionEvent;

class FindInFilesCloseAction extends DockableFrame.CloseAction
{
	final FindInFilesView owner;

	FindInFilesCloseAction(FindInFilesView owner, DockableFrame frame)
	{
		// CloseAction is an inner class of DockableFrame, so the qualified super call binds this
		// action to the given frame instance.
		frame.super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		owner.viewClosed();
	}
}
