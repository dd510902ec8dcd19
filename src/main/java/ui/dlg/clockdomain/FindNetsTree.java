/*
 * Tree table for the Add Nets results, set up with a FindNetsTableModel that starts empty.
 * showObjects replaces everything at once: it clears the results list, the object map and the
 * model, then adds a top-level row for each net or bus, with a child row for each bus member.
 * results mirrors the top-level rows and is what getResultCount reports.
 */
package ui.dlg.clockdomain;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.dlg.common.SelectableTreeTableBase;
import ui.resource.Resources;
import ui.views.ViewContext2;

/**
 * The results of the Add Nets dialog: the nets and buses the find dialog showed, as a tree table
 * of name and driver cell, each bus holding its member nets.
 */
class FindNetsTree extends SelectableTreeTableBase
{
    final AddNetsDialog dialog;

    /** The nets and buses of the top-level rows, in the order they were shown. */
    private final ArrayList results = new ArrayList();

    FindNetsTree(AddNetsDialog dialog, ViewContext2 view)
    {
        super(view, false, Resources.FindAndPickNetsDialog_SELECT_NETS_YOU_WANT_TO_ADD);
        this.dialog = dialog;
        // The model starts with an empty list, so rows appear only through showObjects.
        setModel(new FindNetsTableModel(dialog, new ArrayList()));
        sizeAllColumns();
    }

    @Override
    protected SortableTable createTable()
    {
        // Called from the base class constructor, before this class's fields are set.
        m_treeTable = new FindNetsTreeTable(this, getResource());
        return m_treeTable;
    }

    /**
     * No items are added, so the popup menu of the results stays empty.
     */
    @Override
    protected void initPopup(JPopupMenu menu)
    {
    }

    /**
     * Shows the nets and buses in place of the earlier results; a bus row holds a row for each of
     * its member nets.
     */
    void showObjects(Collection objects)
    {
        // The three are cleared together so the results list, the object map and the model rows
        // stay in step.
        results.clear();
        clearObjectMap();
        m_treeTableModel.clear();
        for (Iterator it = objects.iterator(); it.hasNext();)
        {
            Object item = it.next();
            // Items that are neither a BusNet nor an AHNet get no row and are not counted.
            if (item instanceof BusNet)
            {
                FindNetsTableRow busRow = new FindNetsTableRow(dialog, (BusNet) item, m_treeTableModel);
                addRow(null, busRow);
                for (Iterator b = ((BusNet) item).iterator2(); b.hasNext();)
                    addRow(busRow, new FindNetsTableRow(dialog, (AHNet) b.next(), m_treeTableModel));
                // Only the bus itself is recorded, so a bus counts once in getResultCount whatever
                // its width.
                results.add(item);
            }
            else if (item instanceof AHNet)
            {
                addRow(null, new FindNetsTableRow(dialog, (AHNet) item, m_treeTableModel));
                results.add(item);
            }
        }
        // Runs once after all rows are added, including when objects is empty and no row was
        // added.
        updateOverlay();
    }

    /** The number of nets and buses shown. */
    int getResultCount()
    {
        return results.size();
    }
}
