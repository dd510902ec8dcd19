/*
 * Table model that flattens a list of HistogramBin objects into rows: members of the first
 * non-null bin come first, then those of the next, so a row number is an offset into that
 * concatenation. A row cache holds one slot per member, each null until getRowId resolves the
 * endpoint id and stores it, so the cache must be rebuilt whenever the bins change. Cell values
 * are read from the TimingGraph by that id. reset, setIds, setTiming and clear replace or empty
 * the bins and fire a structure change.
 */
package ui.views.axis;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.timing.TimingGraph;
import ui.views.ViewContext2;

public class HistogramTableModel extends AbstractTableModel {
	/**
	 * Column indices shared with HistogramTable, HistogramCellRenderer and the panel; COL_COUNT is
	 * the column total that getColumnCount returns.
	 */
	public static int COL_NAME         = 0;
	public static int COL_SLACK        = 1;
	public static int COL_TYPE         = 2;
	public static int COL_GROUP        = 3;
	public static int COL_CORNER       = 4;
	public static int COL_SOURCE_CLOCK = 5;
	public static int COL_DEST_CLOCK   = 6;
	public static int COL_COUNT        = 7;
	
	protected ViewContext2 tab;
	protected ArrayList bins; // of HistogramBin
	protected TimingGraph timing;
	protected ArrayList rowCache; // elements are of Integer: the id of the row's endpoint or null (if the id is not known yet)
	
    public HistogramTableModel(ViewContext2 tab, TimingGraph timing, int nNSD, ArrayList bins) {
		this.tab = tab;
		this.timing = timing;
		// bins must be non-null at construction, since setBins(null) only empties a list the model
		// already holds.
		setBins(bins);
		assert(this.bins != null) : "Creating histogram model without bar data is not allowed";
	}
    
    private void setBins(ArrayList bins) {
    	// A null argument empties the held list in place; because that list is the one the caller
    	// passed in, the caller's list is emptied too.
    	if (bins == null)
    		this.bins.clear();
    	else 
    		this.bins = bins;
    	
    	rebuildRowCache();
    }
    
    private void rebuildRowCache() {
    	// Sizes the cache to the total member count and resets every slot to null, so ids cached
    	// for an old bin layout are never reused.
    	int nRows = countRows();
    	if (rowCache == null)
    		rowCache = new ArrayList(nRows);
    	else {
    		rowCache.clear();
    		rowCache.ensureCapacity(nRows);
    	}
    	for (int i = 0; i < nRows; i++) {
    		rowCache.add(null);
    	}
    }
	
	private int countRows() {
		int nRows = 0;
		for (Iterator iter = this.bins.iterator(); iter.hasNext();) {
			HistogramBin bin = (HistogramBin) iter.next();
			if (bin != null) 
				nRows += bin.size();
		}
		return nRows;
    }
	
    /**
     * Maps a row number to the id of the corresponding endpoint.
     *  
     * @param nRow row number to map
     * @return id of the endpoint
     */
    public Integer getRowId(int nRow) {
    	Integer nRowId = null;
    	// Out-of-range rows yield null. A null slot is filled by findRowId and stored back; if the
    	// search also yields null, the slot stays null and is searched again on the next call.
    	if ((nRow >= 0) && (nRow < rowCache.size())) {
    		Object o = rowCache.get(nRow);
    		nRowId = (o != null) ? (Integer)o : findRowId(nRow);
    		rowCache.set(nRow, nRowId);
    	}
    	return nRowId;
    }
    
    private Integer findRowId(int nRow) {
    	int i = 0;
    	Integer nId = null;
    	HistogramBin bin, theBin = null;
        int nCand = 0;
        // Example: with bins of sizes 3 and 2 and row 4, the first bin is skipped with i at 3, and
        // member 1 of the second bin is returned.
        for (Iterator iter = bins.iterator(); iter.hasNext();) {
              	bin = (HistogramBin) iter.next();
              	if (bin != null) {
              		if (nRow >= i) {
              			int n = nRow - i;
              			int nBinSize = bin.size();
              			if (n < nBinSize) {
              				nId = bin.getMember(n);
              				break;
              			}
              			else 
              				i += nBinSize;
              		}
              	}
        }
        
        return nId;
    }
    
    /**
     * Finds the row where an endpoint occurs.
     *  
     * @param endpoint id of a timing endpoint
     * @return int row number. Returns -1 if the endpoints is not in the table.
     */
    public int rowOf(Integer endpoint) {
    	int i = 0;
    	for (Iterator iter = bins.iterator(); iter.hasNext();) {
    		HistogramBin bin = (HistogramBin)iter.next();
    		if (bin != null) {
    			// indexOf uses Integer.equals, so an id held in several bins maps to its first
    			// row.
    			int n = bin.getMembers().indexOf(endpoint);
    			if (n >= 0) {
    				return i + n;
    			}
    			else
    				i += bin.size();
    		}
    	}
    	return -1;
    }
    
