package ui.views.propertyeditor;

import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.DefaultTableColumnWidthKeeper;
import com.jidesoft.grid.NestedTableHeader;
import com.jidesoft.grid.TableColumnWidthKeeper;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.data.common.EnumRange;
import ui.data.common.ProjectSettings;
import ui.frmwork.resource.HResource;
import ui.resource.UiResources;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipType;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HTextPanel;

/**
 * Provides presentation for objects and properties.  Consists of 
 * a table and a view representing its header.
 */
public class PropertyTable2 extends ExtendedTable
{
	/**
	 * Fired when you call setPropertyVisible() or setPropertiesVisible().  Indicates whether a property is visible.
	 */
	public static final String PROPERTY_VISIBLE  = "pe_property_visible";
	
	/**
	 * Fired when the table starts changing its columns or rows.
	 */
	public static final String PROPERTY_START_MODIFY = "pe_start_modify";
	
	/**
	 * Fired when the table has finished changing its columns or rows.
	 */
	public static final String PROPERTY_END_MODIFY = "pe_end_modify";
	
    /**
     * When active, painted over the table's contents after each normal (clipped) paint.
     */
    CellFlashHighlighter filterOverlay;
	RowHeaderTable selectionHandler;
	
	/**
	 * Filtered flag set by callers; changing it refreshes the table data.
	 */
	private boolean filtered = false;
	
	/**
	 * Value cache, cleared whenever the table model changes.
	 */
	private Map valueCache = new HashMap();	
		
	/**
	 * Whether the empty area of the header is filled.
	 */
	private boolean headerFillEnabled = true;
	
	/**
	 * Suppressed flag set by callers.
	 */
	private boolean suppressed;

	/**
	 * Whether the table follows the selection; set from the autoscroll button and the options tree.
	 */
	private boolean autoscroll;

	/**
	 * Objects waiting to be added again, read by AddObjectsTask; filled once the engine reports
	 * changed property names to queueDeferredRefresh.
	 */
	private final List pendingObjects = new ArrayList();

    /**
     * Row height is set from the header height, so call order matters: the header must already
     * exist when computeHeaderHeight() runs here.
     */
    public PropertyTable2(FilterTableModel a_model)
    {
        super(a_model, UiResources.ObjectRowsTable_TABLE);
        setTableStyleProvider(null);       
        setSortable(true);      
        setCellSelectionEnabled(true);
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Rows are at least as tall as the header, and never shorter than the row height already
        // in effect.
        setRowHeight(computeHeaderHeight());
        setGridColor(Color.lightGray);
    	setBorder(SwingUtils.createLineBorder(Color.lightGray, 1, false));
        setNestedTableHeader(true);
        TableHeaderPopupMenuInstaller installer = new TableHeaderPopupMenuInstaller(this);
        installer.addTableHeaderPopupMenuCustomizer(new AutoResizePopupMenuCustomizer());
        installer.addTableHeaderPopupMenuCustomizer(new ui.views.propertyeditor.SelectCellsInColumnCustomizer(this));
        installer.addTableHeaderPopupMenuCustomizer(new ui.views.propertyeditor.ColumnChooserMenuCustomizer(this));
    	// Keeps column widths when the columns are recreated.
        setTableColumnWidthKeeper(new DefaultTableColumnWidthKeeper());
    	// disable built-in drag and drop
        setTransferHandler(null);
    	setBackground(HColorUtils.getDefaultPanelBackground());
    	filterOverlay = new CellFlashHighlighter(this);
    	
        // custom renderers and editors for each value type
        setCellRendererManagerEnabled(false);
        // These defaults are looked up per cell by getCellRenderer/getCellEditor from the cell's
        // value class, not from the column class.
        setDefaultRenderer(Object.class, new LabelRenderer());
        setDefaultRenderer(Boolean.class, new CheckBoxRenderer());
        setDefaultEditor(Boolean.class, new CheckBoxEditor());
        setDefaultRenderer(String.class, new NameCellRenderer());
        setDefaultEditor(String.class, new TextButtonCellEditor());
        // custom File renderer/editor
        setDefaultRenderer(File.class, new IconCellRenderer());
        setDefaultEditor(File.class, new FileChooserEditor());
        // Numeric types share one right-aligned renderer and the text/button editor.
        setDefaultRenderer(Integer.class, new RightAlignedRenderer());
        setDefaultRenderer(Double.class, new RightAlignedRenderer());
        setDefaultRenderer(Long.class, new RightAlignedRenderer());
        setDefaultEditor(Integer.class, new TextButtonCellEditor());
        setDefaultEditor(Double.class, new TextButtonCellEditor());
        setDefaultEditor(Long.class, new TextButtonCellEditor());
        setDefaultRenderer(EnumRange.class, new DefaultCellRenderer());
        setDefaultEditor(EnumRange.class, new ChoiceCellEditorAlt());
        // array types
        setDefaultRenderer(String[].class, new BaseTableCellRenderer());
        setDefaultRenderer(Integer[].class, new BaseTableCellRenderer());
        setDefaultRenderer(Double[].class, new BaseTableCellRenderer());
        setDefaultEditor(String[].class, new EditingRowValuesEditor(this, String.class));
        setDefaultEditor(Integer[].class, new EditingRowValuesEditor(this, Integer.class));
        setDefaultEditor(Double[].class, new EditingRowValuesEditor(this, Double.class));
    }
        
