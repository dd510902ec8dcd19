/*
 * Table model for per-object style settings, where each row is one rendered element or link and
 * the columns show its type name, visibility and frame and fill colors. Rows are split in two:
 * indices below objects.size() are elements, and the rest map to extraObjects, offset by
 * objects.size(). Every read and write goes through owner.settings. Each edit then calls
 * owner.fireApplyAndCancel and owner.refreshTables. A null color value means the color is disabled
 * rather than stored.
 */
package ui.dlg.options;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.AbstractTableModel;

import ui.frmwork.Link;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;

/** This class represents the table model of the style table, visible in the
 * StyleEditorDialog. Each element or link has its own line in this table. Per line,
 * the display and color properties of that object in the current style can be viewed
 * and modified.
 */
class ObjectStyleTableModel extends AbstractTableModel {
	
	/**
	 * Column indices must follow the order of columnNames, because isCellEditable looks column
	 * names up by index.
	 */
	final static int COL_OBJECT_TYPE = 0;
	final static int COL_DISPLAY = 1;
	final static int COL_FRAME_COLOR = 2;
	final static int COL_FILL_COLOR = 3;
	final static int COLUMN_COUNT = 4;
	
	private 
	final String[] columnNames = {"Object Type", "Display", "Frame Color", "Fill Color"};
	/**
	 * Elements fill the first rows and links follow them. extraObjects stays null when no links
	 * were given, so the row count is then objects.size().
	 */
	ArrayList objects;
	ArrayList extraObjects;
	
	final StyleEditorDialog owner;
	
	public ObjectStyleTableModel(StyleEditorDialog owner, Collection dialogBoxNodes) {
		super();
		this.owner = owner;
		// The ArrayList constructor copies the collection, so later changes to the caller's
		// collection do not add or remove rows.
		objects = new ArrayList(dialogBoxNodes);
	}
	
	public ObjectStyleTableModel(StyleEditorDialog owner, 
									Collection dialogBoxNodes, Collection links) {
		super();
		this.owner = owner;
		objects = new ArrayList(dialogBoxNodes);
		if (links != null)
			extraObjects = new ArrayList(links);
	}
	 
	public int getColumnCount() {
		return COLUMN_COUNT;
	}
	
	public int getRowCount() {
		// Example: 3 elements and 2 links give 5 rows, and rows 3 and 4 show links 0 and 1.
		return (extraObjects != null) ?
				objects.size() + extraObjects.size() :
				objects.size();
	}
	
	public String getColumnName(int col) {
		return columnNames[col];
	}
	
	public Object getValueAt(int row, int col) {
		Object result = "none";
		
		RenderElement renderElement = 
				(row < objects.size()) ? 
						(RenderElement) objects.get(row) : null;
		// A row past the elements reads link row - objects.size(). With 3 elements, row 4 reads
		// link 1.
		Link link = (renderElement == null) ? (Link) extraObjects.get(row-objects.size()) : null;
		
		switch(col) {
			case COL_OBJECT_TYPE:
				if (renderElement != null)
					result = Preferences.getTypeName(renderElement);
				else
					result = Preferences.getTypeName(link);
				break;
	
			case COL_DISPLAY:
				boolean visible;
				if (renderElement != null)
					visible = owner.settings.isVisible(renderElement);
				else
					visible = owner.settings.isDisplayed(link);
				result = visible;
				break;
	
			case COL_FRAME_COLOR:
				// A null result stands for "no frame color", matching setValueAt, which disables
				// the color when it receives null.
				if (renderElement != null)
					result = (owner.settings.hasFrameColor(renderElement)) ?
								owner.settings.getFrameColor(renderElement) :
								null;
				else
					result = (owner.settings.hasFrameColor(link)) ?
								owner.settings.getFrameColor(link) :
								null;
				break;
	
			case COL_FILL_COLOR:
				if (renderElement != null) 
					result = (owner.settings.hasFillColor(renderElement)) ?
								owner.settings.getFillColor(renderElement) :
								null;
				else
					result = (owner.settings.hasFillColor(link)) ?
								owner.settings.getFillColor(link) :
								null;
				break;
		}
		
		return result;
	}
	
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		
		RenderElement renderElement = (rowIndex < objects.size()) ?
							 	(RenderElement) objects.get(rowIndex) : null;
		Link link = (renderElement== null) ? 
						(Link) extraObjects.get(rowIndex-objects.size()) : null;
		
