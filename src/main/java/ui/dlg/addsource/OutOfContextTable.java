/*
 * A non-sortable table over a ModuleTableModel built from the owner dialog. Its row accessors turn
 * a view row into the underlying model row before reading. Renderers and editors are picked per
 * column by looking up the column's title in OutOfContextColumn, so they follow the column even if
 * its position changes. Editing a value keeps the current cell selection, and sizeAllColumns only
 * widens columns up to set minimum widths.
 */
package ui.dlg.addsource;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.data.design.DesignFileObject;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ExtendedTable;
import ui.views.propertyeditor.CheckBoxEditor;

class OutOfContextTable extends ExtendedTable
{
	final OutOfContextDialog owner;

	public OutOfContextTable(OutOfContextDialog owner)
	{
		super(new ModuleTableModel(owner), 
				ResourceStrings.CreateOutOfContextModuleDialog_OUT_OF_CONTEXT_MODULE_DIALOG_TABLE);

		this.owner = owner;
		this.setSortable(false);
	}
	
	public DesignFileObject getNode(int row)
	{
        // The row goes first from view order to model order, then through any JIDE wrapper models
        // to the row of the actual ModuleTableModel. Each accessor below repeats these two steps.
        int index = this.convertRowIndexToModel(row);
        index = TableModelWrapperUtils.getActualRowAt(this.getModel(), index);
        
        return ((ModuleTableModel) TableModelWrapperUtils.getActualTableModel(this.getModel())).getNode(index);
	}

	public String getFileSetName(int row)
	{
        int index = this.convertRowIndexToModel(row);
        index = TableModelWrapperUtils.getActualRowAt(this.getModel(), index);
        
        return ((ModuleTableModel) TableModelWrapperUtils.getActualTableModel(this.getModel())).getFileSetName(index);
	}

	public boolean isStub(int row)
	{
        int index = this.convertRowIndexToModel(row);
        index = TableModelWrapperUtils.getActualRowAt(this.getModel(), index);
        
        return ((ModuleTableModel) TableModelWrapperUtils.getActualTableModel(this.getModel())).isStub(index);
	}

	public Object getConstraint(int row)
	{
        int index = this.convertRowIndexToModel(row);
        index = TableModelWrapperUtils.getActualRowAt(this.getModel(), index);

        return ((ModuleTableModel) TableModelWrapperUtils.getActualTableModel(this.getModel())).getConstraint(index);
	}
	
	// Preserve the selection and restore it after changing a model value.
	@Override
	public void setValueAt(Object o, int r, int c)
	{
		// The selection is read before the update, because the model fires a full data-changed
		// event, which makes the table drop its selection.
		int row = this.getSelectedRow();
		int column = this.getSelectedColumn();

		super.setValueAt(o, r, c);
		
		this.requestFocusInWindow();
		this.setRowSelectionInterval(row, row);
		this.setColumnSelectionInterval(column, column);
	}
    
	final SourceFileProvider getFileLocator(int row)
	{
        int index = this.convertRowIndexToModel(row);
        index = TableModelWrapperUtils.getActualRowAt(this.getModel(), index);

        return ((ModuleTableModel) TableModelWrapperUtils.getActualTableModel(this.getModel())).getFileLocator(index);
	}

    
	@Override
	public TableCellRenderer createTableColumnCellRenderer(int column)
	{
		OutOfContextColumn col = OutOfContextColumn.fromTitle(getColumnName(column));
		switch(col)
		{
		case NODE_COL:
			// The node and file set columns use the same renderer type.
			return new NodeCellRenderer(owner, null);
		case FILESET_COL:
			return new NodeCellRenderer(owner, null);
		case STUB_COL:
			return new StubCellRenderer(this);
		case CONSTR_COL:
			return new FileCellRenderer(owner);
		default:
			return super.createTableColumnCellRenderer(column);
		}
	}

	@Override
	public TableCellEditor createTableColumnCellEditor(int column)
	{
		OutOfContextColumn col = OutOfContextColumn.fromTitle(getColumnName(column));
		switch(col)
		{
		// Only the stub and constraint columns get custom editors, and the rest use the base
		// table's editors.
		case STUB_COL:
			return new CheckBoxEditor();
		case CONSTR_COL:
			return new FileComboEditor(owner);
		default:
			return super.createTableColumnCellEditor(column);
		}
	}

	@Override
	public void sizeAllColumns()
	{
        setColumnWidth(OutOfContextColumn.NODE_COL, 280);
        setColumnWidth(OutOfContextColumn.FILESET_COL, 100);
        setColumnWidth(OutOfContextColumn.STUB_COL, 85);
        setColumnWidth(OutOfContextColumn.CONSTR_COL, 250);
	}
	
    private void setColumnWidth(OutOfContextColumn column, int width)
    {
		try
		{
			final TableColumnModel model = owner.table.getColumnModel();
			final TableColumn col = model.getColumn(model.getColumnIndex(column.getTitle()));
			// Widths are only raised, never lowered. For example, a node column that is already
			// 300 wide stays 300, while one that is 200 wide becomes 280.
			if(col != null && col.getPreferredWidth() < width)
				col.setPreferredWidth(width);
		}
		catch(IllegalArgumentException e) {};
    }
}