    /**
     * A new column can break the prefix grouping, so the names are regrouped and the titles reset
     * to match the header mode.
     */
    @Override
	public void columnAdded(TableColumnModelEvent e)
	{
		super.columnAdded(e);
		
		if (isNestedTableHeader()) {
			refreshColumnsIfNested();
			updateHeaderTitles();
		}
	}
    
    /**
	 * Listener used to note header drag/drop and to fix the table afterwards.
	 */
	MouseListener headerMouseListener = null;
	
	/**
	 * Starting column index for drag/drop.
	 */
	int moveFromIndex;
	
	/**
	 * Ending column index for drag/drop.
	 */
	int moveToIndex;
	
	/**
	 * JTable reports a move with equal indices while a drag is under way; only real reorders are
	 * tracked. The first one installs the release listener and records the starting index. Later
	 * ones only update moveToIndex, so the pair spans the whole drag. ColumnMoveListener clears
	 * headerMouseListener on release, so the next drag starts fresh.
	 */
	@Override
	public void columnMoved(TableColumnModelEvent e)
	{
		if (e.getToIndex() != e.getFromIndex())
		{
			if (headerMouseListener == null) 
			{
				headerMouseListener = new ColumnMoveListener(this);
				getTableHeader().addMouseListener(headerMouseListener);
				moveFromIndex = e.getFromIndex();
			}
			moveToIndex = e.getToIndex();
		}
		super.columnMoved(e);
	}

	/**
	 * Order matters: regroup the names, announce the start, rebuild with the width keeper
	 * detached, reattach it, announce the end, reset titles, then tell the nested header about the
	 * columns that now exist.
	 */
	@Override
	public void createDefaultColumnsFromModel() 
	{
		if (isNestedTableHeader()) {
			refreshColumnsIfNested();
		}
		// Old and new values differ on purpose; firePropertyChange drops events whose values are
		// equal.
		firePropertyChange(new PropertyChangeEvent(this,
				PROPERTY_START_MODIFY, Integer.MIN_VALUE, Integer.MAX_VALUE));
		TableColumnWidthKeeper tableColumnWidthKeeper = getTableColumnWidthKeeper();
		// the width keeper is detached while the columns are rebuilt.
		setTableColumnWidthKeeper(null);
		super.createDefaultColumnsFromModel();
		// Reattached afterwards, so the keeper stays installed for later width changes.
		setTableColumnWidthKeeper(tableColumnWidthKeeper);
		firePropertyChange(new PropertyChangeEvent(this,
				PROPERTY_END_MODIFY, Integer.MAX_VALUE, Integer.MIN_VALUE));
		updateHeaderTitles();
		
		if (isNestedTableHeader()) {
			// done after super.createDefaultColumnsFromModel().
			((DottedNestedTableHeader) getTableHeader()).tableModelChanged(this);			
		}
	}

	/**
	 * Titles depend on the header mode, so they are reset on every switch.
	 */
	@Override
	public void setNestedTableHeader(boolean nestedTableHeader) {
		super.setNestedTableHeader(nestedTableHeader);
		updateHeaderTitles();
	}

	/**
	 * Creates a nested header or a plain sortable header, both wrapped with a header renderer.
	 */
	@Override
	protected JTableHeader createDefaultTableHeader() 
	{
		JTableHeader header;
		if (isNestedTableHeader()) {
			header = new NestedHeaderView(this, this);
		} else {
			header = new PlainHeaderView(this, getColumnModel());
		}
		// Wraps whatever default renderer the chosen header already has.
		header.setDefaultRenderer(new NestedHeaderColorRenderer(header.getDefaultRenderer()));
		return header;
	}
	
	/**
	 * groupByPrefix reorders the model's own list, so a structure change is fired only when the
	 * order actually changed.
	 */
	private void refreshColumnsIfNested() { 
    	if (groupByPrefix(getColumnOrderView())) {
            getDataModel().fireTableStructureChanged();		
    	}
	}

	/**
	 * Resets the header value of each column from its identifier.
	 */
	private void updateHeaderTitles() 
	{
		TableColumn c;
		for (int b = 0; b < getColumnCount(); b++) {
			c = getColumnModel().getColumn(b);
			// Toggles between the two title forms. For identifier "a.b.c": in nested mode a header
			// "a.b.c" becomes "c"; in plain mode a header "c" becomes "a.b.c" again. Headers
			// already in the current mode's form are left alone.
			boolean nestedStyleName = c.getHeaderValue().toString().indexOf('.') != -1;
			if (nestedStyleName == isNestedTableHeader()) {
				String name = c.getIdentifier().toString();
				// dotted names keep only the part after the last dot.
				if (nestedStyleName) {
					name = name.substring(name.lastIndexOf('.')+1);
				}
				c.setHeaderValue(name);
			}
		}
	}

