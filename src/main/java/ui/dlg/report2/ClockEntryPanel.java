package ui.dlg.report2;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JLabel;

import ui.dlg.common.GridPanel;

/**
 * Groups together a list of clock entries.
 */
class ClockEntryPanel extends GridPanel
{
    final CdcReportDialog owner;

    // /////////////////////////////////////////////////////////////////
    //
    // Instance members
    //
    // /////////////////////////////////////////////////////////////////

    int mode;

    ArrayList entries;

    // /////////////////////////////////////////////////////////////////
    //
    // Setup
    //
    // /////////////////////////////////////////////////////////////////

    /**
     * Creates a new ClockEntryPanel containing one new empty
     * ClockEntry.
     * 
     * @param owner the dialog owning this panel
     * @param mode the kind of clock entries to create
     */
    ClockEntryPanel(CdcReportDialog owner, int mode)
    {
        // The panel always starts with one empty entry.
        super(false);
        this.owner = owner;

        this.mode = mode;
        this.entries = new ArrayList();
        addEntry();
    }

    // /////////////////////////////////////////////////////////////////
    //
    // Access
    //
    // /////////////////////////////////////////////////////////////////

    /**
     * For the given row index, returns the ClockEntry at that index.
     * 
     * @param index
     *            the index of the entry to fetch, 0...n-1
     * @return the ClockEntry at the given index, or null for none
     */
    ClockEntry getEntry(int index)
    {
        // Out-of-range indexes return null instead of throwing, so callers can probe past the end.
        if (index >= 0 && index < entries.size())
        {
            return (ClockEntry) entries.get(index);
        }

        return null;
    }

    /**
     * For the given row index, returns the ObjectSelector at that index.
     * 
     * @param index
     *            the index of the entry to fetch, 0...n-1
     * @return the ObjectSelector at the given index, or null for none
     */
    ObjectSelector getChooser(int index)
    {
        ClockEntry entry = getEntry(index);
        return (entry != null ? entry.chooser : null);
    }

    /**
     * For the given row index, returns the label at that index.
     * 
     * @param index
     *            the index of the entry to fetch, 0...n-1
     * @return the label at the given index, or null for none
     */
    JLabel getLabel(int index)
    {
        ClockEntry entry = getEntry(index);
        return (entry != null ? entry.label : null);
    }

    // /////////////////////////////////////////////////////////////////
    //
    // Creation and cleanup
    //
    // /////////////////////////////////////////////////////////////////

    /**
     * Adds one more empty ClockEntry to this panel.
     */
    void addEntry()
    {
        ClockEntry entry = new ClockEntry(owner, mode);
        entries.add(entry);
    }

    // /////////////////////////////////////////////////////////////////
    //
    // Misc
    //
    // /////////////////////////////////////////////////////////////////

    /**
     * Returns the number of ClockEntry subpanels contained in this
     * panel.
     * 
     * @return the number of ClockEntry subpanels contained in this
     *         panel
     */
    int getRowCount()
    {
        return entries.size();
    }

    // /////////////////////////////////////////////////////////////////
    //
    // Cleanup
    //
    // /////////////////////////////////////////////////////////////////

    /**
     * Cleans up resources attached to this panel.
     */
    @Override
    public void cleanup()
    {
        // Each entry's chooser is released before the list is emptied. After this, getRowCount
        // returns 0.
        if (!entries.isEmpty())
        {
            Iterator it = entries.iterator();
            while (it.hasNext())
            {
                ClockEntry entry = (ClockEntry) it.next();
                entry.cleanup();
            }
            entries.clear();
        }

        super.cleanup();
    }

}
