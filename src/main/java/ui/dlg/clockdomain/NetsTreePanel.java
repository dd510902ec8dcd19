/*
 * Keeps the nets to debug as two structures, the top-level item list treeItems and the
 * net-to-clock map netMap, and rebuilds every row from them whenever either changes, so rows are
 * never edited in place. Adding, dropping, removing, picking a clock domain and toggling the
 * missing-domain view all update those two and then call rebuildRows. The wizard reads the result
 * as three parallel vectors of nets, clocks and probe properties, all walked in the same leafNets
 * order, and rebuildRows also refreshes wizard.clockDomainNets.
 */
package ui.dlg.clockdomain;

import com.jidesoft.grid.SortableTable;

import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetDragEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.common.OptGroupVec;
import ui.data.netlist.Net;
import ui.data.netlist.collections.NetVector;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.common.TaskDialog;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext2;

/**
 * The debug wizard's tree of nets to debug: one row per net, a bus row holding a row per bit.
 * Nets come in by drag and drop, from the Add Nets dialog or from the main window's selection;
 * each net may carry a clock domain, kept in netMap.
 */
public class NetsTreePanel extends SelectableTreeTableBase
{
    final DebugWizard wizard;
    /**
     * The main window's context: its selection is both the source of dropped nets and what the
     * Show and Hide actions change.
     */
    final ViewContext2 mainWindowContext;

    /** Each net to debug mapped to the clock net of its clock domain; nets without one are absent. */
    final HashMap netMap = new HashMap();

    /** The nets and buses of the top-level rows, in the order they were added. */
    final ArrayList treeItems = new ArrayList();

    /** Dropped nets are copied into the tree; the drag cursor shows a copy while this is set. */
    boolean copyDrop = true;

    /** False while dropped nets are being filtered, so no second drop starts meanwhile. */
    boolean canDrop = true;

    /**
     * While true, rebuildRows leaves out items whose nets all have a clock domain; reset sets it
     * back to false.
     */
    private boolean missingDomainFlagged;

    /** The last rows of the nets left out while the missing domain flag is set, by net. */
    private final HashMap hiddenRows = new HashMap();

    public NetsTreePanel(DebugWizard wizard, ViewContext2 vctx)
    {
        super(vctx, false, ResourceStrings.DebugWizard_NETS_TO_DEBUG);
        this.wizard = wizard;
        this.mainWindowContext = vctx;
        // The model starts empty; reset or addNets fill it.
        setModel(new DebugNetTreeModel(wizard, new ArrayList()));
        sizeAllColumns();
        setDragEnabled(true);
        setDropEnabled(true);
        setOverlayEnabled(true);
    }

    // === Inherited ==========================================================================

    @Override
    protected SortableTable createTable()
    {
        // Called from the base class constructor, before this class's fields are set.
        m_treeTable = new NetsTreeTable(this, getResource());
        return m_treeTable;
    }

    @Override
    protected void initPopup(JPopupMenu menu)
    {
        boolean hasSelection = !getSelectedNets().isEmpty();
        JMenuItem item = new JMenuItem("Select Clock Domain...");
        item.addActionListener(new SelectClockDomainListener(this));
        // canAssignClockDomain only adds the check that treeItems is not empty, which a non-empty
        // selection already implies.
        item.setEnabled(hasSelection && canAssignClockDomain());
        menu.add(item);
        item = new JMenuItem("Remove Nets");
        item.addActionListener(new RemoveNetsListener(this));
        item.setEnabled(hasSelection);
        menu.add(item);
        menu.addSeparator();
        item = new JMenuItem("Show Selected Nets");
        item.addActionListener(new ShowSelectedNetsListener(this));
        item.setEnabled(hasSelection);
        menu.add(item);
        item = new JMenuItem("Show All Nets");
        item.addActionListener(new ShowAllNetsListener(this));
        menu.add(item);
        item = new JMenuItem("Hide All Nets");
        item.addActionListener(new HideAllNetsListener(this));
        menu.add(item);
    }

    /**
     * While a drag is over the tree, the cursor follows whether the dragged items can be dropped;
     * both listeners leave the drag source when the drag ends.
     */
    @Override
    public void dragEnter(DropTargetDragEvent dtde)
    {
        super.dragEnter(dtde);
        DragCursorMotionListener motionListener = new DragCursorMotionListener(this);
        // Both listeners go on the shared default DragSource, not on this tree, and a new pair is
        // added on every entry; the cleanup listener is given the motion listener so it can take
        // that one off too.
        DragSource.getDefaultDragSource().addDragSourceMotionListener(motionListener);
        DragSource.getDefaultDragSource().addDragSourceListener(new DragEndCleanupListener(this, motionListener));
    }