	/**
	 * The prefix ends before the dot that Strings.indexOfNthOccurrence finds for the given
	 * occurrence; null when it finds none.
	 */
	private String prefixBeforeNthDot(int zeroBasedOccurrence, String name) {
		int dotIndex = Strings.indexOfNthOccurrence(name, '.', zeroBasedOccurrence); 
		return dotIndex != -1 ? name.substring(0, dotIndex) : null;
	}

	/**
	 * Moves the dotted names that share a prefix with an earlier name to just after it.
	 * @param a_name a List of property names that will be reordered.
	 * <br/><br/>Returns true if found anything to group.
	 */
	private boolean groupByPrefix(List a_name) {
		// Example: [a.x, b, a.y] with prefix "a" from "a.x" moves "a.y" to index 1, giving [a.x,
		// a.y, b] and returning true.
		boolean grouped = false;
		for (int b = 0;b < a_name.size(); b++) {
			String name = (String) a_name.get(b);
			// This counts dot-separated segments, not dots. "a.b.c" gives 3, so prefixes at dots 0
			// and 1 are tried. A name without dots gives 1 and is skipped.
			int periodCount = name.split("\\.").length;
			if (periodCount > 1) {
				for (int dotIndex=0; dotIndex<periodCount-1; dotIndex++) {
					String prefix = prefixBeforeNthDot(dotIndex, name);
					int moveTo = b;
					// where did we last find a compatible prefix
						for (int c = b + 1; c < a_name.size(); c++) {
							String candidate = (String) a_name.get(c);
							if (candidate.startsWith(prefix)) {
								// moveTo is the slot just after the last match; a match already
								// sitting there only advances it.
								moveTo++;
								if (moveTo != c) {
									// move the name to just after the last one found with this prefix.
									a_name.add(moveTo, (String) a_name.remove(c));
									if (!grouped) {
										grouped = true;
									}
								}
						}
					}
				}
			}
		}
		return grouped;
	}
   
   /**
    * Returns the column header text at the point or null if text is fully visible.
	 * Also returns null if there is no column at the point.  
	 * 
    * <p/>This assumes the column name will be the same font as the table header
	 * and only asks the header renderer for its insets.
    * 
	* @param event event that occurs when mouse is over header.
	*/
   final String truncatedHeaderText(MouseEvent event) 
   {
   	String tip = null;
   	
       // -1 when the point lies beyond the last column.
       int columnIndex = getColumnModel().getColumnIndexAtX(event.getX());
       TableColumn column = columnIndex >= 0 ? getColumnModel().getColumn(columnIndex) : null;
       if (column != null) {
       	String columnName = column.getIdentifier().toString();
       	assert columnName != null;
       	// A nested header shows only the last segment of a dotted name, so the full identifier is
       	// always offered as the tip.
       	if (getTableHeader() instanceof NestedTableHeader && columnName.indexOf('.') != -1) {
       		// just return identifier if nested header and identifier has dots in it.
       		tip = columnName;       
       	} else {
           	Font headerFont = getTableHeader().getFont();            	
               // The identifier is measured, not the current header value.
               int textWidth = SwingUtilities.computeStringWidth(getTableHeader().getFontMetrics(headerFont), columnName);
           	int columnWidth = column.getWidth();
           	
           	// reduce column width by the insets if we have a JComponent border
       		TableCellRenderer cellRenderer = column.getHeaderRenderer();
           	// otherwise use the default renderer
           	if (cellRenderer == null) {
           		cellRenderer = getTableHeader().getDefaultRenderer();
       		}
           	// Row -1 asks the renderer for a header cell; only its insets are used.
           	Component comp = cellRenderer.getTableCellRendererComponent(this, 
       				columnName, 
       				true,
                   true, 
                   -1, 
                   columnIndex);
       		if (comp instanceof JComponent) {
       			Insets in = ((JComponent)comp).getInsets();
       			columnWidth -= in.right+in.left;
       		}
           	
           	if (columnWidth < textWidth) {
           		// text width exceeds column width
           		tip = columnName;
       		}
   		}
       }
       return tip;
   }

	public boolean isFiltered() {
		return filtered;
	}

	/**
	 * @param filtered The filtered to set.
	 */
	public void setFiltered(boolean filtered) {
		// The data is refreshed even when the flag does not change.
		this.filtered = filtered;
		tableDataChanged();
	}

	/**
      * Overridden to clear the value cache.
      * 
     * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
     */
   @Override
   public void tableChanged(TableModelEvent e) 
   {
   	// If this is reached during superclass construction, field initializers have not run yet and
   	// valueCache is still null.
   	if (valueCache != null) {
   		valueCache.clear();
   	}
   	super.tableChanged(e);
   }

   /**
    * Tells you whether the contents of multiple objects for this property differ in terms of actual data value.
    * 
    * If there are no objects the result is false.
    * If there is differing data for the property the result is true.
    * 
    * @param a_propertyName the name of the property.
    */
   public boolean hasVaryingValues(String a_propertyName) 
   {
   	// Every object is compared with the first; zero or one object gives false.
   	boolean varies = false;
   	FilterTableModel model = getTableModel();
	   List validObjects = getObjects();
   	if (validObjects.isEmpty() == false) {   		
   		Object firstValue = model.getValue(validObjects.get(0), a_propertyName);
   		Object tobeValue;
   		Iterator c = validObjects.iterator();
   		while (c.hasNext()) {   			
   			Object b = c.next();
   			tobeValue = model.getValue(b, a_propertyName);
   			if (valuesEqual(firstValue, tobeValue) == false) {
   				varies = true;
   				break;
   			}
   		}
   	}
   	
   	return varies;   	
   }
   