	public Selectable getSelectable(int nRow) {
		Selectable sel = null;
		Integer nId = getRowId(nRow);
		if (nId != null && (timing != null)) {
			sel = timing.getSelectable(nId);
		}
		return sel;
	}
	
	///////////////////////////////// implementation of AbstractTableModel interface ///////////////////////////////////
	
	@Override
	public int getRowCount() {
		// The row count is the cache size, which is why every bin change must go through setBins
		// or rebuildRowCache.
		return rowCache.size();
	}
	
	@Override
	public int getColumnCount() {
		return COL_COUNT;
	}
	
	@Override
	public synchronized Object getValueAt(int row, int column) {
		Integer id = getRowId(row);
		Object v = null;
		if (id != null && (timing != null)) {
			// Slack is boxed as a Double to match getColumnClass; any other column index gives
			// null.
			if (column == COL_NAME) 
				v = timing.getEndpointName(id);
			else if (column == COL_SLACK) 
				v = (double) timing.getSlack(id);
		  	else if (column == COL_TYPE) 
	    		v = timing.getType(id);
	    	else if (column == COL_GROUP) 
	    		v = timing.getGroup(id);
		    else if (column == COL_CORNER) 
	    		v = timing.getCorner(id);
		    else if (column == COL_SOURCE_CLOCK) 
		    	v = timing.getSourceClock(id);
		    else if (column == COL_DEST_CLOCK) 
		    	v = timing.getDestinationClock(id);
		}
		return v;
	}
	
	@Override
	public String getColumnName(int column) {
		if (column == COL_NAME)
			return "Name";
		else if (column == COL_SLACK)
			return "Slack";
		else if (column == COL_TYPE)
			return "Type";
		else if (column == COL_GROUP)
			return "Group";
		else if (column == COL_CORNER)
			return "Corner";
		else if (column == COL_SOURCE_CLOCK)
			return "Source Clock";
		else if (column == COL_DEST_CLOCK)
			return "Destination Clock";
		return "";
	}
	
	@Override
	public Class getColumnClass(int column) {
		if (column == COL_NAME)
			return String.class;
		else if (column == COL_SLACK)
			return Double.class;
  		return String.class;
	}
	
	
	//// other public methods ////////////////////////////////////////////////////////////////////////////
  	public boolean isEmpty() {
  		return (getRowCount() == 0);
  	}
  	
  	/**
  	 * The row cache is rebuilt after the member is removed, so getRowCount and cached ids stay
  	 * in step with the bins.
  	 */
  	public void removeRow(int n) {
		int t = 0;
		int nRemoved = -1;
		// Walks the bins the same way as findRowId; a row past the last bin removes nothing and
		// fires no event.
		for (int i = 0, nSize = bins.size(); i < nSize; ++i) {
            HistogramBin bin = (HistogramBin)bins.get(i);
            if (bin != null) {
            	if (n >= t) {
            		int m = n - t;
            		int nBinLength = bin.size();
            		if (m < nBinLength) {
            			bin.removeMember(m);
            			rebuildRowCache();
            			fireTableRowsDeleted(n, n);
            			return;
            		}
            		else 
            			t += nBinLength;
            	}
            }
		}
  	}
  	
    public void clear() {
  		timing = null;
  		setBins(null);
        fireTableStructureChanged();
  	}
  	
  	public TimingGraph getTiming() {
  		return timing;
  	}
  	
  	public void setTiming(TimingGraph timing) {
  		// A new timing graph also empties the current bins, so the table has no rows until reset
  		// or setIds supplies new ones.
  		this.timing = timing;
  		setBins(null);
        fireTableStructureChanged();
  	}
    
  	/**
  	 * Re-loads table data.
  	 * 
  	 * @param timing timing graph which contains ids to add to the model
  	 * @param bins the histogram bins to show
  	 */
  	public synchronized void reset(TimingGraph timing, ArrayList bins) {
  		// clear() empties the old bins list before the new one is installed, so passing the list
  		// the model already holds leaves the table empty. clear also fires its own structure
  		// change.
  		clear();
  		
  		this.timing = timing;
        
  		setBins(bins);
        
        fireTableStructureChanged();
  	}
    
  	public synchronized void setIds(Iterator iter) {
  		// All ids go into one bin keyed 0, so rows follow the iterator's order; each element must
  		// be an Integer.
  		HistogramBin theBin = new HistogramBin(Integer.valueOf(0));
		while (iter.hasNext()) {
			Integer integer = (Integer) iter.next();
			theBin.addMember(integer);
		}
  		ArrayList a = new ArrayList(1);
  		a.add(theBin);
  		setBins(a);
        fireTableStructureChanged();
  	}
  	
  	
}
