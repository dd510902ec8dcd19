package ui.dlg.common.selectablepanel;

import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TreeTableModel;

import java.awt.dnd.DropTargetDragEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ui.MainDockableBarHolder;
import ui.data.Selectable;
import ui.data.ahier.Netlist;
import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * Tree-table panel that keeps a map from each Selectable to its row, so lookups, visibility and
 * scrolling avoid scanning the model.
 */
public abstract class SelectableTreeTablePanel extends AbstractSelectableTablePanel {
	
	// ******************************************
	// * Constructors
	// ******************************************

	/**
	 * Constructs a selectable tree table panel
	 * @param bar the parent bar holding the panel
	 */
	public SelectableTreeTablePanel(MainDockableBarHolder bar, HResource resource) {
		super(bar, resource);
	}
	
	/**
	 * Constructs a selectable tree table panel
	 * @param bar the parent bar holding the panel
	 */
	public SelectableTreeTablePanel(MainDockableBarHolder bar, boolean hasCustomizableHeader, HResource resource) {
		super(bar, hasCustomizableHeader, false, resource);
	}
	
	/**
	 * Constructs a selectable tree table panel
	 * @param bar the parent bar holding the panel
	 */
	public SelectableTreeTablePanel(MainDockableBarHolder bar, boolean hasCustomizableHeader, boolean syncColumns, HResource resource) {
		super(bar, hasCustomizableHeader, syncColumns, resource);
	}
	
	// ******************************************
	// * Utility Methods
	// ******************************************	
	
	public void initTable(final Netlist netlist, final Iterator i) {}
	
	public void sizeAllColumns() {
		m_treeTable.sizeAllColumns();
	}
	
	/**
	 * Sets the model for the table
	 * @param model the tree table model to set
	 */
	protected void setModel(HTreeTableModel model) {
		// The field is assigned before the table gets the model, because rebuildObjectMap reads
		// m_treeTableModel.
		m_treeTableModel = model;
		m_treeTable.setModel(model);
		// The map is null only after cleanup, so in that case no mapping is rebuilt.
		if (m_objectMap != null)
			rebuildObjectMap();
		initColumnChooser(m_treeTable.getModel());
		listenToFilterableTableModel();
	}

	private void rebuildObjectMap() {
		clearObjectMap();
		
		// Passing true asks the model for all rows, so children of collapsed rows are mapped too.
		List<HTreeTableRow> rows = m_treeTableModel.getRows(true);
		for(HTreeTableRow row : rows) {
			Selectable s = row.getSelectable();
			// Rows without a Selectable stay out of the map; getRow can never find them.
			if (s != null)
				m_objectMap.put(s, row);
		}
	}
	
	/**
	 * Clears the object to row map
	 */
	protected void clearObjectMap() {
		m_objectMap.clear();
	}
	
	/**
	 * Indicates whether the specified class should be filtered (i.e., not used to generate editors)
	 * Overrides to return true if it is or extends HTreeTableRow
	 * @param c the class to check
	 * @return true to filter the class and not generate an editor, else false
	 */
	public boolean isFixedColumn(Class c) {
		// Walks up the superclass chain, so any subclass of HTreeTableRow counts as fixed, not
		// only the class itself.
		Class sClass = c;
		while (sClass != null) {
			if (sClass.equals(HTreeTableRow.class))
				return true;
			sClass = sClass.getSuperclass();
		}
		return super.isFixedColumn(c);
	}
	
	/**
	 * Adds a row to the table
	 * @param parent the parent of the row
	 * @param row the row to add
	 */
	protected void addRow(HTreeTableRow parent, HTreeTableRow row) {
		addRow(parent, row, false);
	}
	
	/**
	 * Adds a row to the table
	 * @param parent the parent of the row
	 * @param row the row to add
	 * @param silently set adjusting on parent if true
	 */
	protected void addRow(HTreeTableRow parent, HTreeTableRow row, boolean silently) {
		addRow(parent, row, null, silently);
	}
	
	/**
	 * Adds a row to the table
	 * @param parent the parent of the row
	 * @param row the row to add
	 * @param index the index to add the row at 
	 */
	protected void addRow(HTreeTableRow parent, HTreeTableRow row, Integer index) {
		addRow(parent, row, index, false);
	}
	
	/**
	 * Adds a row to the table
	 * @param row the row to add
	 * @param index the index to add the row at
	 * @param suppressEvent do not fire event
	 */
	protected void addRow(HTreeTableRow row, Integer index, boolean suppressEvent) {
		// Unlike the other overloads, index must not be null here, because it is unboxed directly.
		m_treeTableModel.addRow(index.intValue(), row, suppressEvent);
		if ((m_objectMap != null) && (row.getSelectable() != null)) {
			m_objectMap.put(row.getSelectable(), row);
		}
	}
	