   /**
    * Null, invalid values, empty arrays and empty collections are treated as equal.
    * False is returned if the non-empty values have different class types.
    * @param value1
    * @param value2
    * @return whether the values are equal
    */
   private boolean valuesEqual(Object value1, Object value2) {
	   // After normalization, null, empty arrays, empty collections and anything Strings.isValid
	   // rejects all compare equal. Non-null values of different classes are unequal, so Integer 1
	   // and Long 1 differ.
	   boolean equal = true;
	   	// both values become null if they are empty or invalid so we can compare them.
		   	if (value1 instanceof Object[]) {
		   		if (((Object[]) value1).length == 0) {
		   			value1 = null;
		   		}
		   	} else if (value1 instanceof Collection) {
		   		if (((Collection) value1).isEmpty()) {
		   			value1 = null;
		   		}
		   	} else {
		   		if (Strings.isValid(value1) == false) {
		   			value1 = null;
		   		}
		   	}
		   	if (value2 instanceof Object[]) {
		   		if (((Object[]) value2).length == 0) {
		   			value2 = null;
		   		}
		   	} else if (value2 instanceof Collection) {
		   		if (((Collection) value2).isEmpty()) {
		   			value2 = null;
		   		}
		   	} else {
		   		if (Strings.isValid(value2) == false) {
		   			value2 = null;
		   		}
		   	}
		   	// After normalization, two nulls or the same reference are equal without further
		   	// checks.
		   	if (value1 != value2) {
		   		if (value1 == null || value2 == null || value1.getClass() != value2.getClass()) {
		   			equal = false;
		   		} else if (value1 instanceof Object[]) {
		   			if (Arrays.equals((Object[]) value1, (Object[]) value2) == false) {
		   				equal = false;
		   			}
		   		} else if (value1 instanceof Collection) {
		   			if (((Collection) value1).equals((Collection) value2) == false) {
		   				equal = false;
		   			}
		   		} else if (value1.equals(value2) == false) {
		   			equal = false;
		   		}
		   	}
		   	return equal;
   }

   /**
    * Returns true if the column has uniform values for data in every row.
    * Object arrays are compared by their contents.
    * 
    * @param columnIndex
    * @return true if the column is uniform
    */
   private boolean isColumnUniform(int columnIndex) 
   {
       // Compares each row with row 0; zero or one row counts as uniform.
       boolean uniform = true;
       int rowCount = getRowCount();
       boolean differs;
       if (rowCount > 1) {
           Object value1 = getValueAt(0, columnIndex);
           for (int b = 1; b < rowCount; b++) {
               Object value2 = getValueAt(b, columnIndex);
               if (Strings.isValid(value1)) {      
                   differs = value1.equals(value2) == false;
               } else {      
                   // Two values that both fail Strings.isValid count as the same.
                   differs = Strings.isValid(value2);
               }
               if (differs) {
                   // Object[].equals is identity, so arrays that differ by reference get a second
                   // check by content.
                   if (value1 instanceof Object[] && value2 instanceof Object[] &&
               			Arrays.equals((Object[]) value1, (Object[]) value2)) { 
                	   continue;
               	}
                   uniform = false;
                   break;
               }
           }
       }
       return uniform;
   }
	
	/**
	 * @param suppressed the suppressed to set
	 */
	public void setSuppressed(boolean suppressed) {
		this.suppressed = suppressed;
	}

	/**
	 * @return the suppressed
	 */
	public boolean isSuppressed() {
		return suppressed;
	}

	/**
	 * Whether row selection changes are passed on to the shared selection set: they are unless
	 * the table is suppressed.
	 */
	public boolean isSelectionSyncEnabled() {
		return !suppressed;
	}

	/**
	 * Whether the table scrolls to the selected objects when the selection changes.
	 */
	public boolean isAutoscroll() {
		return autoscroll;
	}

	public void setAutoscroll(boolean autoscroll) {
		this.autoscroll = autoscroll;
	}

	/**
	 * Whether the property is shown by default: the accessor reports it visible for at least one
	 * row object (FilterTableModel.isValueChanged reads the accessor's visibility). With no rows,
	 * every property counts as shown.
	 */
	public boolean isDefaultVisible(String propName)
	{
		FilterTableModel model = getTableModel();
		List objects = model.getObjects();
		if (objects.isEmpty())
			return true;
		for (Object object : objects)
		{
			if (model.isValueChanged(object, propName))
				return true;
		}
		return false;
	}

