/*
 * Auto-filter table header that starts with filtering off, uses the native header renderer and
 * hides the vertical line of the filter decoration. When filtering needs a model, the table model
 * is wrapped in an HFilterableTreeTableModel if its wrapper chain holds an
 * IExpandableTreeTableModel, or else in an HFilterableTableModel. Subclasses replace
 * createDefaultFilterableTableModel to supply their own model.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.AutoFilterTableHeader;
import com.jidesoft.grid.FilterableTableHeaderCellDecorator;
import com.jidesoft.grid.IExpandableTreeTableModel;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * This is a TableHeader implementation that creates
 * HFilterableTableModel or HFilterableTreeTableModel instances.
 */
public class ColumnFilterTableHeader extends AutoFilterTableHeader
{
    public ColumnFilterTableHeader(JTable table)
    {
        super(table);
        setAutoFilterEnabled(false);
        setUseNativeHeaderRenderer(true);
        // The cast fails with a ClassCastException if the header's decorator is not a
        // FilterableTableHeaderCellDecorator.
        FilterableTableHeaderCellDecorator decorator = (FilterableTableHeaderCellDecorator) getFilterableTableHeaderCellDecorator();
        decorator.setShowVerticalLine(false);
    }

    protected IFilterableTableModel createFilterableTableModel(TableModel model)
    {
        return createDefaultFilterableTableModel(model);
    }

    protected IFilterableTableModel createDefaultFilterableTableModel(TableModel tableModel)
    {
        Object model = TableModelWrapperUtils.getActualTableModel(tableModel, IExpandableTreeTableModel.class);
        if (model != null)
            return new HFilterableTreeTableModel(tableModel);
        return new HFilterableTableModel(tableModel);
    }

    @Override
    public void setDefaultRenderer(TableCellRenderer renderer)
    {
        super.setDefaultRenderer(renderer);
        // Revalidation lets the header lay itself out again for the new renderer.
        revalidate();
    }
}
