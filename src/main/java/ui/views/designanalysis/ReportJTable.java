/*
 * A table that picks a renderer and an editor for each cell from the owning ReportPanel's model
 * column names and column classes. getCellRenderer first maps the view column to its model index.
 * It then returns a hyperlink renderer for top-cell columns holding a ModuleItem, a color renderer
 * for the congestion column, a tile label for column 0, a numeric renderer for non-String columns,
 * and an icon renderer otherwise. A new renderer object is built on every call. getCellEditor
 * gives top-cell columns the hyperlink editor and leaves the rest to the base table.
 */
package ui.views.designanalysis;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class ReportJTable extends ExtendedTable
{
    final ReportPanel owner;
    
    //-----------------------------------------------------------------------||
    //- Constructors ------------------------------------------------------||
    //-----------------------------------------------------------------------||
    /**
     * Constructs a new instance of <code>ReportJTable</code>.
     * 
     * @param model
     * @param resource
     */
    ReportJTable(ReportPanel owner, TableModel model, HResource resource)
    {
        super(model, resource);
        this.owner = owner;
    }

    //-----------------------------------------------------------------------------
    //- getCellRenderer -----------------------------------------------------------
    //-----------------------------------------------------------------------------
    /**
      * @see javax.swing.JTable#getCellRenderer(int, int)
      */
    public TableCellRenderer getCellRenderer(int row, int column)
    {
        // Get specified renderers for certain columns
        int actualColumn = getColumnModel().getColumn(column).getModelIndex();
        // Module columns get a hyperlink renderer
        Class columnClass = owner.columnClasses[actualColumn];
        // The top-cell test comes before the column 0 and class checks. A top-cell cell whose
        // value is not a ModuleItem falls through to the IconCellRenderer at the end, never to the
        // numeric renderer.
        if (owner.tableModel.getColumnName(actualColumn).contains(AbstractRowModel.topCellPrefix))
        {
            if (owner.tableModel.getValueAt(row, actualColumn) instanceof ModuleItem)
                return new ModuleCellEditorRenderer(owner);
            
        }
        else if (owner.tableModel.getColumnName(actualColumn).equals(AbstractRowModel.congestionColumn))
        {
            // The owning panel is passed both as the design analysis owner and as the selectable
            // table panel the renderer works with.
            return new ColorValueRenderer(owner, owner, false);
        }
        else if (actualColumn == 0)
        {
            // Tile column
            return new TileLabelRenderer(owner, owner);
        }
        else if (columnClass != String.class)
        {
            // columnClasses is filled by ReportPanel.buildRows, where a column turns Float when
            // its values parse or contain "%". A class left null, which happens when no rows were
            // built, also differs from String.class and lands here.
            return new NumericCellRenderer(owner, owner);
        }
        return new IconCellRenderer(owner);
    }

    /**
     * @see javax.swing.JTable#getCellEditor(int, int)
     */
    public TableCellEditor getCellEditor(int row, int column)
    {
        // Get specified editor for certain columns
        String columnName = owner.tableModel.getColumnName(column);

        // Module columns get a hyperlink editor
        if (columnName.contains(AbstractRowModel.topCellPrefix))
            return new ModuleCellEditorRenderer(owner);

            // Any column whose name lacks the top-cell prefix uses the editor the ExtendedTable
            // base creates for it.
            return super.createTableColumnCellEditor(column);
    }
}
