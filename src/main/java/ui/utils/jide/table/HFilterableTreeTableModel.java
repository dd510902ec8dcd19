package ui.utils.jide.table;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.FilterableTreeTableModel;

import java.util.Comparator;

import javax.swing.table.TableModel;

/**
 * This subclass of FilterableTreeTableModel provides the same auto-filtering
 * functionality as HFilterableTableModel.
 */
public class HFilterableTreeTableModel extends FilterableTreeTableModel
{
    public HFilterableTreeTableModel(TableModel model)
    {
        super(model);
        // Children that fail the filter are hidden instead of always being kept with their
        // matching parent.
        setKeepAllChildren(false);
    }

    @Override
    public Object[] getPossibleValues(final int column, Comparator comparator)
    {
        /*
         * important, we call the super implementation to get all qualified input, then filter
         * it and return filtered one.
         */
        Object[] possibleValues = super.getPossibleValues(column, comparator);
        return (HTableUtils.filterPossibleValues(possibleValues));
    }

    /**
     * Double columns use the same shared converter context as HFilterableTableModel.
     */
    @Override
    public ConverterContext getConverterContextAt(int row, int column)
    {
        if (getColumnClass(column) == Double.class)
            return HTableUtils.columnFilterDoubleContext;
        return super.getConverterContextAt(row, column);
    }
}