    /** Nets may be dropped anywhere on the tree, on a row or not, including on the empty overlay. */
    @Override
    protected Collection getDropSource(Selectable target)
    {
        // Null, refusing the drop, while a filtering task runs; otherwise the droppable items.
        return canDrop ? getDroppableItems(target) : null;
    }

    /**
     * The nets and buses of the main window's selection that are not in the tree yet. The drop
     * target does not matter: every net goes to the top level.
     */
    @Override
    protected Collection getDroppableItems(Selectable target)
    {
        ArrayList items = new ArrayList();
        // Example: with nets A and B selected in the main window and A already in the tree, only B
        // is returned; other selected objects, such as cells, are skipped.
        for (Iterator it = mainWindowContext.getSelection().getSelectedObjects().iterator(); it.hasNext();)
        {
            Object o = it.next();
            if ((o instanceof AHNet || o instanceof BusNet) && !treeItems.contains(o))
                items.add(o);
        }
        return items;
    }

    @Override
    protected void drop(Selectable target, Collection droppedList)
    {
        // The target is not used; every drop adds its items at the top level.
        addDroppedItems(droppedList);
    }

    // === Nets ===============================================================================

    /**
     * Filters the items in a background task; the debuggable nets are added and their clock
     * domains traced (FilterNetsTask2).
     */
    void addDroppedItems(Collection items)
    {
        if (items == null || items.isEmpty())
            return;
        // canDrop is off only for the span of startLongTask and is restored in finally, so an
        // exception from the task dialog still leaves drops enabled.
        canDrop = false;
        try
        {
            TaskDialog td = new TaskDialog(mainWindowContext.getMainWindow(), new FilterNetsTask2(this, mainWindowContext, items));
            td.startLongTask();
        }
        finally
        {
            canDrop = true;
        }
        // The count status is refreshed after the task dialog returns.
        wizard.netPage.updateNetCountStatus();
    }

    public void addNets(Collection nets)
    {
        // Adds without changing the tree's selection.
        addNets(nets, false);
    }

    /**
     * Adds a row for each net or bus not in the tree yet; a bus row gets a row per bit. When
     * select is true, the added items become the tree's selection.
     */
    public void addNets(Collection nets, boolean select)
    {
        ArrayList added = new ArrayList();
        for (Iterator it = nets.iterator(); it.hasNext();)
        {
            Object o = it.next();
            // treeItems is checked after each add, so an item repeated in nets is added once; for
            // [A, A, cell] only A is added.
            if ((o instanceof AHNet || o instanceof BusNet) && !treeItems.contains(o))
            {
                treeItems.add(o);
                added.add(o);
            }
        }
        // With nothing new, no rebuild happens and the selection is left as it was.
        if (added.isEmpty())
            return;
        rebuildRows();
        // The selection becomes just the newly added items, not items that were already in the
        // tree.
        if (select)
            getSelection().setSelection(added.iterator(), this);
    }

    /** Adds the nets that passed the filter, and selects them when select is true. */
    void updateSelection(Collection nets, boolean select)
    {
        addNets(nets, select);
    }

    void removeSelectedNets()
    {
        // Only top-level items can be removed; a selected bit row of a bus is not in
        // getSelectedNets, so it stays.
        List selected = getSelectedNets();
        if (selected.isEmpty())
            return;
        treeItems.removeAll(selected);
        for (Iterator it = selected.iterator(); it.hasNext();)
        {
            Object o = it.next();
            // netMap is keyed by leaf nets, so a plain net's entry is removed directly and a bus
            // removes the entries of all its bits.
            netMap.remove(o);
            if (o instanceof BusNet)
                netMap.keySet().removeAll(((BusNet) o).getBits());
        }
        // The selection is cleared before the rebuild so it keeps no objects whose rows are about
        // to go.
        getSelection().clearSelected(this);
        rebuildRows();
        wizard.netPage.updateNetCountStatus();
    }

    /**
     * Puts the tree's nets into the main window's selection, or takes them out of it: all of them
     * when all is true, else the nets selected in the tree.
     */
    void setNetsShown(boolean shown, boolean all)
    {
        // With all set, buses go to the main selection as buses, not as their bits.
        Collection nets = all ? treeItems : getSelectedNets();
        if (shown)
        {
            // Showing replaces the whole main-window selection with these nets rather than adding
            // them to it.
            mainWindowContext.getSelection().setSelection(nets.iterator(), this);
        }
        else
        {
            // Hiding copies the current selection, removes these nets from the copy and sets the
            // rest back, so other selected objects remain.
            ArrayList rest = new ArrayList(mainWindowContext.getSelection().getSelectedObjects());
            rest.removeAll(nets);
            mainWindowContext.getSelection().setSelection(rest.iterator(), this);
        }
    }

