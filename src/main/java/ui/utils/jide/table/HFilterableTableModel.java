package ui.utils.jide.table;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.FilterableTableModel;

import java.util.Comparator;

import javax.swing.table.TableModel;

/**
 * Subclass of filterable table that passes the 'possible values' list
 * through HTableUtils.filterPossibleValues().
 */
public class HFilterableTableModel extends FilterableTableModel
{
    /**
     * Filterable model whose possible-value lists and Double display match the rest of the table
     * utilities.
     */
    public HFilterableTableModel(TableModel model)
    {
        super(model);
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
     * Double columns use a shared filter converter context, so filter values display the same way
     * everywhere.
     */
    @Override
    public ConverterContext getConverterContextAt(int row, int column)
    {
        if (getColumnClass(column) == Double.class)
            return HTableUtils.columnFilterDoubleContext;
        return super.getConverterContextAt(row, column);
    }
}
