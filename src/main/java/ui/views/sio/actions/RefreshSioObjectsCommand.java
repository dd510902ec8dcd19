package ui.views.sio.actions;

import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.link.tree.SioViewHelper;

/**
 * refreshes the selected SIO objects.
 */
public class RefreshSioObjectsCommand extends ViewCommand
{
	/**
	 * gets an instance of this command.
	 *
	 * @param wp the view
	 */
	public RefreshSioObjectsCommand(ViewContext2 wp)
	{
		super(wp);
	}

	/**
	 * enabled when the selection holds a hardware SIO object.
	 */
	@Override
	public boolean canRun()
	{
		return SioViewHelper.hasSioHardware(wp.getSelection());
	}

	/**
	 * refreshes the selected SIO objects
	 */
	@Override
    public void run()
	{
		// Refreshing acts on every selected object, leaving the choice of which objects apply to
		// the helper.
		SioViewHelper.runCommandsOnSelectionAlt(wp.getSelection().getSelectedObjects());
	}

	/**
	 * gets the command handler identifying string.
	 */
	@Override
    public String getHandlerName()
	{
		return "RefreshSioObjects";
	}
}
