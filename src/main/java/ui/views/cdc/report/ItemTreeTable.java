/*
 * Tree-table for the rows of a PathTreeTable owner, reading the owner's model through
 * PathTreeTableModel, which converts between model column numbers and view positions. Quick-filter
 * columns, default hidden columns, per-column renderers and per-cell foreground are all chosen by
 * model column number, so they stay correct when columns are moved or hidden. Enter is routed to
 * the owner's double-click handler, and the match count covers only basic timing items.
 */
package ui.views.cdc.report;

import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.NumberCellRenderer;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.table.TableCellRenderer;

import ui.data.Selectable;
import ui.data.timing.TimingItem;
import ui.data.timing.TimingObject;
import ui.data.timing.TimingPath;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.HSystem;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.swing.SwingUtils;

//------------------------------------------------------------------------------
// Description: Defines the table (actually a tree table) to lay out the
//              path data
//------------------------------------------------------------------------------
class ItemTreeTable
extends HTreeTable
{
    /**
     * Supplies the tree-table model, the analysis for digit settings, row selectables and the
     * double-click action.
     */
    final PathTreeTable owner;
    ItemTreeTable(PathTreeTable owner, HResource r)
    {
        super(r);
        this.owner = owner;
    }

    // Picks the preferences hash key for ordering and hiding columns
    @Override
    public String getTableColumnPreferenceKey()
    {
        // The key under which column order and visibility are stored in the preferences.
        return "ITEM_TREE_TABLE_COLUMNS";
    }

    /************************************************************************/
    /* Methods for creating the quick filter */
    /************************************************************************/

    //Specify the columns that are searched by the quick filter
    @Override
    public QuickTableFilterField getFilterField()
    {
        QuickTableFilterField field = super.getFilterField();
        if (field != null)
        {
            // Only model column 1, converted to its current view index, is searched; other models
            // keep the inherited search columns.
            if (owner.m_treeTableModel instanceof PathTreeTableModel)
            {
                field.setSearchingColumnIndices(new int[]
                {
                    ((PathTreeTableModel)owner.m_treeTableModel).toViewColumn(1)
                });
            }
        }
        return field;
    }

    /************************************************************************/
    /* Methods for row filter attributes */
    /************************************************************************/

    // set the columns that are hidden by default
    @Override
    public int[] getDefaultHiddenColumns()
    {
        int[] hiddenColumns = null;
        // Each model column listed in PathTreeTable.columnOrder is hidden by default, mapped to
        // its view index; for any other model null is returned.
        if (owner.m_treeTableModel instanceof PathTreeTableModel)
        {
            PathTreeTableModel model = (PathTreeTableModel)owner.m_treeTableModel;
            hiddenColumns = new int[PathTreeTable.columnOrder.length];
            for (int i=0;i<PathTreeTable.columnOrder.length; i++)
            {
                hiddenColumns[i] = model.toViewColumn(PathTreeTable.columnOrder[i]);            }
        }
        return hiddenColumns;
    }

    /************************************************************************/
    /* Methods for column cell renderer */
    /************************************************************************/

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int viewColumn)
    {
        PathTreeTableModel model = (PathTreeTableModel)owner.m_treeTableModel;
        // The renderer is chosen by model column so a moved column keeps its renderer.
        int column = model.toModelColumn(viewColumn);
        TableCellRenderer renderer;
        switch(column)
        {
            case 1: renderer = new PathNameRenderer(owner, owner); break;

            case 5:
            case 8:
            case 9:
            {
                IconCellRenderer r = new IconCellRenderer(owner);
                if (column == 5)
                    r.setShowNegativeValuesInRed(true);
                // Digits come from the analysis timing parameters; with no analysis, 3 is used.
                r.setNumOfSignificantDigits( (owner.analysis!=null)?owner.analysis.getTimingParams().getSignificantDigits():3 );

                renderer = r;
                break;
            }
            case 6:
            case 7:
            {
                IconCellRenderer r = new IconCellRenderer(owner);
                // Middle elision keeps both ends of long names visible.
                r.setElideStyle(ElideStyle.MIDDLE);
                renderer = r;
                break;
            }
            case 11:
            case 12:
            {
                IconCellRenderer r = new IconCellRenderer(owner);
                // These two columns show one significant digit.
                r.setNumOfSignificantDigits(1);
                renderer = r;
                break;
            }
            case 20: renderer = new NumberCellRenderer(Integer.class); break;

            default: renderer = new IconCellRenderer(owner); break;
        }
        return renderer;
    }

    // get the number of matched rows - only rows whose selectable is a
    // basic timing item are counted, container rows are not.
    @Override
    public int getMatchCount()
    {
        int matches = 0;
        IFilterableTableModel m = getFilterableTableModel();
        if (m != null)
        {
            // Walks the filtered rows; each view row is mapped through the wrapper models to a row
            // of the owner's model, and a negative result means no underlying row, so it is
            // skipped.
            for (int i=0, nRows=m.getRowCount(); i<nRows; i++)
            {
                // convert from view to model row
                int row = TableModelWrapperUtils.getActualRowAt(m, i, owner.m_treeTableModel);

                if (row >= 0)
                {
                    Selectable s = owner.m_treeTableModel.getRowAt(row).getSelectable();
                    if (s instanceof TimingItem)
                        if (((TimingItem)s).isBasicType())
                            matches++;
                }
            }
        }
        return matches;
    }

    /************************************************************************/
    /* Methods for the handling of key events */
    /************************************************************************/

    @Override
    protected void processComponentKeyEvent(KeyEvent e)
    {
        // Enter acts as a double-click, on key press only; every Enter event is consumed so the
        // base class never handles it, releases included.
        if (SwingUtils.isEnterKeyEvent(e))
        {
            if (e.getID() == KeyEvent.KEY_PRESSED)
                owner.doubleClick();
            e.consume();
        }
        else
            super.processComponentKeyEvent(e);
    }

    /************************************************************************/
    /* Row Rendering */
    /************************************************************************/

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
    {
        Component c = super.prepareRenderer(renderer, row, column);
        // Starts from the selection or normal foreground; the cases below may replace it, and it
        // is set on the component at the end for every cell.
        Color fg = isRowSelected(row)?this.getSelectionForeground():this.getForeground();

        // The view column goes to the table model's index, then is unwrapped to the owner's model,
        // then converted to the model's own column number, which the switch cases use.
        int viewColumn = TableModelWrapperUtils.getActualColumnAt(owner.m_treeTable.getModel(), owner.m_treeTable.convertColumnIndexToModel(column), owner.m_treeTableModel);
        PathTreeTableModel model = (PathTreeTableModel)owner.m_treeTableModel;
        int col = model.toModelColumn(viewColumn);
        switch(col)
        {
            // grey out the cell when the timing object has no selectable
            case 6:
            case 7:
            {
                Selectable s = owner.getSelectableAt(row);
                if (s instanceof TimingPath)
                {
                    TimingPath cpath = (TimingPath)s;
                    TimingObject obj = (col==6)?cpath.getSrcElement():cpath.getDstElement();
                    if (obj == null || obj.getSelectable()==null)
                    {
                        // Grey marks a source (6) or destination (7) that is missing or has no
                        // selectable; light grey on a selected row under Windows.
                        fg = (HSystem.isWindows() && isRowSelected(row))?Color.LIGHT_GRAY:Color.GRAY;
                    }
                }
                break;
            }

            case 5:
            {
                // Without this, the final setForeground would replace the red the renderer set for
                // a negative value in column 5.
                if (renderer instanceof FormattedCellRenderer)
                {
                    FormattedCellRenderer r = (FormattedCellRenderer) renderer;
                    if (r.getForeground() == Color.RED)
                        fg = Color.RED;

                }

                break;
            }
        }

        c.setForeground(fg);

        return c;
    }


}