	/**
	 * Scrolls vertically so the row of the selected cell is shown, keeping the horizontal position. 
	 */
	public void scrollToSelection() {
		int selectedRow = getSelectedRow();
		int selectedColumn = getSelectedColumn();
		if (selectedRow >= 0 && selectedColumn >= 0) {
			Rectangle cellBounds = getCellRect(selectedRow, selectedColumn, true);
			Rectangle visibleRect = getVisibleRect();
			if (visibleRect != null) {
				// Uses the current x and a zero width, so only vertical scrolling happens.
				Rectangle adjustedCellBounds = new Rectangle(visibleRect.x, cellBounds.y, 0, cellBounds.height);
				scrollRectToVisible(adjustedCellBounds);
			}
		}
	}		
	
	/**
	 * Sets the selection handler and installs a selection model for this table.
	 * 
	 * @param selectionHandler the selectionHandler to set
	 */
	public void setSelectionHandler(RowHeaderTable selectionHandler) {
		this.selectionHandler = selectionHandler;
		// Each call installs a new selection model. clearRowSelection casts to
		// CombinedRowSelectionModel, so this must have been called before it.
		setSelectionModel(new CombinedRowSelectionModel(this));
	}

	/**
	 * @return the selectionHandler
	 */
	public RowHeaderTable getSelectionHandler() {
		return selectionHandler;
	}

	/**
	 * Runs from the constructor. If the header reports less than the row height, the header of a
	 * throwaway 1x1 JTable is measured instead.
	 */
	private int computeHeaderHeight() {
		// compute the header height
		Dimension headerSize = getTableHeader().getPreferredSize();
		if (headerSize == null 
			|| headerSize.height < getRowHeight())
		{
			JTable dummy = new JTable(1,1);
			headerSize = dummy.getTableHeader().getPreferredSize();
		}
		return Math.max(headerSize.height, getRowHeight());
	}
	
	/**
	 * Call this to instruct the filter to apply any changes to its displayed data.
	 */
	public void applyFilter() {
		getFilterField().applyFilter();
	}

	/**
	 * Call this method to add one or more objects to the table.  The nested header is turned off
	 * while the model adds them and restored by the task that runs afterwards.
	 * @param objectsToAdd objects to add.
	 */
	void addObjects(List objectsToAdd)	{
		// Empty input returns before any start event, so no start event is ever left without a
		// matching end.
		if (objectsToAdd.isEmpty()) {
			return;
		}
		// start time, used to log how long the add takes
		final long startTime = System.currentTimeMillis();
		
		firePropertyChange(new PropertyChangeEvent(this,
				PROPERTY_START_MODIFY, 0, objectsToAdd.size()));
		
		// The nested header is switched off while rows change. AddObjectsTask2 restores it and
		// fires the end event.
		final boolean wasNestedHeader = isNestedTableHeader();
		if (wasNestedHeader) {
			setNestedTableHeader(false);
		}
		final AddObjectsTask2 action = new AddObjectsTask2(this, wasNestedHeader, objectsToAdd, startTime);
		getDataModel().addObjects(objectsToAdd, action);
	}
	
	/**
	 * Removes a set of objects from the table.
	 * @param rowsToRemove the objects to remove.
	 */
	void removeObjectsAsync(Set rowsToRemove) {
		// As in addObjects: empty input fires nothing. The row count before removal goes to
		// RemoveRowsFinisher.
		if (rowsToRemove.isEmpty()) {
			return;
		}
		final long startTime = System.currentTimeMillis();
		final int startRowCount = getRowCount();
		firePropertyChange(new PropertyChangeEvent(this,
				PROPERTY_START_MODIFY, 0, rowsToRemove.size()));
		
		final boolean wasNestedHeader = isNestedTableHeader();
		if (wasNestedHeader) {
			setNestedTableHeader(false);
		}
		
		RemoveRowsFinisher action = new RemoveRowsFinisher(this, wasNestedHeader, startRowCount, rowsToRemove, startTime);
		getDataModel().removeObjects(rowsToRemove, action);
	}
	
	/**
	 * Turns the nested header off while columns change.
	 * @return true when it was on; pass this to enableNestedTableHeader afterwards.
	 */
	boolean disableNestedTableHeader() {
		boolean wasNested = isNestedTableHeader();
		if (wasNested) {
			setNestedTableHeader(false);
		}
		return wasNested;
	}

	/**
	 * Turns the nested header back on when disableNestedTableHeader turned it off.
	 */
	void enableNestedTableHeader(boolean wasNested) {
		if (wasNested) {
			setNestedTableHeader(true);
		}
	}

	/**
	 * @return true when the columns are resized to fit the table width.
	 */
	boolean getAutoResize() {
		return getAutoResizeMode() != JTable.AUTO_RESIZE_OFF;
	}

	void setAutoResize(boolean autoResize) {
		setAutoResizeMode(autoResize ? JTable.AUTO_RESIZE_ALL_COLUMNS : JTable.AUTO_RESIZE_OFF);
	}

	/**
	 * Objects waiting to be added by the next deferred refresh.
	 */
	List getPendingObjects() {
		return pendingObjects;
	}

	/**
	 * Whether objects are waiting for the next deferred refresh.
	 */
	boolean hasPendingUpdate() {
		return !pendingObjects.isEmpty();
	}

	/**
	 * The table that shows the rows: this table; the row header is a table of its own.
	 */
	public PropertyTable2 getDisplayTable() {
		return this;
	}