    /**
     * Lists again the nets the earlier pages chose: the debug nets set up before when they are
     * carried over, and the unassigned debug nets and the selected nets when their boxes are checked.
     */
    void reset()
    {
        // Everything is dropped first, including clock domains picked earlier and the
        // missing-domain view.
        treeItems.clear();
        netMap.clear();
        missingDomainFlagged = false;
        // Each source goes through addNets, which skips items an earlier source added, so a net
        // that is both a probe and selected appears once; the final rebuildRows also covers the
        // case where no source added anything.
        if (wizard.netFlags.hasCopyFlag())
            addNets(wizard.getDebugNetlist().getProbeList());
        if (wizard.selectionPage.isUnassignedChosen())
            addNets(mainWindowContext.getNetlist().getUnassignedDebugNets().toList());
        if (wizard.selectionPage.isSelectedChosen())
            addNets(wizard.getSelectedNets());
        rebuildRows();
    }

    /** Sets the probe flags of the row and, for a bus row, of its bit rows. */
    void updateRowFlags(DebugNetTreeRow row, boolean trigger, boolean data)
    {
        // Recurses through the children, so a bus row passes the flags to every bit row; net rows
        // are built without children and end the recursion.
        row.setTrigger(trigger);
        row.setData(data);
        for (int i = 0; i < row.getChildrenCount(); i++)
            updateRowFlags((DebugNetTreeRow) row.getChildAt(i), trigger, data);
    }

    // === Clock domains ======================================================================

    boolean canAssignClockDomain()
    {
        return !treeItems.isEmpty() && !getSelectedNets().isEmpty();
    }

    /**
     * Lets the user pick a clock net, the dialog naming the selected nets, and assigns it to the
     * selected nets.
     */
    void selectClockDomain()
    {
        List selected = getSelectedNets();
        if (selected.isEmpty())
            return;
        // The dialog is given the leaf nets, so a selected bus is listed as its bits.
        PickClockDomainNetDialog dlg = new PickClockDomainNetDialog(mainWindowContext, "Select Clock Domain",
                                                                    "Selected Clock Domain Net: ", leafNets(selected));
        dlg.find();
        dlg.showDialog();
        // A cancelled dialog or a pick that is not a Net changes nothing.
        if (dlg.isOK() && dlg.getSelectedNet() instanceof Net)
        {
            Net clk = (Net) dlg.getSelectedNet();
            // Example: bus D with bits D0 and D1 plus net E, given clock C, yields D0, D1 and E
            // all mapped to C, replacing any domain they had before.
            for (Iterator it = leafNets(selected).iterator(); it.hasNext();)
                netMap.put(it.next(), clk);
            rebuildRows();
            wizard.netPage.refreshWarningPanel();
        }
        // Runs whether the dialog ended with OK or not.
        dlg.unregisterListener();
    }

    /** Assigns the clock net to the given nets, those still without a clock domain. */
    void assignClockDomain(Selectable clock, Collection clockDomainNets)
    {
        // Every net passed is then mapped to the clock, with no check here of an earlier domain;
        // unlike selectClockDomain, the warning panel is not refreshed.
        if (!(clock instanceof Net))
            return;
        for (Iterator it = clockDomainNets.iterator(); it.hasNext();)
            netMap.put(it.next(), clock);
        rebuildRows();
    }

    /** Shows only the nets without a clock domain while flagged. */
    void setMissingDomainFlagged(boolean flagged)
    {
        // Setting the same value again returns without a rebuild.
        if (missingDomainFlagged == flagged)
            return;
        missingDomainFlagged = flagged;
        rebuildRows();
    }

    int getNetsWithoutClockDomain()
    {
        return netsWithoutClockDomain().size();
    }

    /** The nets to debug that have no clock domain yet, a bus giving its bits. */
    List netsWithoutClockDomain()
    {
        ArrayList nets = new ArrayList();
        for (Iterator it = leafNets(treeItems).iterator(); it.hasNext();)
        {
            Object net = it.next();
            // A net with no entry in netMap counts as missing; a 4-bit bus with 3 bits mapped adds
            // 1 net here.
            if (netMap.get(net) == null)
                nets.add(net);
        }
        return nets;
    }

    // === Counts and results =================================================================

    /** The number of nets to debug, a bus counting one per bit. */
    int getNetCount()
    {
        // Example: a 4-bit bus and 2 single nets give 6.
        return leafNets(treeItems).size();
    }

    boolean hasNetsToDebug()
    {
        return getNetCount() > 0;
    }

    /** The clock net of each net of getDebugNetlist, in the same order; null where none is set. */
    NetVector getNetlist()
    {
        // Walks the same leafNets order as getDebugNetlist so index i of both refers to the same
        // net; pushNull keeps the slot when a net has no clock.
        NetVector clocks = new NetVector();
        for (Iterator it = leafNets(treeItems).iterator(); it.hasNext();)
        {
            Net clk = (Net) netMap.get(it.next());
            if (clk != null)
                clocks.pushBack(clk);
            else
                clocks.pushNull();
        }
        return clocks;
    }

