/*
 * Shows candidate source files in a JIDE table and hands nearly all data work to a
 * SourceTableModel found beneath any wrapping table models. Public row methods take view indexes
 * and convert them to rows of that inner model with convertRowToInnerModel; convertRowToView maps
 * rows back for reselection. Most delegating methods do nothing, or return an empty, null or
 * unknown value, when no source model is found. Moving and removing rows first stops any cell
 * edit. Rebuilding columns from the model keeps each surviving column's renderer, editor and
 * width.
 */
package ui.dlg.addsource;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;

import java.awt.Dialog;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.data.design.SrcFileType;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.collection.HIntArrayList;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;

public class SrcChooserTable extends ExtendedTable {
	
	public SrcChooserTable(Project parent, AddSourceType type, Dialog dialog) {
		// The model is built once from these arguments; the setters below change that same model
		// rather than replacing it.
		super(new SourceTableModel(parent, type, dialog), ResourceStrings2.SrcChooserTable_SRC_CHOOSER_TABLE);
	    putClientProperty("skip_tip_scrub", true);
	}
	
	public void setProject(Project parent) {
		getSourceModel().setProject(parent);
	}
	public void setSourceType(AddSourceType type) {
		getSourceModel().setSourceMode(type);
	}
	public void setDialog(Dialog dialog) {
		getSourceModel().setParentDialog(dialog);
	}
	
	
	public void moveSelectedRowsUp() {
		moveSelectedRows(true);
	}
	
	public void moveSelectedRowsDown() {
		moveSelectedRows(false);
	}
	
	/**
	 * Shifts every selected row one place up or down, wrapping at the ends, and keeps the moved
	 * rows selected. Positions in this method are view rows; they become inner-model rows only
	 * where they are recorded.
	 */
	private void moveSelectedRows(boolean up) {
		// Stopping the edit first commits any pending value to its own row before rows change
		// places.
		if (getCellEditor() != null) {
			getCellEditor().stopCellEditing();
		}
		
		int[] selectedInViewRows = getSelectedRows();
		if (selectedInViewRows.length > 0) {
			// in model rows
			int rowCount = getRowCount();
			HIntArrayList selectedInModelRows = new HIntArrayList(selectedInViewRows);
			List unselectedModelRows = new ArrayList();
			List rowsToSelectInModelRows = new ArrayList();
			// old position -> new model position, in model rows
			int[] reorder = new int[rowCount];
			// maps move to rows to move from
			int[] destRow = new int[rowCount];
			Arrays.fill(destRow, -1);
			int newModelRow;
			// for each selected row, move it one step, wrapping around at the ends
			for (int i = 0; i < rowCount; i++) {
				if (selectedInModelRows.contains(i)) {
					// Wrap-around: with 4 rows, moving up takes row 0 to row 3, and moving down
					// takes row 3 to row 0.
					newModelRow = up ? ((i == 0 ? rowCount : i) - 1) 
							                 : ((i == rowCount - 1 ? -1 : i) + 1);
							                 
					// Stored as inner-model rows so they can be found again after the model has
					// been reordered.
					rowsToSelectInModelRows.add(convertRowToInnerModel(newModelRow));
					destRow[newModelRow] = i;
				} else {
					unselectedModelRows.add(i);
				}
			}
			// fill in non-selected gaps with unselected rows
			// leaves selected rows in the correct destination
			// the unselected rows are arbitrarily placed, but relative positions will be maintained
			for (int i = 0; i < rowCount; i++) {
				if (destRow[i] == -1) {
					// Shifting by one place is one-to-one, so the free slots equal the unselected
					// rows in number, and removing from the front keeps those rows in their order.
					// Example: 4 rows with {1,3} moved down gives [3,-1,1,-1], which fills to
					// [3,0,1,2].
					destRow[i] = (Integer)unselectedModelRows.remove(0);
				}
			}
			// populate reorder with source row translated into expected format
			for (int i = 0; i < rowCount; i++) {
				// The entry for position i holds the row that ends up there, both as inner-model
				// rows, which is the form reorderRows receives.
				reorder[convertRowToInnerModel(i)] = convertRowToInnerModel(destRow[i]);
			}
			
			// clear row selection
			removeRowSelectionInterval(0, rowCount - 1);
			// reorder model
			getSourceModel().reorderRows(reorder);
			
			// re-select rows, in view coordinates
			for (Iterator it = rowsToSelectInModelRows.iterator(); it.hasNext(); ) {
				// The selection was cleared before reordering. Each moved row is mapped back
				// through the wrappers and sorter so it is reselected at its new view position.
				int newViewPos = convertRowToView((Integer)it.next());
				addRowSelectionInterval(newViewPos, newViewPos);
			}
		}
	}
	
