/*
 * Variant of AddConfigMemAction for the PROGRAM_DEBUG design task. Instead of adding configuration
 * memory directly, it pops up a menu of devices that have none near the mouse pointer, and picking
 * an item goes through ConfigMemDeviceListener. It is enabled on the tab only when the inherited
 * canRun finds an eligible device.
 */
package ui.views.programming;

import java.awt.MouseInfo;
import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.views.ViewContext2;
import ui.views.save.DesignTask;

public class ProgramDebugMenuAction extends AddConfigMemAction {

	public ProgramDebugMenuAction(ViewContext2 context) {
		super(context);
	}

	@Override
	public boolean isAvailableFor(DesignTask task) {
		return task.equals(DesignTask.PROGRAM_DEBUG);
	}

	@Override
	public boolean canRunOnTab(DesignTask task) {
		return canRun();
	}

	public void run() {
		JPopupMenu popUp = new ContextMenu();
		Collection items = createDeviceMenuItems(context);
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			popUp.add((MenuItem) iter.next());
		}
		Point loc = MouseInfo.getPointerInfo().getLocation();
		// Opens a popup relative to the frame at the current location +10,10
		SwingUtilities.convertPointFromScreen(loc,context.getTopLevelFrame());
		popUp.show(context.getTopLevelFrame(),loc.x+10,loc.y+10);
	}

}
