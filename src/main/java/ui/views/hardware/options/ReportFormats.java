/*
 * Holds the current data table of one bus plot and tells the registered change listeners when
 * updateData swaps in a new table. getPlots reads the series of whichever table is current, so
 * callers see the new series after an update.
 */
package ui.views.hardware.options;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.data.labtools.radix.DataTable;

/**
 * The model of one ILA bus plot: the data table read from a bus plot data file, whose series are
 * the plots shown. Listeners hear when the data is replaced.
 */
public class ReportFormats
{
    private DataTable dataTable;
    /**
     * Raw list of ChangeListener objects in registration order; a listener added twice is notified
     * twice.
     */
    private final ArrayList listeners = new ArrayList();

    public ReportFormats(DataTable table)
    {
        dataTable = table;
    }

    public DataTable getDataTable()
    {
        return dataTable;
    }

    /**
     * The plots shown: the series of the data table.
     */
    public ArrayList getPlots()
    {
        return dataTable.getSeries();
    }

    public void addChangeListener(ChangeListener listener)
    {
        listeners.add(listener);
    }

    /**
     * Replaces the data with a table read again from the file.
     */
    public void updateData(DataTable table)
    {
        dataTable = table;
        ChangeEvent event = new ChangeEvent(this);
        // Iterates a copy, so a listener that registers another listener while being notified
        // causes no concurrent modification error.
        for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();)
        {
            ((ChangeListener) it.next()).stateChanged(event);
        }
    }
}