	/**
	 * Removes the selected rows from the model after committing any edit. View rows are converted
	 * first because removeRows receives inner-model indexes.
	 */
	public void forwardSelectedRows() {
		if (getCellEditor() != null) {
			getCellEditor().stopCellEditing();
		}
		
		if (getSourceModel() != null) {
			int[] selectedInViewRows = getSelectedRows();
			if (selectedInViewRows.length > 0) {
				// convert to actual model rows
				for (int i = 0, n = selectedInViewRows.length; i < n; i++) {
					selectedInViewRows[i] = convertRowToInnerModel(selectedInViewRows[i]);
				}
				getSourceModel().removeRows(selectedInViewRows);
			}
		}
	}
	
	public Collection getFiles() {
		// Without a model, these lookups return empty collections or null instead of failing.
		return (getSourceModel() != null ? getSourceModel().getFiles() : Collections.emptyList());
	}
	
	public File getFile(int row) {
		return (getSourceModel() != null ? getSourceModel().getFile(convertRowToInnerModel(row))
				: null);
	}
	
	/**
	 * Adds files to the model, then fits column widths to the new data. The table preferences are
	 * read before the model changes and reapplied after, keeping the user's column settings.
	 */
	public void loadEntries(List files, Map filesToSourceEntries, String filterName) {
		if (getSourceModel() != null) {
			// save the user's settings for the table
			String oldPrefs = TableUtils.getTablePreferenceByName(this);
			getSourceModel().addFiles(files, filesToSourceEntries, filterName);
			// reset user's settings
			TableUtils.setTablePreferenceByName(this, oldPrefs);
			// resize columns to fit data
           HTableUtils.fitColumnWidthsToData(this);
		}
	}
	
	public void moveFile(File fromFile, File toFile) {
		if (getSourceModel() != null) {
			getSourceModel().replaceFile(fromFile, toFile);
		}
	}
	
	public void removeFiles(Collection files) {
		if (getSourceModel() != null) {
			getSourceModel().removeFiles(files);
		}
	}
	
	public void setFiles(Collection sources) {
		if (getSourceModel() != null) {
			getSourceModel().setFiles(sources);
		}
	}
	
	public void reload() {
		if (getSourceModel() != null) {
			getSourceModel().clearRows();
		}
	}

	/**
	 * Without a model, the file type is the unknown type rather than null.
	 */
	public SrcFileType getDesignFor(File f) {
		return (getSourceModel() != null ? getSourceModel().getDesignFile(f) 
				                             : SrcFileType.getUnknown());
	}

	public void setNameAt(int i, String name) {
		if (getSourceModel() != null) {
			getSourceModel().setRowName(convertRowToInnerModel(i), name);
		}
	}
	
	/**
	 * Returns the library the model holds for this row's file, looked up through the file rather
	 * than the row index.
	 */
	public String getNameAt(int i) {
		return (getSourceModel() != null ? getLabelFor(getFile(i)) : null);
	}
	
	public String getLabelFor(File f) {
		return (getSourceModel() != null ? getSourceModel().getLibrary(f) : null);
	}
	
	/**
	 * Copies the row's libraries into a new list in their set order; a null or empty set gives an
	 * empty list.
	 */
	public List getEntriesAt(int i) {
		LinkedHashSet names = getSourceModel().getLibraries(convertRowToInnerModel(i));
		return (names == null || names.isEmpty() ? new ArrayList() : new ArrayList(names));
	}

