/*
 * Swing table model over a vector of timing items, in which each view column maps through
 * TimingColumns to a property id that picks which value of the row item is shown. The constructor
 * calls initColumns to build the column list, and subclasses override it to append columns. Widths
 * are measured from header and cell text only after measureTable has captured the table's font
 * metrics and spacing. Subclasses allocate the width array after the base constructor returns.
 */
package ui.views.timing.failingpaths;

import com.jidesoft.comparator.ObjectComparatorManager;

import java.awt.FontMetrics;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.timing.TimingItem;
import ui.data.timing.TimingPath;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.views.timing.ColumnComparatorContextProvider;
import ui.views.timing.table.model.TimingColumns;

public class PathTableModel extends AbstractTableModel {
	protected TimingColumns columnModel = new TimingColumns();
	protected Vector rows = new Vector();
	protected ViewContext view;
	protected String title;
	/**
	 * Stays null until measureTable runs; width updates do nothing while it is null.
	 */
	protected FontMetrics fontMetrics = null;
	protected int intercellWidth = 0;
	protected int failingIconWidth = 0;
	/**
	 * Indexed by view column and filled with -1 by subclasses; entries only ever grow.
	 */
	protected int[] columnWidths; 

	/** Lets subclasses add their optional extra columns. */
	protected boolean extended;

     //--- Constructors ---------------------------------------------
	public PathTableModel(ViewContext view, String title) {
		this(view, title, true);
	}
	
     public PathTableModel(ViewContext view, String title, boolean extended) {
		this.view = view;
		this.title = title;
		this.extended = extended;
		
		// Runs before any subclass constructor body, so overrides may use view, title and extended
		// but not state that a subclass sets later.
		initColumns();
		
		// Registers the natural string comparator for the natural-order context in JIDE's shared
		// comparator manager, and this repeats for every model built.
		ObjectComparatorManager.registerComparator(String.class, Strings.getNaturalComparator(), ColumnComparatorContextProvider.naturalOrderContext);
	}
	
	public void measureTable(ExtendedTable table) {
		fontMetrics = table.getFontMetrics(table.getFont());
		intercellWidth = table.getIntercellSpacing().width;
		failingIconWidth = HIcon.FAILING_PATH.getSmallIcon().getIconWidth();
	}
	
	
	//---  Methods -------------------------------------------------
	protected void initColumns() {
		columnModel.addDefaultColumn(1);
		columnModel.addDefaultColumn(5);
	}

	public int getColumnProperty(int column) {
		return columnModel.getColumnId(column);
	}
	
	public int toModelColumn(int viewColumn) {
		return columnModel.findColumnIndex(viewColumn);
	}
	
	 //--- AbstractTableModel methods ---------------------------------

	@Override
	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public String getColumnName(int column) {
		return columnModel.getColumnName(column);
	}
	
	@Override
	public Class getColumnClass(int column) {
		return columnModel.getColumnClass(column);
	}

	@Override
    public synchronized Object getValueAt(int row, int column) {
		int col = getColumnProperty(column);
		// Properties 15 and 16 are read through getValue with false and the rest through
		// getPropertyValue; updateColumnWidths uses the same split, so the measured text matches
		// what is shown.
		if (col == 15 || col == 16) {
			return ((TimingItem)rows.elementAt(row)).getValue(col, false); 
		} else {
		    return ((TimingItem)rows.elementAt(row)).getPropertyValue(col);
		}
	}

	
	//--- Methods for model access ---------------------------------
	public Selectable getSelectable(int row) {
		return (Selectable) rows.elementAt(row);
	}

	public Object getRowObject(int row) {
		return rows.elementAt(row);
	}

	/**
	 * Linear scan using the row's equals; returns -1 when the object is absent.
	 */
	public int indexOfObject(Object obj) {
		for (int i = 0; i < rows.size(); ++i) {
			if (((TimingItem)rows.get(i)).equals(obj))
				return i;
		}
		return -1;
	}
	
	public boolean isEmpty() {
		return rows.isEmpty();
	}
	
	//--- Methods for row management --------------------------------
	public synchronized void addRow(TimingItem row) {
		// Fires no table event, so the caller must notify listeners after adding; it shares the
		// model's lock with getValueAt.
		rows.add(row);
	}
	
	public void clear() {
		// Paths go to the floorplan while the rows are still held, before the vector is emptied;
		// no table event is fired here either.
		releaseFloorplanPaths();
		rows.clear();
	}

	public void releaseFloorplanPaths() {
		TimingItem item;
		for (Iterator iter = rows.iterator(); iter.hasNext(); ) {
			item = (TimingItem) iter.next();
			if (item instanceof TimingPath)
				view.getFloorplan().updatePath((TimingPath) item);
		}
	}

	public void removeRow(int rowIndex) {
		// Rows after rowIndex shift down by one, and only that single deleted index is reported to
		// listeners.
		rows.remove(rowIndex);
		
		fireTableRowsDeleted(rowIndex, rowIndex);
	}
	
	
	//--- Column width measurement ----------------------------------
	protected void updateColumnWidth(int column, String text) {
		if (fontMetrics != null) {
		    int w = fontMetrics.stringWidth(columnModel.getColumnName(column));
		    // For example, a header of 40, a cell of 60 and spacing of 1 give 62 pixels; a
		    // property-1 column with a 16-pixel icon gets 80.
		    w = Math.max(fontMetrics.stringWidth(text), w) + (2 * intercellWidth);
		    // the column with property 1 also shows the failing path icon
		    if (getColumnProperty(column) == 1)
		        w += failingIconWidth + (2 * intercellWidth);
		    // Keeping the maximum means a column never shrinks, and any measurement beats the
		    // initial -1.
		    columnWidths[column] = Math.max(columnWidths[column], w);
		}
	}
	
	protected void updateColumnWidths() {
		TimingItem row;
		int col;
		Object obj;
		// Visits every row and column, skipping null rows and null values.
		for (int i = 0; i < getRowCount(); ++i) {
			for (int j = 0; j < getColumnCount(); ++j) {
				col = getColumnProperty(j);
				row = (TimingItem) rows.elementAt(i);
				if (row != null) {
					if (col == 15 || col == 16) {
					    obj = row.getValue(col, false);
					    if (obj != null) {
					    	updateColumnWidth(j, obj.toString());
					    }
					}else{
				        obj = row.getPropertyValue(col);
				        if (obj != null) 
					        updateColumnWidth(j, obj.toString()); 
					}
				}
			}
		}
	}
}
