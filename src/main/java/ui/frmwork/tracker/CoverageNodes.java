/*
 * Supplies the coverage tree table with ten fixed column headers. Once init is called, it also
 * holds a single root TrackerNode built from the owner's resource-group keys. The rows list given
 * to the constructor goes straight to HTreeTableModel.
 */
package ui.frmwork.tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Tree model of the coverage table: one "Classes" root whose children are the owner's resource
 * groups, each with its items (TrackerNode).
 */
class CoverageNodes extends HTreeTableModel
{
    private static final String[] COLUMNS = { "Name", "Uses", "% Covered", "Covered", "Total",
        "Project", "Description", "Owner", "Second Owner", "Package" };

    final TrackerFrame owner;

    CoverageNodes(TrackerFrame a_owner, List a_rows)
    {
        super(a_rows);
        owner = a_owner;
    }

    /**
     * Adds the root row; the owner's maps must be filled first.
     */
    void init()
    {
        ArrayList keys = new ArrayList(owner.resourceGroups.keySet());
        // Sorting fixes the order of the root's children. The raw list is sorted by natural order,
        // so keys that are not mutually Comparable throw ClassCastException.
        Collections.sort(keys);
        addRow(new TrackerNode(owner, keys, true));
    }

    @Override
    public int getColumnCount()
    {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int a_col)
    {
        return COLUMNS[a_col];
    }
}