	public void setFilter(String typeFilter) {
		if (getSourceModel() != null) {
			getSourceModel().setFilter(typeFilter);
		}
	}

	public void setExtraAt(int i, String path) {
		if (getSourceModel() != null) {
			getSourceModel().setExtraAt(convertRowToInnerModel(i), path);
		}
	}

	public void setAllFiles(List files) {
		if (getSourceModel() != null) {
			getSourceModel().setAllFiles(files);
		}
	}

	public Collection getNames() {
		return (getSourceModel() != null ? getSourceModel().getNames() : Collections.emptySet());
	}
	
	public void setLocationAt(int i, String path) {
		if (getSourceModel() != null) {
			getSourceModel().setLocationAt(convertRowToInnerModel(i), path);
		}
	}
	
	public LinkedHashSet getTagsAt(int i) {
		return (getSourceModel() != null ? getSourceModel().getPurposes(convertRowToInnerModel(i))
				: new LinkedHashSet());
	}
	
	/**
	 * Returns the model's purpose for the file, not its library.
	 */
	public String getLibraryOf(File file) {
		return (getSourceModel() != null ? getSourceModel().getPurpose(file) : null);
	}
	
	/**
	 * Sets the row's source type, the purpose shown in its Purpose column.
	 */
	public void setSourceType(int i, String purpose) {
		if (getSourceModel() != null) {
			getSourceModel().setPurpose(convertRowToInnerModel(i), purpose);
		}
	}

	/**
	 * Returns the source types (purposes) the row can take, in their order.
	 */
	public List getTypeChoices(int i) {
		return (getSourceModel() != null ? new ArrayList(getSourceModel().getPurposes(convertRowToInnerModel(i)))
				: new ArrayList());
	}

	public void setLibraryAt(int i, String name) {
		if (getSourceModel() != null) {
			getSourceModel().setLibrary(convertRowToInnerModel(i), name);
		}
	}
	
	public Collection getLibraries() {
		return (getSourceModel() != null ? getSourceModel().getAllLibraries() : Collections.emptyList());
	}

	public String getName(int i) {
		return (getSourceModel() != null ? getSourceModel().getName(convertRowToInnerModel(i)) : null);
	}
	
	public String getName(File file) {
		return (getSourceModel() != null ? getSourceModel().getName(file) : null);
	}
	
	public void resetContents() {
		if (getSourceModel() != null) {
			getSourceModel().refresh();
		}
	}
	
	/**
	 * Makes newFile the model's top file. The selected view rows are read first and selected again
	 * afterwards, so the user's selection remains.
	 */
	public void replaceSelectedFile(File newFile) {
        // store selected view rows
        int[] selected = getSelectedRows();
        if (getSourceModel() != null) {
            getSourceModel().setTopFile(newFile);
        }
        
        selectRows(selected);
	}
	
	/**
	 * The top file set through replaceSelectedFile, which FileCellEditor treats as the primary
	 * source.
	 */
	public File getEditingFile() {
		return (getSourceModel() != null ? getSourceModel().getTopFile() : null);
	}
	
