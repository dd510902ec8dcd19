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

    ParamTableExportModel(ParamTable paramtable)
    {
        table = paramtable;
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
    public String getColumnName(int i)
    {
        return table.getTableHeader().getColumnModel().getColumn(i).getHeaderValue().toString();
    }

    @Override
    public Object getValueAt(int i, int j)
    {
        TableCellRenderer tablecellrenderer = table.getCellRenderer(i, j);
        if(tablecellrenderer instanceof ParamTableCellEditor)
            return ((ParamTableCellEditor)tablecellrenderer).getSelectedValue();
        if(tablecellrenderer instanceof HtmlCellEditor)
            return ((HtmlCellEditor)tablecellrenderer).getCellEditorValue();
        if(tablecellrenderer instanceof ImageCellEditor)
            return "";
        else
            return table.getCellEditor(i, j).getCellEditorValue();
    }
}
