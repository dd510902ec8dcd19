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
 * Used to create and show a popup menu of SIO links for which a sweep can be
 * created. When selected, the Link that was selected is also
 * added to the selection.
 */
public class PreCreateSioSweepCommand extends ViewCommand
{

	/**
	 * gets an instance of this command.
	 */
	public PreCreateSioSweepCommand(ViewContext2 wp)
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
		// Sweeps are blocked while any scan is running, the same rule the scan menu uses.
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
        // Pointer coordinates are converted from screen to frame space, then offset by ten pixels
        // so the menu opens beside the cursor.
        Point pointerLocation = MouseInfo.getPointerInfo().getLocation();
        SwingUtilities.convertPointFromScreen(pointerLocation, wp.getTopLevelFrame());
		jPopupMenu.show(wp.getTopLevelFrame(), pointerLocation.x+10, pointerLocation.y+10);
	}

	/**
	 * One item per SIO link, each bound to a sweep listener for that link; a null context yields
	 * an empty list.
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
			//add a menu item that creates a sweep for the link.
			MenuItem menuItem = new MenuItem(link.getName(),
				HIcon.HARDWARE_SIO_LINK, ((HResource)null));
			menuItem.addActionListener(new CreateSioSweepListener(context, link));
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
		return "PreCreateSioSweep";
	}
}
