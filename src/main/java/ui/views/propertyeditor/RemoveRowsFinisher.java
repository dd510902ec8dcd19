package ui.views.propertyeditor;

import java.beans.PropertyChangeEvent;
import java.util.Set;

import ui.utils.HSystem;

/**
 * A Runnable used to complete the removal of a group of rows.
  */
class RemoveRowsFinisher implements Runnable
{
    RemoveRowsFinisher(PropertyTable2 table, boolean hasNestedHeader, int start,
                       Set objects, long nT)
    {
        this.table = table;
        nested = hasNestedHeader;
        rowIndex = start;
        startTime = nT;
        this.objects = objects;
    }

    /**
     * Finishes off the process of removing a group of rows, then fires
     * a PropertyChangeEvent to announce the end of the modification.
     */
    public void run()
    {
        // Restore the nested header if the table had one.
        if (nested) {
                table.setNestedTableHeader(true);
        }

        // Fires "pe_end_modify" with the starting row of the removed group as the old value and
        // the table's row count after removal as the new value.
        table.firePropertyChange(new PropertyChangeEvent(this,
                                                 "pe_end_modify",
                                                 Integer.valueOf(rowIndex),
                                                 Integer.valueOf(table.getRowCount())));

        // Logs how many objects were removed and the milliseconds since the start time given to
        // the constructor.
        HSystem.yak("elapsed time to remove " + objects.size() +
                        " objects is " + (System.currentTimeMillis() - startTime));
    }

    final PropertyTable2 table;
    final boolean nested;
    final int rowIndex;
    final Set objects;
    final long startTime;
}