	/**
	 * Adds a row to the table
	 * @param parent the parent of the row, or null to add at the top level
	 * @param row the row to add
	 * @param index the index to add the row at
	 * @param silently set adjusting on parent if true
	 */
	protected void addRow(HTreeTableRow parent, HTreeTableRow row, Integer index, boolean silently) {
		if (parent != null) {
			// A null index appends the row after the parent's existing children.
			if (index == null)
				index = parent.getChildren().size();
			// The old adjusting flag is restored rather than reset to false, so an outer silent
			// operation on the same parent keeps its state.
			boolean oldAdjusting = parent.isAdjusting();
			if (silently)
				parent.setAdjusting(true);
			m_treeTableModel.addRow(parent, index.intValue(), row);
			if (silently)
				parent.setAdjusting(oldAdjusting);
		} else {
			// At the top level the index is ignored and the row is appended.
			m_treeTableModel.addRow(row);
		}
		// A second row with the same Selectable replaces the first in the map, so only the later
		// row is found by getRow.
		if ((m_objectMap != null) && (row.getSelectable() != null)) {
			m_objectMap.put(row.getSelectable(), row);
		}
	}
	
	/**
	 * Removes the row and its whole subtree from the map, so no lookup can return a row that has
	 * left the model.
	 */
	private void unmapRow(HTreeTableRow row) {
		if (row.getSelectable() != null)
			m_objectMap.remove(row.getSelectable());
		for (HTreeTableRow child : (List<HTreeTableRow>)row.getChildren())
			unmapRow(child);
	}

	/**
	 * Removes a row from the table
	 * @param row the row to remove
	 */
	public void removeRow(HTreeTableRow row) {
		if (row != null) {
			// Unmapping runs first, while the row's children are still reachable through
			// getChildren.
			unmapRow(row);
			m_treeTableModel.removeRow(row);
		}
	}
	
	/**
	 * Removes a children rows from the table
	 * Clears the object->row map first if present, then removes
	 * @param row the row to remove
	 */
	protected void removeChildRows(HTreeTableRow row) {
		if (row != null) {
			for (HTreeTableRow child : (List<HTreeTableRow>)row.getChildren())
				unmapRow(child);
			m_treeTableModel.removeChildRows(row);
		}
	}
	
	/**
	 * Gets the row index of a selectable
	 * @param selectable the selectable to find
	 * @return the index of the row if it exists or -1 if it doesn't or null if no object
	 */
	public Integer getRowIndex(Selectable selectable) {
		HTreeTableRow row = getRow(selectable);
		// Returns -1 rather than null when the object is unknown, so a caller that checks for null
		// will still pass on an unmapped object.
		return (row == null) ? -1 : m_treeTable.getRowIndex(row);
	}
	
	/**
	 * Indicates whether the specified object is in the table
	 * @param s the object to check
	 * @return true if in table, else false
	 */
	public boolean contains(Selectable s) {
		// Unlike getRow, this does not guard against a null map and throws after cleanup.
		return (m_objectMap.get(s) != null);
	}
	
	/**
	 * Gets the tree table row that points to the specified object
	 * @param s the object
	 * @return the row or null if it doesn't exist
	 */
	public HTreeTableRow getRow(Selectable s) {
		return (m_objectMap != null) ? (HTreeTableRow)m_objectMap.get(s) : null;
	}
	
	/**
	 * Ensures that an object is visible in the table (expands appropriate nodes as necessary)
	 * @param o the selectable to make visible
	 */
	public void makeVisible(Selectable o) {
		HTreeTableRow row = getRow(o);
		if (row != null)
			m_treeTable.makeVisible(row);
	}
	
	/**
	 * Finds the row holding the specified selectable by scanning all rows of the model
	 * instead of using the object map
	 * @param o the selectable to find
	 * @return the row or null if none holds the selectable
	 */
	public Object forceFindRow(Selectable o) {
		// Scans every row, including collapsed ones, and compares with equals, so it still works
		// when the map is out of date. A null argument matches the first row that has no
		// Selectable.
		TreeTableModel tableModel = (TreeTableModel) getTreeTable().getTreeTableModel();
		List rows = tableModel.getRows(true);
		for (Object rowObj : rows) {
			if (rowObj instanceof HTreeTableRow) {
				HTreeTableRow row = (HTreeTableRow) rowObj;
				Selectable selectable = row.getSelectable();
				if (o != null ? o.equals(selectable) : selectable == null)
					return rowObj;
			}
		}
		return null;
	}
	
