package ui.views.timing.summary3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;

/**
 * Shows a popup menu with an item allowing export of the table values to a spreadsheet.
 */
class TableExportPopupListener extends MouseAdapter {

	final CheckTimingTable table;

	/**
	 * Listens for mouse-clicks on table of timing data.
	 *
	 * @param t the timing data table object.
	 */
	TableExportPopupListener(CheckTimingTable t) {
		table = t;
	}
	
	@Override
	public void mousePressed(final MouseEvent event) {
		
        // Only the right button opens the menu, and the selection is moved to the clicked row
        // first.
        if (SwingUtilities.isRightMouseButton(event)) {
        	
	    	// Ensure the row we are acting upon is selected
	    	table.adjustActiveSelection(event);

            // Build up the popup menu and associated items
            JPopupMenu popupMenu = new ContextMenu();

            String exportToSSItem = "Export to Spreadsheet";
            // The frame comes from the owning tab through the panel, so the panel needs its parent
            // tab set.
            popupMenu.add(new MenuItem(HTableUtils.getExportToSpreadSheetAction(
				table.owner.parentTab.m_baseTab.getTopLevelFrame(),
            	table.owner.table),ResourceStrings.CheckTimingSectionPanel_EXPORT_TO_SPREADSHEET));  

            // pop it up
            SwingUtils.showPopup(popupMenu, event);
        }
	}
}
