package ui.views.sio.actions;

import java.awt.MouseInfo;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.SioLinkIter;
import ui.data.labtools.siolink.SioManager;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.link.tree.SioViewHelper;

/**
 * Used to create and show a popup menu of SIO links for which a scan can be
 * created. When selected, the Link that was selected is also
 * added to the selection.
 */
public class PreCreateSioScanCommand extends ViewCommand
{

	/**
	 * gets an instance of this command.
	 */
	public PreCreateSioScanCommand(ViewContext2 wp)
	{
		super(wp);
	}

	@Override
    public boolean canRun()
	{
		return canShow();
	}

	@Override
    public boolean canShow()
	{
		return true;
	}

	@Override
    public void run()
	{
		// Refuses to offer new scans while any scan runs, showing the in-progress notice in place
		// of the menu.
		if(SioManager.hasRunningScan() )
		{
			SioViewHelper.showScanInProgress(wp);
			return;
		}

		//create the popup menu of links

		JPopupMenu jPopupMenu = new ContextMenu();
		Collection itemGroup = createSioLinkItems(wp);
		MenuItem menuItem;
		for (Iterator iter = itemGroup.iterator(); iter.hasNext(); )
		{
			menuItem = (MenuItem)iter.next();
			jPopupMenu.add(menuItem);
		}
        Point pointerLocation = MouseInfo.getPointerInfo().getLocation();
        // The pointer is read in screen coordinates and must be converted to the frame's
        // coordinates before showing the popup relative to that frame.
        SwingUtilities.convertPointFromScreen(pointerLocation, wp.getTopLevelFrame());
		// The ten-pixel offset places the menu just below and right of the pointer, e.g. a pointer
		// at (200, 150) opens it at (210, 160).
		jPopupMenu.show(wp.getTopLevelFrame(), pointerLocation.x+10, pointerLocation.y+10);
	}

	/**
	 * Builds one menu item per SIO link; a null context gives an empty list, and with no links the
	 * popup shown is empty.
	 */
	static public Collection createSioLinkItems(ViewContext2 context)
	{
		ArrayList items = new ArrayList();

		if (context == null)
		{
			return items;
		}

		Link link;
		for (SioLinkIter iter = SioManager.createLinkIter(); iter.hasNext(); )
		{
			link = iter.nextLink();
			//add a menu item that creates a scan for the link.
			MenuItem menuItem = new MenuItem(link.getName(),
				HIcon.HARDWARE_SIO_LINK, ((HResource)null));
			// Each item keeps its own link, so picking it selects that link before the create
			// command runs.
			menuItem.addActionListener(new CreateSioScanListener(context, link));
			items.add(menuItem);
		}
		return items;
	}

	/**
	 * gets the command handler identifying string.
	 */
	@Override
    public String getHandlerName()
	{
		return "PreCreateSioScan";
	}
}
