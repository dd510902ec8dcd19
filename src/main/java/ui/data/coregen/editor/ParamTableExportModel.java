package ui.data.coregen.editor;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Read-only view of a ParamTable for export. It uses the visible counts, which include the header
 * row; with a header, the row count leaves that header row out.
 */
class ParamTableExportModel extends AbstractTableModel
{

    final ParamTable table;

    ParamTableExportModel(ParamTable owner)
    {
        table = owner;
    }

    @Override
    public int getRowCount()
    {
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
    public Object getValueAt(int row, int column)
    {
        TableCellRenderer renderer = table.getCellRenderer(row, column);
        if(renderer instanceof ParamTableCellEditor)
            return ((ParamTableCellEditor)renderer).getSelectedValue();
        if(renderer instanceof HtmlCellEditor)
            return ((HtmlCellEditor)renderer).getCellEditorValue();
        if(renderer instanceof ImageCellEditor)
            return "";
        else
            return table.getCellEditor(row, column).getCellEditorValue();
    }
}
