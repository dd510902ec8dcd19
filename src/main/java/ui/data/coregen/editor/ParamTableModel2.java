/*
 * Read-only table model that lets a ParamTable3 be exported: its sizes follow the gui table's
 * visible row and column counts, and each value is read from the renderer or editor that the table
 * picks for the cell.
 */
package ui.data.coregen.editor;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

class ParamTableModel2 extends AbstractTableModel
{
    final ParamTable3 table;

    ParamTableModel2(ParamTable3 table)
    {
	this.table = table;
    }

    @Override
    public int getRowCount()
    {
	// The header row is drawn in the table header, not as data, so it is left out: 5 visible rows
	// with a header gives 4.
	if(table.guiTable.hasTableHeader())
	    return table.guiTable.getRowsVisibleCount() - 1;
	else
	    return table.guiTable.getRowsVisibleCount();
    }

    @Override
    public int getColumnCount()
    {
	return table.guiTable.getColumnsVisibleCount();
    }

    @Override
    public String getColumnName(int column)
    {
	return table.getTableHeader().getColumnModel().getColumn(column).getHeaderValue().toString();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) 
    {
	// Display-only renderers answer first, and images export as empty text.
	TableCellRenderer renderer = table.getCellRenderer(rowIndex, columnIndex);
	if(renderer instanceof EditComboBoxCell)
	    return ((EditComboBoxCell)renderer).getRendererSelectedItem();
	else if(renderer instanceof StyledCellEditor)
	    return ((StyledCellEditor) renderer).getCellEditorValue();
	else if (renderer instanceof GuiImageCellEditor)
	    return "";

	// Param cells fall through to their editor's current value.
	TableCellEditor editor = table.getCellEditor(rowIndex, columnIndex);
	return editor.getCellEditorValue();
    }
}
