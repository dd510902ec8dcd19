/*
 * Saves a table's column layout when the left mouse button is released over an enabled table
 * header, then flags a pending store so the owner's next rememberColumnList call records a column
 * list. Consumed events, other buttons and Control-clicks on macOS are ignored.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.AutoFilterTableHeader;
import com.jidesoft.utils.SystemInfo;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.JTableHeader;

class HeaderMouseHandler extends MouseInputAdapter 
{
	final TablePreferenceSupport owner;
	
	HeaderMouseHandler(TablePreferenceSupport _owner)
	{
		owner = _owner;
	}

	public void mouseReleased(MouseEvent e) 
    {
        if (e.isConsumed()) 
            return;
        if (!SwingUtilities.isLeftMouseButton(e)) 
            return;
        // On macOS a Control-click acts as a right click, so it is not treated as a layout change.
        if (SystemInfo.isMacOSX() && e.isControlDown()) 
            return;
        if (!(e.getSource() instanceof JTableHeader)) 
            return;
        
        JTableHeader th = (JTableHeader)e.getSource();
        if (!th.getTable().isEnabled()) return;

        // Headers with auto-filtering enabled are skipped, so releases there do not save the
        // layout.
        if (th instanceof AutoFilterTableHeader 
        && ((AutoFilterTableHeader)th).isAutoFilterEnabled()) return;
        
        owner.saveTableColumnPreference();
        owner.storePending = true;
    }
}
