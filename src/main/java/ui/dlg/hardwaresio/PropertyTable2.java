package ui.dlg.hardwaresio;

import com.jidesoft.grid.StyledTableCellRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.editors.EditableCellRenderer;

/**
 * The property table is used to pick values to sweep for the properties
 * of the component.
 */
class PropertyTable2 extends ExtendedTable
{
	/**
	 * Owning panel; the editors, the listener and swap all reach its model and counts through this
	 * field.
	 */
	final SweepPropertyTablePanel dialog;
	
	PropertyTable2(SweepPropertyTablePanel dialog, AbstractTableModel dm, HResource res)
	{
		super(dm, res);
		this.dialog = dialog;
		dialog.refreshSweepCount();
		setFocusable(false);
		setColumnSelectionAllowed(false);
		resetHeaderRenderer();
		setIntercellSpacing(new Dimension(6, 6));
		setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		setTableStyleProvider(null); // enables JTable style (no alternating row colors)
		// Every selection change goes through the listener to the panel's button update.
		getSelectionModel().addListSelectionListener(new PropertyTableSelectionListener(this, dialog));
	}

	/**
	 * Only the property name and values columns get editors. Other columns return null, so no
	 * column-specific editor is installed for them.
	 */
	public TableCellEditor createTableColumnCellEditor(int column)
	{
		if (column == PropertyTableModel2.COLUMN_PROPERTY_NAME) {
			return new LinkPropertyCellEditor(dialog) ;
		}
		else if (column == PropertyTableModel2.COLUMN_VALUES) {
			return new ValuesCellEditor(dialog);
		}
		return null;
	}
	
	public TableCellRenderer createTableColumnCellRenderer(int column)
	{
		if (column == PropertyTableModel2.COLUMN_PROPERTY_NAME ||
			column == PropertyTableModel2.COLUMN_VALUES) {
			return new EditableCellRenderer(new StyledTableCellRenderer());
		}
		else {
			return super.createTableColumnCellRenderer(column);
		}
	}
	
	/**
	 * Runs on every model event, including adds, removals, swaps and edits, so the sweep count
	 * never goes stale.
	 */
	public void tableChanged(TableModelEvent e)
	{
		// when a cell changes value, update the counts
		if (dialog != null) // unbound while the base constructor runs: counted once bound
			dialog.refreshSweepCount();
		super.tableChanged(e);
	}
	
	/**
	 * Swaps two rows of the sweep table. Indices are as shown in the table,
	 * but checked against the actual models.
	 */
	public void swap(int i1, int i2)
	{
		// Maps view rows through any wrapping models to PropertyTableModel2 rows. The model's swap
		// ignores indices outside 0..rowCount-1.
		i1 = getActualRowIndex(i1);
		i2 = getActualRowIndex(i2);
		dialog.sweepTableModel.swap(i1, i2);
	}

	private int getActualRowIndex(int i)
	{
		return TableModelWrapperUtils.getActualRowAt(dialog.sweepTableModel, i, PropertyTableModel2.class);
	}
}
