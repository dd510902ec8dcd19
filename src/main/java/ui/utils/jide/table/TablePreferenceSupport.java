/*
 * Saves and restores a JTable's column layout as a string preference stored under prefKey, and
 * keeps its listeners attached as the table's header and column model are replaced. The layout is
 * saved when a column is added or removed, and when HeaderMouseHandler sees a left-button release
 * on the header. That handler also sets storePending, so the next rememberColumnList call copies
 * the given list into a static map keyed by prefKey; recallColumnList returns a copy of it.
 * loadTableColumnPreference raises prefLoading while it applies the stored layout, and saves are
 * skipped in the meantime.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.TableUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import ui.frmwork.Preferences;
import ui.utils.Strings;

/**
 * Manages several things associated with JTable preferences. This can be used
 * directly on any table to save and restore its column layout when the user
 * manipulates the headers or columns.
 */
public class TablePreferenceSupport 
implements PropertyChangeListener, TableColumnModelListener
{
    protected HeaderMouseHandler headerListener;
    protected JTable table;
    protected String prefKey;
    protected boolean prefLoading;
    /**
     * Because this map is static, lists last for the whole session across instances, and instances
     * with the same prefKey share and overwrite one entry.
     */
    private static HashMap savedColumnLists = new HashMap();
    /**
     * HeaderMouseHandler sets this after a header release and rememberColumnList clears it, so at
     * most one list is stored per header interaction.
     */
    boolean storePending = false;
    
    public TablePreferenceSupport(JTable _table, String _prefKey) 
    {
        prefLoading = false;
    	setTable(_table, _prefKey);
    }
    
    protected void setTable(JTable _table, String _prefKey) 
    {
        if (_table == null)
        	throw new IllegalArgumentException("Constructing TablePreferenceSupport with null");
        // Passing the same table again returns early and leaves the prefKey and listeners
        // unchanged.
        if (table == _table) return;
        
        // Listeners are detached from the previous table so it no longer triggers saves under this
        // instance's prefKey.
        if (table != null) 
        {
            if (table.getTableHeader() != null)
                table.getTableHeader().removeMouseListener(getHeaderListener());
            if (table.getColumnModel() != null)
                table.getColumnModel().removeColumnModelListener(this);
        	table.removePropertyChangeListener("model", this);
        	table.removePropertyChangeListener("columnModel", this);
        	table.removePropertyChangeListener("tableHeader", this);
        }
        table = _table;
        // With auto-resize off, the table keeps column widths as set instead of redistributing
        // them to fit its width.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        setPrefKey(_prefKey);
        setPrefLoading(false);

        if (table.getTableHeader() != null) 
        {
            HeaderMouseHandler th = getHeaderListener();
            // Removing before adding keeps the single handler from being registered twice, which
            // would save twice per release.
            table.getTableHeader().removeMouseListener(th);
            table.getTableHeader().addMouseListener(th);
        }
        if (table.getColumnModel() != null) 
        	table.getColumnModel().addColumnModelListener(this);
    	table.addPropertyChangeListener("model", this);
    	table.addPropertyChangeListener("columnModel", this);
    	table.addPropertyChangeListener("tableHeader", this);
    }
    
    public void setPrefKey(String _prefKey)
    {
    	prefKey = _prefKey;
    }
    
    private HeaderMouseHandler getHeaderListener() 
    {
        // The handler is created lazily, and the same object is always returned, which is what
        // lets the remove-then-add calls match.
        if (headerListener == null) 
            headerListener = new HeaderMouseHandler(this);
        return headerListener;
    }
    
    public void setPrefLoading(boolean v) { prefLoading = v; }
    
    public boolean isPrefLoading() { return prefLoading; }

    public boolean hasTableColumnPreference() 
    {
        // Returns true only when both the key and the stored value pass Strings.isValid.
        if (Strings.isValid(prefKey)) 
        {
            String pref = Preferences.getInstance().getPreference(prefKey, (String) null);
            return Strings.isValid(pref);
        }
        return false;
    }
    
    public void saveTableColumnPreference() 
    {
        // Saves are suppressed while a load applies a layout, so column-model events raised by the
        // load do not write a half-applied layout back.
        if (!prefLoading) 
        {
            if (Strings.isValid(prefKey)) 
            {
                // The JIDE utility encodes the current column layout as a string.
                String pref = TableUtils.getTablePreferenceByName(table);
                Preferences.getInstance().setPreference(prefKey, pref);
            }
        }
    }
    
    /**
     * Load the table column preference
     */
    public boolean loadTableColumnPreference() 
    {
    	// The result stays false when there is no valid key or stored value; otherwise it is
    	// whatever setTablePreferenceByName reports.
    	boolean okay = false;
        if (Strings.isValid(prefKey)) 
        {
            String pref = Preferences.getInstance().getPreference(prefKey, (String) null);
            if (Strings.isValid(pref)) 
            {
            	setPrefLoading(true);
            	okay = TableUtils.setTablePreferenceByName(table, pref);
            	setPrefLoading(false);
            }
        }
        return okay;
    }
    
    /**
     * Holds the column list internally for this session, if a store is pending.
     */
    public void rememberColumnList(java.util.List cols)
    {
    	// Calls made without a pending header interaction are ignored, so they cannot overwrite
    	// the stored session list.
    	if (storePending)
    	{
    		ArrayList<String> holder = new ArrayList<String>();
    		// The list is copied, so later changes to the caller's list do not affect the stored
    		// one.
    		holder.addAll(cols);
    		savedColumnLists.put(prefKey,  holder);
    		storePending = false;
    	}
    }

    /*
     * Get a list of columns already selected previously this session. This
     * avoids going all the way back to preferences, but here we have no
     * way of knowing whether it is accurate.  We just return whatever was
     * the last one that we stored, if any.
     */
    public java.util.List recallColumnList()
    {
    	if (savedColumnLists.containsKey(prefKey))
    	{
    		// The caller gets a fresh copy it may modify. The method returns null when nothing is
    		// stored for prefKey.
    		java.util.List newHolder = new ArrayList();
    		newHolder.addAll((java.util.List)savedColumnLists.get(prefKey));
    		return newHolder;
    	}
    	return null;
    }

    public void columnAdded(TableColumnModelEvent event)
    {
    	saveTableColumnPreference();
    }

    public void columnRemoved(TableColumnModelEvent event)
    {
    	saveTableColumnPreference();
    }

    /**
     * Moves and width changes are not saved here; a header drag ends with a mouse release, which
     * HeaderMouseHandler saves.
     */
    public void columnMoved(TableColumnModelEvent event) { }

    public void columnMarginChanged(ChangeEvent event) { }

    public void columnSelectionChanged(ListSelectionEvent event) { }
    
    public void propertyChange(PropertyChangeEvent evt) 
    {
		String pn = evt.getPropertyName();
		if ("columnModel".equals(pn)) 
		{
			// When the column model is swapped, this listener moves to the new model so column
			// adds and removes keep triggering saves.
			if (evt.getOldValue() instanceof TableColumnModel)
				((TableColumnModel)evt.getOldValue()).
						removeColumnModelListener(this);
			if (evt.getNewValue() instanceof TableColumnModel)
				((TableColumnModel)evt.getNewValue()).
						addColumnModelListener(this);
			JTableHeader head = table.getTableHeader();
			if (head != null) 
			{
				// The header handler is re-registered with remove-then-add, so it ends up attached
				// exactly once to the current header.
				HeaderMouseHandler th = getHeaderListener();
				head.removeMouseListener(th);
				head.addMouseListener(th);
			}
		} 
		else if ("tableHeader".equals(pn)) 
		{
			// If the same header is reported again, there is nothing to move.
			if (evt.getOldValue() == evt.getNewValue()) return;
			
			HeaderMouseHandler th = getHeaderListener();
			if (evt.getOldValue() instanceof JTableHeader)
				((JTableHeader)evt.getOldValue()).removeMouseListener(th);
			if (evt.getNewValue() instanceof JTableHeader)
				((JTableHeader)evt.getNewValue()).addMouseListener(th);
		}
	}
}