    /** The nets to debug, the bits of a bus in bit order. */
    NetVector getDebugNetlist()
    {
        NetVector nets = new NetVector();
        for (Iterator it = leafNets(treeItems).iterator(); it.hasNext();)
            nets.pushBack((AHNet) it.next());
        return nets;
    }

    /** The probe properties of each net of getDebugNetlist, in the same order; null where none is set. */
    OptGroupVec getNetSelection()
    {
        OptGroupVec groups = new OptGroupVec();
        for (Iterator it = leafNets(treeItems).iterator(); it.hasNext();)
        {
            // A net without a DebugNetTreeRow, or whose row has no properties, gets addNull, so
            // this vector stays aligned with the nets.
            HTreeTableRow row = getRow((Selectable) it.next());
            if (row instanceof DebugNetTreeRow && ((DebugNetTreeRow) row).properties != null)
                groups.add(((DebugNetTreeRow) row).properties);
            else
                groups.addNull();
        }
        return groups;
    }

    // === Helpers ============================================================================

    /** The top-level nets and buses selected in the tree. */
    private List getSelectedNets()
    {
        ArrayList selected = new ArrayList();
        for (Iterator it = getSelectedModelObjects().iterator(); it.hasNext();)
        {
            Object o = it.next();
            // Any selected object that is not a top-level item, such as a bus bit, is dropped.
            if (treeItems.contains(o))
                selected.add(o);
        }
        return selected;
    }

    /** The nets of the items, a bus giving its bits. */
    private static List leafNets(Collection items)
    {
        ArrayList nets = new ArrayList();
        for (Iterator it = items.iterator(); it.hasNext();)
        {
            Object o = it.next();
            // Expands a single level: a bus becomes its bits in getBits order and anything else is
            // passed through unchanged.
            if (o instanceof BusNet)
                nets.addAll(((BusNet) o).getBits());
            else
                nets.add(o);
        }
        return nets;
    }

    /**
     * Rebuilds the rows from treeItems, keeping each net's probe properties; while the missing
     * domain flag is set, nets and buses whose nets all have a clock domain are left out.
     */
    void rebuildRows()
    {
        // hiddenRows goes in first and m_objectMap over it, so a net with a current row keeps that
        // one and a hidden net falls back to the row saved when it was hidden.
        HashMap oldRows = new HashMap(hiddenRows);
        oldRows.putAll(m_objectMap);
        hiddenRows.clear();
        clearObjectMap();
        m_treeTableModel.clear();
        for (Iterator it = treeItems.iterator(); it.hasNext();)
        {
            Object item = it.next();
            List bits = leafNets(java.util.Collections.singleton(item));
            // An item is hidden only when every one of its leaf nets has a domain; a bus with one
            // unassigned bit stays visible with all its bits.
            if (missingDomainFlagged && netMap.keySet().containsAll(bits))
            {
                for (Iterator b = bits.iterator(); b.hasNext();)
                {
                    Object bit = b.next();
                    // Their old rows are kept so the probe properties survive until the item is
                    // shown again.
                    if (oldRows.get(bit) != null)
                        hiddenRows.put(bit, oldRows.get(bit));
                }
                continue;
            }
            if (item instanceof BusNet)
            {
                // The bus row is made new each time; only net rows carry properties over.
                DebugNetTreeRow busRow = new DebugNetTreeRow(wizard, wizard.m_project, (BusNet) item, m_treeTableModel);
                addRow(null, busRow);
                for (Iterator b = bits.iterator(); b.hasNext();)
                    addRow(busRow, createNetRow((AHNet) b.next(), oldRows));
            }
            else
            {
                addRow(null, createNetRow((AHNet) item, oldRows));
            }
        }
        // Computed from all of treeItems, hidden or not, so the wizard's list does not depend on
        // the view filter.
        wizard.clockDomainNets = netsWithoutClockDomain();
        // Expansion happens once, after every row is added, and only when auto expand is on.
        if (isAutoExpand())
            expandAll();
        updateOverlay();
    }

    private DebugNetTreeRow createNetRow(AHNet net, HashMap oldRows)
    {
        DebugNetTreeRow row = new DebugNetTreeRow(wizard, wizard.m_project, net, m_treeTableModel);
        // A net with no clock domain gets setNetlistNet(null).
        row.setNetlistNet((Net) netMap.get(net));
        Object old = oldRows.get(net);
        // Only the properties object is taken from the old row; the row itself is always newly
        // built.
        if (old instanceof DebugNetTreeRow)
            row.setProperties(((DebugNetTreeRow) old).properties);
        return row;
    }
}
