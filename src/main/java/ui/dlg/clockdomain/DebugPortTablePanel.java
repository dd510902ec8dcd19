/*
 * Selectable panel that shows debug ports in a DebugPortJideTable backed by DebugPortTableModel2.
 * removeObjects replaces the table contents with the ports from the iterator, and getObject maps a
 * row index straight into the model's list. Both createTable and createTableView build the same
 * table type and store it in the inherited table field. The popup offers a properties item for the
 * selected objects.
 */
package ui.dlg.clockdomain;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.data.Selectable;
import ui.dlg.common.SelectablePanel;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;

public class DebugPortTablePanel extends SelectablePanel {
    public static final int COL_NAME = 0;
    public static final int COL_WIDTH = 1;
    public static final int COL_DIRECTION = 2;
    public static final int COL_COUNT = 3;

    private DebugPortTableModel2 portModel;
    
    /**
    * creates the panel 
    */
    public DebugPortTablePanel(ViewContext2 vc) {
        super(vc, true, ResourceStrings.DebugPortTablePanel_DEBUG_PORT_TABLE);
        String title = "Debug Port Table";
        portModel = new DebugPortTableModel2();
        setModel(portModel);
    }
    
    @Override
    protected ExtendedTable createTableView() {
    	table = new DebugPortJideTable(this, getResource());
    	return table;
    }
    
    @Override
    public String getName() {
    	return "Debug Ports";
    }
    
    @Override
    public void removeObjects(Iterator netIter)
    {
        // Despite the method name, this replaces every row with the ports the iterator yields.
        portModel.setRowsFromIterator(netIter);
    }

    @Override
    public Selectable getObject(int row) {
        // Indexes the model's row list directly by the given row number.
        return (Selectable)portModel.rows.get(row);
    }

    @Override
    protected void initPopup(JPopupMenu menu)
    {
        menu.add(new SelectionMenu(view, getSelectedModelObjects()).createPropertiesItem());
    }
    
	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
}