		// Only the display and color columns change settings. An edit to any other column changes
		// nothing, but the refresh below still runs.
		switch (columnIndex) {
			case COL_DISPLAY:
				Boolean visible = (Boolean) value;
				if (renderElement != null)
					owner.settings.setVisible(renderElement, visible.booleanValue(), true);
				else
					owner.settings.setDisplayed(link, visible.booleanValue(), true);
				break;
			case COL_FRAME_COLOR:
				// A null value only disables the frame color. A Color value first enables the
				// frame color and then stores it.
				if (renderElement != null) {
					if (value == null)
						owner.settings.setFrameColorEnabled(renderElement, false);
					else {
						owner.settings.setFrameColorEnabled(renderElement, true);
						owner.settings.setFrameColor(renderElement, (Color) value);
					}
				}
				else {
					if (value == null)
						owner.settings.setFrameColorEnabled(link, false);
					else {
						owner.settings.setFrameColorEnabled(link, true);
						owner.settings.setFrameColor(link, (Color) value);
					}
				}
				break;
			case COL_FILL_COLOR:
				if (renderElement != null) {
					if (value == null)
						owner.settings.setFillColorEnabled(renderElement, false);
					else {
						owner.settings.setFillColorEnabled(renderElement, true);
						owner.settings.setFillColor(renderElement, (Color) value);
					}
				}
				else {
					if (value == null)
						owner.settings.setFillColorEnabled(link, false);
					else {
						owner.settings.setFillColorEnabled(link, true);
						owner.settings.setFillColor(link, (Color) value);
					}
				}
				break;
		}
		
		// change something, need refresh the whole things
		owner.fireApplyAndCancel();
		owner.refreshTables();
	}
	
	/**
	 * JTable uses these classes to pick default renderers and editors, for example a check box for
	 * the Boolean display column.
	 */
	public Class getColumnClass(int colIndex) {
		Class result = null;
		switch (colIndex) {
			case COL_OBJECT_TYPE:
				result = String.class;
				break;
			case COL_DISPLAY:
				result = Boolean.class;
				break;
			case COL_FRAME_COLOR:
			case COL_FILL_COLOR:
				result = Color.class;
				break;
		}
		return result;
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// The type column is never editable and the display column always is. The color columns
		// ask settings for each object.
		boolean editable = columnIndex >= COL_DISPLAY;
		if (editable) {
			String colName = columnNames[columnIndex];
			RenderElement renderElement = (rowIndex < objects.size()) ?
								 	(RenderElement) objects.get(rowIndex) : null;
			Link link = (renderElement == null) ? 
				 			(Link) extraObjects.get(rowIndex - objects.size()) : null;
			// Matching on the header text ties this check to columnNames, so renaming a header
			// would skip the settings check for that column.
			if (colName.equals("Frame Color")) {
				if (renderElement != null)
					editable = owner.settings.isFrameColorEditable(renderElement);
				else
					editable = owner.settings.isFrameColorEditable(link);
			}
			else if (colName.equals("Fill Color")) {
				if (renderElement != null)
					editable = owner.settings.isFillColorEditable(renderElement);
				else
					editable = owner.settings.isFillColorEditable(link);
			}
		}
		return editable;
	}

	/** Returns true iff (row,col) holds a Color object.
	 * 
	 * @return true iff (row,col) holds a Color object.
	 */
	
	public boolean isColorCell(int row, int col) {
		// Only the row range and column are checked, so this returns true even when getValueAt
		// gives null for a disabled color.
		return row >= 0 && row < getRowCount()
				&& (col == COL_FRAME_COLOR || col == COL_FILL_COLOR);
	}
}