	/**
	 * Scrolls the view of the table to ensure the obect is visible
	 * @param o the selectable object to scroll to
	 */
	public boolean scrollTo(Selectable o)  {
		Integer index = getRowIndex(o);
		// getRowIndex never returns null, so this branch is always taken, with -1 for an unmapped
		// object.
		if (index != null) {
			scrollToRow(index);
			return true;
		}
		return false;
	}

	public void scrollToRow(int index){
		super.scrollToRow(index);
	}	
	/**
	 * Expands all rows in the treetable
	 */
	public void expandAll() {
		m_treeTable.expandAll();
	}
	
	/**
	 * Collapses all rows in the treetable
	 */
	public void collapseAll() {
		m_treeTable.collapseAll();
	}
	
	/**
	 * Expands the first level of rows in the treetable
	 */
	public void expandFirstLevel() {
		m_treeTable.expandFirstLevel();
	}
	
	/**
	 * Saves the state of the expanded rows for later restoration
	 */
	public void saveExpandedState() {
		m_treeTableModel.saveExpandedRows();
	}
	
	/**
	 * Restores the state of the expanded rows
	 */
	public void restoreExpandedState() {
		m_treeTableModel.reExpand();
	}
	

	/**
	 * Gets the selectable object at row specified by the index
	 * @param row the row containing the selectable
	 * @return the selectable stored in the table at index row
	 */
	public Selectable getObject(int row) {
		// The index is passed directly to the model's getRowAt; a null row gives a null result.
		HTreeTableRow tRow = m_treeTableModel.getRowAt(row);
		return (tRow == null) ? null : tRow.getSelectable();
	}

	
	// ******************************************
	// * Setter and Getter Methods
	// ******************************************	
	
	
	/**
	 * Creates the sortable tree table component
	 */
	protected SortableTable createTable() {
		m_treeTable = new HTreeTable(getResource());
		// The transfer handler is installed here, right after the table is created.
		setTransferHandler(createTransferHandler());
		return m_treeTable;
	}
	
	public Filterable getFilterable() {
		return m_treeTable;
	}
	
	public void setTreeTable(HTreeTable table) {
		m_treeTable = table;
	}

	public HTreeTable getTreeTable() {
		return m_treeTable;
	}
	

	public IFilterableTableModel getFilterableTableModel() {
		return m_treeTable.getFilterableTableModel();
	}
	

	/**
	 * Gets Modal Objects of Selected Items
	 * @return final ArrayList of Objects
	 */
	public ArrayList getSelectedModelObjects() {
		ArrayList finalObjects = new ArrayList();
		// Only selected objects that have a row in this table are returned.
		for (Selectable s : getSelection().getSelectables()) {
			HTreeTableRow row = getRow(s);
			if (row != null)
				finalObjects.add(s);
		}
		return finalObjects;
	}
	
	/**
	 * Removes selected Items from list
	 */
	public void removeSelected() {
		for (Selectable s : getSelection().getSelectables()) {
			HTreeTableRow row = getRow(s);
			if (row != null) {
				// Child rows are removed before the row itself.
				removeChildRows(row);
				removeRow(row);
			}
		}
	}
	
	public void cleanup() {
	    // After cleanup the model and the map are both null; the map stays null, so later adds
	    // skip mapping.
	    super.cleanup();
	    
		if (m_treeTableModel != null) {
			m_treeTableModel.cleanup();
			m_treeTableModel = null;
		}

		if (m_objectMap != null) {
			m_objectMap.clear();
			m_objectMap = null;
		}

		// suspend the column preferences while the empty model is set
		if (getTreeTable().hasTableColumnPreference())
			getTreeTable().getTableColumnPreferenceKeeper().setPrefLoading(true);
		// With the map null, setModel does not rebuild it.
		setModel(new EmptyTreeTableModel());
		if (getTreeTable().hasTableColumnPreference())
			getTreeTable().getTableColumnPreferenceKeeper().setPrefLoading(false);
	}
	
	
	public void dragOver(DropTargetDragEvent dtde) {
		// Every drag-over event restarts the timer, so it fires only after the pointer stays still
		// for the timer's delay.
		if (isDragExpandable())
			dragExpandTimer.restart();
		
		super.dragOver(dtde); 
	}
	
	/**
	 * Subclasses return false to turn off expanding rows while dragging.
	 */
	protected boolean isDragExpandable() {
		return true;
	}
	
	// ******************************************
	// * Data Model
	// ******************************************	
	
	/** the model for the sortable table */
	public HTreeTableModel m_treeTableModel;
	
	/** the sortable table component */
	public HTreeTable m_treeTable;	
	
	/** the map of data objects that maps an object to a row */
	protected HashMap m_objectMap = new HashMap();
	
	// ******************************************
	// * Timer to expand rows while dragging
	// ******************************************	

	private TableExpanderTimer dragExpandTimer = new TableExpanderTimer(this);
	

}