	/**
	 * Returns null instead of throwing when the column model has no column with this identifier.
	 */
	@Override
	public TableColumn getColumn(Object identifier) {
		try {
			return super.getColumn(identifier);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
	
    /** Overridden to keep the renderers, editors and widths of the existing columns.
     */
    @Override
    public void createDefaultColumnsFromModel() {
    	Map renderers = new HashMap();
    	Map editors = new HashMap();
    	Map widths = new HashMap();
    	TableColumn tableColumn = null;

    	// Settings are keyed by column identifier, so only columns whose identifier is still
    	// present after the rebuild get them back; new columns keep their defaults.
    	for (int i = 0, n = getColumnModel().getColumnCount(); i < n; i++) {
    		tableColumn = getColumnModel().getColumn(i);
    		if (tableColumn != null) {
    			if (tableColumn.getCellRenderer() != null) {
    				renderers.put(tableColumn.getIdentifier(),
    						tableColumn.getCellRenderer());
    			}
    			if (tableColumn.getCellEditor() != null) {
    				editors.put(tableColumn.getIdentifier(),
    						tableColumn.getCellEditor());
    			}

    			// The current width is reapplied below as the preferred width of the rebuilt
    			// column.
    			widths.put(tableColumn.getIdentifier(),
						tableColumn.getWidth());
    		}
    	}

    	super.createDefaultColumnsFromModel();

    	for (int i = 0, n = getColumnModel().getColumnCount(); i < n; i++) {
    		tableColumn = getColumnModel().getColumn(i);
    		if (tableColumn != null) {
    			TableCellRenderer renderer = (TableCellRenderer) renderers
    					.get(tableColumn.getIdentifier());
    			if (renderer != null) {
    				tableColumn.setCellRenderer(renderer);
    			}

    			TableCellEditor editor = (TableCellEditor) editors.get(tableColumn
    					.getIdentifier());
    			if (editor != null) {
    				tableColumn.setCellEditor(editor);
    			}

    			Integer width = (Integer) widths.get(tableColumn.getIdentifier());
    			if (width != null) {
    				tableColumn.setPreferredWidth(width.intValue());
    			}
    		}
    	}
    }
    


	@Override
	public int[] getDefaultHiddenColumns() {
		return super.getDefaultHiddenColumns();
	}
	
	/**
	 * Passes the view row through this table's sorter, then down through the wrapping models to
	 * the row of the innermost model.
	 */
	private int convertRowToInnerModel(int row) {
		int modelRow = convertRowIndexToModel(row);
		// row in actual model
		return TableModelWrapperUtils.getActualRowAt(getModel(), modelRow);
	}
	
	@SuppressWarnings("unused")
	private int convertColumnToInnerModel(int column) {
		int modelColumn = convertColumnIndexToModel(column);
		// column in actual model
		return TableModelWrapperUtils.getActualColumnAt(getModel(), modelColumn);
	}
	
	/**
	 * Returns false when the column is not displayed or no source model is found, since
	 * findColumnView then gives -1.
	 */
	private boolean setColumnWidth(SrcChooserColumn column, int width) {
		// get the index of the column in the table's view
		int colViewIndex = findColumnView(column);
		TableColumn tableColumn = (colViewIndex >= 0 ? getColumnModel().getColumn(colViewIndex)
				: null);
		if (tableColumn != null) {
			tableColumn.setPreferredWidth(width);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Maps the column out from the source model through the wrapping models, then to its view
	 * index. The result is -1 when the column is not displayed.
	 */
	private int findColumnView(SrcChooserColumn column) {
		if (getSourceModel() == null) {
			return -1;
		}
		int modelColumn = getSourceModel().indexOfColumn(column);
		int translatedColumn = TableModelWrapperUtils.getColumnAt(
				getModel(), getSourceModel(), modelColumn);
		return convertColumnIndexToView(translatedColumn);
	}
	
	/**
	 * Inverse of convertRowToInnerModel: maps an inner-model row out through the wrappers and then
	 * to the view, giving -1 without a source model.
	 */
	private int convertRowToView(int row) {
		if (getSourceModel() == null) {
			return -1;
		}
		int translatedRow = TableModelWrapperUtils.getRowAt(
				getModel(), getSourceModel(), row);
		return convertRowIndexToView(translatedRow);
	}

	/**
	 * Looks through the wrapping models for the SourceTableModel. A null result is what the null
	 * checks in this class guard against.
	 */
	private SourceTableModel getSourceModel() {
		return (SourceTableModel)TableModelWrapperUtils.getActualTableModel(
				getModel(), SourceTableModel.class);
	}
	
	// constants
	public static final String SYNTHESIS_AND_SIMULATION = "Synthesis & Simulation";
	public static final String SIMULATION_ONLY = "Simulation only";
	private static final String NOT_AVAILABLE = "N/A";
}
