/*
 * Table used by HistogramTablePanel; it holds the panel so that each column's
 * HistogramCellRenderer can reach the panel's view. After auto-resizing, any of the name, source
 * clock and destination clock columns wider than 350 pixels gets a preferred width of 300.
 */
package ui.views.axis;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;

class HistogramTable extends ExtendedTable {
	final HistogramTablePanel panel;
	
	HistogramTable(HistogramTablePanel panel, HResource resource) {
		super(resource);
		this.panel = panel;
	}
	
    // limit the width of the wide text columns
    @Override
    public void autoResized() {
    	List cols = new ArrayList();
        cols.add(HTableUtils.findTableColumn(this, HistogramTableModel.COL_NAME));
	    cols.add(HTableUtils.findTableColumn(this, HistogramTableModel.COL_SOURCE_CLOCK));
	    cols.add(HTableUtils.findTableColumn(this, HistogramTableModel.COL_DEST_CLOCK));		
  	    for (Iterator iter = cols.iterator(); iter.hasNext();) {
  	    	TableColumn col = (TableColumn)iter.next();
  	    	if ((col != null) && (col.getWidth() > 350))
  	    		col.setPreferredWidth(300);
  	    }
    }
    
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int col) {
    	// Every column gets a HistogramCellRenderer, though only the name column shows icons
    	// through it.
    	return new HistogramCellRenderer(this, panel);
    }

}
