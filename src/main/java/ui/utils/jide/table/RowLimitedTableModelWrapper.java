package ui.utils.jide.table;

import com.jidesoft.grid.TableModelWrapperImpl;

import javax.swing.table.TableModel;

/**
 * This is used to create a "clone" of a table model but
 *  return a different row count value.
 */
class RowLimitedTableModelWrapper extends TableModelWrapperImpl
{
    /**
     * The wrapper reports rowLimit rows no matter how many the wrapped model holds.
     */
    RowLimitedTableModelWrapper(TableModel model, int rowLimit)
    {
        super(model);
        rowCount = rowLimit;
    }

    @Override
    public int getRowCount()
    {
        return rowCount;
    }

    final int rowCount;
}