	/**
	 * Brings the table in line with a changed selection of the tab: the row header repaints its
	 * marks and, while autoscroll is on, the selected row is scrolled into view.
	 */
	public void updateSelectionState() {
		if (selectionHandler != null)
			selectionHandler.repaint();
		if (autoscroll)
			scrollToSelection();
	}

	/**
	 * Stops a model load still running in the background and drops the objects waiting to be
	 * added; the view is closing.
	 */
	public void dispose() {
		markDirty();
		pendingObjects.clear();
	}

	/**
	 * Releases what the table holds once its view is closed: a running flash timer and the cached
	 * values.
	 */
	public void cleanup() {
		if (filterOverlay != null && filterOverlay.timer != null)
			filterOverlay.timer.stop();
		valueCache.clear();
	}

	void queueDeferredRefresh() {
		// the shown objects are added again once their property names have changed
		AddObjectsTask action = new AddObjectsTask(this);
		getDataModel().refreshProperties(() -> {
			pendingObjects.clear();
			pendingObjects.addAll(getDataModel().getRows());
			action.run();
		});
	}

	/**
	 * Sets the abort flag on the data model, then waits until the model's lock is free.
	 */
	public void markDirty() {
		// The flag is set before waiting, so a load holding the model's lock can see it and stop.
		final PropertyTableModel2 dataModel = getDataModel();
		dataModel.abortLoad = true;
		// Empty on purpose: taking the monitor blocks the caller until whoever holds it releases
		// it.
		synchronized (dataModel) {
		}
	}
	    
	 /** 
	  * Broadcast to any listeners when the value of some property changed.
	  */
   final void firePropertyChange(PropertyChangeEvent pce) {
   	Object oldValue = pce.getOldValue();
	   Object newValue = pce.getNewValue();

	   // Events whose old and new values are equal (including two nulls) never reach listeners.
	   // Listeners run on the calling thread.
	   boolean valuesChanged = oldValue == null ? newValue != null : !oldValue.equals(newValue);
       if (valuesChanged) {
           PropertyChangeListener[] listeners = this.getPropertyChangeListeners();
           if (listeners != null && listeners.length > 0) {
               PropertyChangeEvent toPass = pce;
               for (int i = 0; i < listeners.length; i++) {
                   listeners[i].propertyChange(toPass);
               }
           }
       }
   }

   	public List getObjects()
	{
		return getTableModel().getObjects();
	}
	
	/**
	 * @return a copy of the list of property names in the order that they appear in the table.
	 */
	public List getColumnOrder()
	{		
		return new ArrayList(getTableModel().getPropertyNames());
	}
	
	/**
	 * @return the model's own list of property names in the order that they appear in the table.
	 */
	private List getColumnOrderView()
	{		
		// This is the model's live list; reordering it reorders the model's properties.
		return getTableModel().getPropertyNames();
	}
	
	public List getHiddenProperties()
	{	
	    return getTableModel().getTypes2();
	}
	
    /**
     * Returns the object at the row.
     * 
     * @param row the row
     * 
     * @return the object or null
     */
    public Object getObject(int row)
    {
        // Converts view row to sorted model row, then to the row of the FilterTableModel under any
        // wrappers.
        row = convertRowIndexToModel(row);
        FilterTableModel filterTableModel = getTableModel();
        row = TableModelWrapperUtils.getActualRowAt(getModel(), row, filterTableModel);
        return filterTableModel.getObject(row);
    }
    
    public String getColumnNameAt(int column)
    {    	
    	return getColumnName(column);
    }
	
    /**
     * Whether the table contains the object.  Null values return false.
     * @param object The candidate object.
     * @return boolean Whether the table contains the object.
     */
    public boolean contains(Object object)
    {
        if (object == null) {
        	return false;
        }
    	FilterTableModel model = getTableModel();
    	// If the object's class is hidden, screen it out
    	if (model.isTypeHidden(object.getClass())) {
    		return false;
    	}
    	return getObjects().contains(object);
    }
	
   	public Class getCellClass(int row, int col)
   	{
   		Object object = getObject(row);
   		String columnName = getColumnNameAt(col);   		
        return getTableModel().getValueType(object, columnName);
	}

   	public boolean isCellReadOnly(int a_row, int a_col)
   	{
   		Object object = getObject(a_row);
   		String colName = getColumnNameAt(a_col);
        return getTableModel().isValueLocked(object, colName);
	}

   	public boolean isPropertyReadOnly(int a_row, String colName)
   	{
   		Object object = getObject(a_row);
        return getTableModel().isValueLocked(object, colName);
	}

   	/**
   	 * Whether the row's object lets the named property be edited, as its cell in the table does;
   	 * the property's column may be hidden.
   	 */
   	public boolean isCellEditable(int a_row, String colName)
   	{
   		return getTableModel().getModel().isEditable(getObject(a_row), colName);
   	}

   	public boolean isPropertyUnset(int a_row, String colName)
   	{
   		Object object = getObject(a_row);
        return getTableModel().isNullValue(object, colName);
	}
	
   	public Object[] getCellValues(int row, int col)
   	{
   		Object object = getObject(row);
   		String columnName = getColumnNameAt(col);   		
        return getTableModel().getValues(object, columnName);
	}

