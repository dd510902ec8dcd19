package ui.utils.jide.table;

import java.util.Enumeration;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * ZeroColumnPinner keeps the column with model index zero as the leftmost view
 * column of the HTreeTable whenever columns are moved or added.
 */
class ZeroColumnPinner implements TableColumnModelListener
{
    final HTreeTable table;

    ZeroColumnPinner(HTreeTable table)
    {
        this.table = table;
    }

    public void add()
    {
        table.getColumnModel().addColumnModelListener(this);
    }

    public void remove()
    {
        table.getColumnModel().removeColumnModelListener(this);
    }

    @Override
    public void columnMoved(TableColumnModelEvent e)
    {
        pinZeroColumnFirst();
    }

    @Override
    public void columnMarginChanged(ChangeEvent e) {}

    @Override
    public void columnAdded(TableColumnModelEvent e)
    {
        pinZeroColumnFirst();
    }

    @Override
    public void columnRemoved(TableColumnModelEvent e) {}

    @Override
    public void columnSelectionChanged(ListSelectionEvent e) {}

    private void pinZeroColumnFirst()
    {
        //  Is the leftmost view column something other than the column with model index zero?
        TableColumnModel tableColumnModel = table.getColumnModel();
        boolean initialCondition = false;
        if (tableColumnModel.getColumnCount() > 0)
        {
            // Only the leftmost column is checked, so an empty model or a model-zero column
            // already in place does nothing.
            initialCondition = tableColumnModel.getColumn(0).getModelIndex() != 0;
        }

        if (initialCondition)
        {
            //  If so, scan the columns and move the one with model index zero to the front
            int columnNumber = 0;
            // Columns are counted in view order, so columnNumber is the view index of the column
            // being checked.
            for (Enumeration<TableColumn> enumeration = tableColumnModel.getColumns(); enumeration.hasMoreElements(); )
            {
                TableColumn tableColumn = enumeration.nextElement();
                if (tableColumn.getModelIndex() == 0)
                {
                    // moveColumn fires columnMoved, which re-enters this method; by then column
                    // zero is first, so the check fails and the recursion stops.
                    table.moveColumn(columnNumber, 0);
                }

                // The scan keeps going after the move even though the model has changed under it;
                // the same model index never shows up twice in one scan.
                ++columnNumber;
            }
        }
    }
}