   	public boolean isCellRestricted(int row, int col)
   	{
   		Object object = getObject(row);
   		String columnName = getColumnNameAt(col);
        return getTableModel().isValueSet(object, columnName);
	}
   	
   	public boolean isCellSingleValued(int row, int col)
   	{
   		Object object = getObject(row);
   		String columnName = getColumnNameAt(col);
        return getTableModel().isValueChanged(object, columnName);
	}

   	/**
   	 * Returns view index of the column based on the property.
   	 */
   	public int getColumnIndex(String columnName)
   	{
   		FilterTableModel filterTableModel = getTableModel();
   		int columnModelIndex = filterTableModel.getColumnIndex(columnName);
   	    TableModel model = getModel();   	   
        // FilterTableModel column, then outer-model column, then view column; -1 when the property
        // is not shown.
        int viewIndex = convertColumnIndexToView(TableModelWrapperUtils.getColumnAt(model, filterTableModel, columnModelIndex));

	    return viewIndex;
	}

/**
 * Specifies that a property be shown in the table, or hidden.
 */
	public void setPropertyVisible(String propName, boolean visible)
	{   	        
		FilterTableModel filterTableModel = getTableModel();
		filterTableModel.setPropertiesHidden(Collections.singleton(propName), !visible);						
		// The event's source is the property name, not the table. A null old value means it always
		// reaches listeners.
		firePropertyChange(new PropertyChangeEvent(propName,
				PROPERTY_VISIBLE, null, visible));		
		filterTableModel.fireTableStructureChanged();
	}
	
	/**
	 * Specifies that the properties in propNames should be hidden or shown.
	 * @param propNames the property names.
	 */
	public void setPropertiesVisible(Collection propNames, boolean visible)
	{   	        
		FilterTableModel filterTableModel = getTableModel();
		filterTableModel.setPropertiesHidden(propNames, !visible);						
		firePropertyChange(new PropertyChangeEvent(propNames,
				PROPERTY_VISIBLE, null, visible));		
		filterTableModel.fireTableStructureChanged();
	}
	
	public boolean isPropertyVisible(String propName)
	{
	    FilterTableModel model = getTableModel();
		return (model.isPropertyHidden(propName) == false);
	}
	
	/**
	 * Passes the collection to the model's type hiding with the negated flag and rebuilds the columns.
	 */
	public void setPropertiesFrozen(Collection lockedPropertyNames, boolean frozen)
	{   	        
	    FilterTableModel filterTableModel = getTableModel();
	    filterTableModel.setTypesHidden(lockedPropertyNames, !frozen);
		filterTableModel.fireTableStructureChanged();
	}

	/**
	 * Passes the class to the model's type hiding with the negated flag and rebuilds the columns.
	 */
	public void setTypeHidden(Class classToHide, boolean hidden)
	{   	        
	    FilterTableModel filterTableModel = getTableModel();
	    filterTableModel.setTypesHidden(Collections.singleton(classToHide), !hidden);
		filterTableModel.fireTableStructureChanged();
	}

	/** 
	 * Call this method if you have made changes to objects in a way that does not affect properties.
	 */
	public void tableDataChanged() {
		getDataModel().fireTableDataChanged();
	}
	
	/**
	 * @return The FilterTableModel wrapped by the table's model.
	 */
	final FilterTableModel getTableModel()
	{
	    TableModel actualModel = getModel();
	    FilterTableModel filterTableModel = (FilterTableModel) TableModelWrapperUtils.getActualTableModel(actualModel, FilterTableModel.class);
	    return filterTableModel;
	}
	
	/**
	 * @return The PropertyTableModel2 wrapped by the table's model.
	 */
	final PropertyTableModel2 getDataModel()
	{
	    TableModel actualModel = getModel();
	    return (PropertyTableModel2) TableModelWrapperUtils.getActualTableModel(actualModel, PropertyTableModel2.class);
	}

	/**
	 * Override editingStopped to catch WrappedRuntimeExceptions and show an error tip rather than an exception.
	 */
    @Override
    public void editingStopped(ChangeEvent e) {
        // Saved first because ending the edit resets editingRow and editingColumn to -1.
        int row = editingRow;
        int col = editingColumn;
        try {
		super.editingStopped(e);
        } catch(WrappedRuntimeException ex) {
        	showEditError(ex, row, col);
        }
    }
	
    // Row settings are not saved by this table.
    protected void saveTableRowSettings(boolean mutateAll)
    {
    }
    
    /**
     * Show a popup tip below the cell to indicate an error.
     * @param e
     */
public void showEditError(Exception e, int row, int col)
{
    // The editing cell is read before cancelling, which ends editing. The tip itself is placed at
    // the row and column passed in.
    int editingRow = getEditingRow();
    int editingCol = getEditingColumn();
    if (isEditing()) {
	    cellEditor.cancelCellEditing();        
    }
    // Repaints right away, so the cancelled editor is gone before the tip appears.
    paintImmediately(getBounds());
    if (getVisibleRect().intersects(getCellRect(editingRow, editingCol, false))) {
	    HTextPanel p = new HTextPanel(errorMessage(e), (HResource) null);
	    p.setSize(new Dimension(600, 100));
	    p.setText(errorMessage(e));
	    TipHelper aTip = new TipHelper(p);
	    aTip.setStyle(TipType.ERROR);
	    HideTipOnPressListener l = new HideTipOnPressListener(this, aTip, p);
	    p.addMouseListener(l);
	    Rectangle cellRect = getCellRect(row,col, false);
	    aTip.show(this, (int) cellRect.getCenterX(), (int) cellRect.getY()+(int)cellRect.getHeight());
	    // Hides the tip after 4 seconds unless a press on it hides it first.
	    Timer aTimer = new Timer(4000, new HideTipOnActionListener(this, aTip, p, l));
	    aTimer.start();
	}
}
	        
    String errorMessage(Exception e)
    {
		// The cause's message is preferred, so a wrapped exception shows the inner message.
		if (e.getCause() != null) {
			return e.getCause().getMessage();
		}
		return e.getMessage();
	}

    
    /**
     * When painted without a clip, fills the table with a striped texture 
     * instead of its contents.
     * @see JTable#paint(Graphics)
     */
    @Override
    public void paint(Graphics g)
    {
        // The 11x11 light gray tile has a white line at x=5, giving vertical stripes every 11
        // pixels.
        if (g.getClip() == null) {
        Rectangle r = new Rectangle(11,11);
        BufferedImage im = getGraphicsConfiguration().createCompatibleImage(r.width, r.height);
        Graphics2D g2 = im.createGraphics();
        g2.setColor(Color.lightGray);
        g2.fill(r);
        g2.setColor(Color.white);
        g2.drawLine(r.width/2,0,r.width/2,r.height-1);
        g2.dispose();
        g2 = (Graphics2D) g.create();
        TexturePaint paint = new TexturePaint(im, r);
        g2.setPaint(paint);
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.dispose();
        } else {
            super.paint(g);
            // The overlay is drawn after the cells, so it sits on top of them.
            if (filterOverlay.isActive()) {
                filterOverlay.paint(g);
            }
        }
    }
    
    /**
     * Uses the default renderer for the class of the cell's value.
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // JTable's lookup walks superclasses, so most classes reach the Object renderer; super is
        // used only when the lookup yields null.
        Class cellClass = getCellClass(row, column);
        TableCellRenderer result = getDefaultRenderer(cellClass);
        return result == null ? super.getCellRenderer(row, column) : result;
    }
    
    /**
     * Overridden to return a specific editor for the cell, if a class specific one exists.
     */
    @Override
    public TableCellEditor getCellEditor(int row, int col) {        
        Class propertyClass = getCellClass(row, col);
        TableCellEditor aResult = getDefaultEditor(propertyClass);
        // Precedence: arrays get ArrayCellEditor unless both checks hold. Single-valued Integers
        // get a choice editor (returned at once) or IntegerArrayProvider. Read-only cells get a
        // path dialog only when project utility files are handled. A new editor is created on each
        // call.
        if (propertyClass.isArray() && (isCellRestricted(row, col) == false || isCellSingleValued(row, col) == false)) {
             aResult = new ArrayCellEditor();
        } else if (propertyClass == Integer.class && isCellSingleValued(row, col)) {
        	if (isCellRestricted(row, col)) {
        		return new ChoiceCellEditor(this);
        	} else {
        		aResult = new IntegerArrayProvider(this);
        	}
        } else if (ProjectSettings.isHandleUtilityFiles() && isCellReadOnly(row, col)) {
	    	   aResult = new DialogPathCellEditor();
		}

        return aResult == null ? super.getCellEditor(row, col) : aResult;
    }
	
	/**
	 * @param headerFillEnabled whether the empty area of the header is filled.
	 */
	public void setHeaderFillEnabled(boolean headerFillEnabled) {
		this.headerFillEnabled = headerFillEnabled;
	}
	
	/**
	 * @return Whether the empty area of the header is filled.
	 */
	public boolean isHeaderFillEnabled() {
		return headerFillEnabled;
	}

	/**
	 * Paints an empty header cell over the header area right of the last column, when enabled.
	 */
	public void paintFillHeader(Graphics g) {
		JTableHeader header = getTableHeader();
		int used = getColumnModel().getTotalColumnWidth();
		if (!headerFillEnabled || header == null || used >= header.getWidth()) {
			return;
		}
		Component c = header.getDefaultRenderer().getTableCellRendererComponent(this, "", false, false, -1, -1);
		SwingUtilities.paintComponent(g, c, header, used, 0, header.getWidth() - used, header.getHeight());
	}

	public void clearRowSelection() {
		((CombinedRowSelectionModel) getSelectionModel()).selectAllColumns();
	}

	/**
	 * Returns whether the nested header was on, so the caller can pass it to restoreNestedHeader.
	 */
	final boolean disableNestedHeader()
	{
		if (isNestedTableHeader()) {
			setNestedTableHeader(false);	
			return true;
		}
		return false;
	}
	
	final void restoreNestedHeader(boolean wasNestedHeader) {
		if (wasNestedHeader) {
			setNestedTableHeader(true);
		}
	}
}
