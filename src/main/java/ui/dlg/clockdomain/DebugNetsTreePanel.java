/*
 * Shows debug nets in a tree table with two top-level sections, Assigned Debug Nets and Unassigned
 * Debug Nets. rebuildTable walks each debug core's visible ports, recording each probed net's
 * channel in netToChannel and each bus's ports in groupedSources. It then lists complete buses as
 * group rows and the remaining nets as sorted single rows, while refreshUnassignedNets fills the
 * unassigned section from the whole netlist. DebugNetsPopupMenu reads both maps to classify the
 * selection. Nets and pins dragged onto net rows go to a FolderItem run in a TaskDialog, and
 * saveExpansion must run before restoreExpansion, which rebuilds the table and reapplies
 * expansion.
 */
package ui.dlg.clockdomain;

import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import ui.actions.DebugPopupMenu;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.ahier.Element2;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreIter;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugPortIter;
import ui.data.chipscope.DebugPortSpec;
import ui.data.common.NameSorter;
import ui.data.common.SelectableGroup;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.collections.NetIter;
import ui.data.netlist.collections.NetVector;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.common.TaskDialog;
import ui.project.Design;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.HTableUtils;
import ui.views.ViewContext2;

// Contains two sections: Assigned Debug Nets & Unassigned Debug Nets
public class DebugNetsTreePanel extends SelectableTreeTableBase
{
    // Unassigned section
    // ----------------------------------------
    public SelectableGroup        unassignedNets;

    // Assigned section
    // ----------------------------------------
    public SelectableGroup        assignedNets;

    /**
     * pendingSelectables lists items whose rows are expanded when added, pendingSelection lists
     * items to select after the next restoreExpansion, and rowsToExpand lists rows queued by
     * addBusRow; restoreExpansion empties all three.
     */
    private ArrayList             pendingSelectables; private ArrayList             pendingSelection; private ArrayList             rowsToExpand;

    // Maps the name of a net to the name of the net that is used in its place.
    private HashMap netNameMap; 
    
    // Keep grouped sources so that we can easily refer to them
    HashMap           		groupedSources; 
    /**
     * Key is the net a channel probes, directly or through its probed terminal, and the value is
     * that DebugChannel. Like groupedSources, it keeps entries across rebuildTable calls and is
     * emptied only by clearTable.
     */
    HashMap             	netToChannel;
    
    /**
     * Cached from the view once, in initialize. addBusChildRows builds its rows with this, while
     * other methods call view.getDesign() each time.
     */
    private Design 			m_design;

    // --------------------------------------------------------------

    public DebugNetsTreePanel(ViewContext2  context)
    {
        super(context, true, ResourceStrings.DebugNetsTreePanel_DEBUG_NETS_TREE_TABLE);
        String treeName = "Debug nets tree table";

        // Runs after the super constructor, so view and the table from createTable already exist
        // when the model is built and the columns are sized.
        initialize();
    }

    /**
     * Creates every state collection before the model is built, so rebuilds and popup lookups find
     * empty maps rather than null ones.
     */
    private void initialize()
    {
        unassignedNets           = null;
        assignedNets             = null;
        pendingSelectables       = new ArrayList();
        pendingSelection         = new ArrayList();
        rowsToExpand             = new ArrayList();
        netNameMap               = new HashMap();
        groupedSources           = new HashMap();
        netToChannel             = new HashMap();
        m_design                 = view.getDesign();

        // Create the model
        // ----------------
        createModel();

        // Adjust the column widths
        // --------------------------------------
        sizeAllColumns();

        setDragEnabled(true);
        setDropEnabled(true);
    }

    // === Inherited ==========================================================================

    protected SortableTable createTable()
    {
        // The table is kept in m_treeTable, where column sizing, expansion and selection mode are
        // applied later.
        m_treeTable = new DebugNetsTable(this, getResource());
        return m_treeTable;
    }

    /**
     * A row counts as droppable when it is a debug core, hierarchy or probe row, or a folder whose
     * name starts with Assigned; null items and items without a row are not droppable.
     */
    private boolean isDroppable(Selectable selectable)
    {
        if (selectable ==  null)
        {
            return false;
        }

        DebugPortRow row = (DebugPortRow)getRow(selectable);
        if (row == null)
        {
            return false;
        }

        // Look for first item that is droppable.
        // This means it is not part of the assigned
        // nets or a leaf node.
        // --------------------------------------
        if (!row.isDebugCore() &&
            !row.isHierarchy() &&
            !row.isProbe() &&
            !row.isProbe())
        {
            // This row is not droppable
            // unless it is the folder
            // of the assigned group
            if (!row.isFolder() || !(selectable.getName()).startsWith("Assigned"))
            {
                return false;
            }
        }

        return true;
    }

    // --------------------------------------------------------------

    protected Collection getDroppableItems(Selectable selectable)
    {
        // Targets accepted by isDroppable yield null here, so only the remaining rows go on to the
        // kind check below.
        if (isDroppable(selectable))
        {
            return null;
        }

        // Clear the message the status window before setting the new message.
        view.getMainWindow().displayStatus("");

        // Only nets and net groups can take the dropped items
        // -----------------------------------------------------------------------
        if (selectable.getKind() == ObjectType.NETS || selectable.getKind() == ObjectType.BUS_NET || selectable.getKind() == ObjectType.NET)
        {
            // The two counts only shape the status message, and list keeps the accepted elements
            // in selection order.
            int         numPins = 0;
            int         numNets = 0;
            ArrayList   list    = new ArrayList(16);
    
            for (Selectable sel : (Collection<Selectable>) m_selection.getSelectedObjects())
            {
                // Only nets and instance terminals from the global selection are taken. Terminals
                // are kept only when the target kind is a debug channel or port, and either kind
                // must belong to the gate netlist.
                if (!(sel instanceof Net) && !(sel instanceof InstTerm))
                {
                    continue;
                }
      
                Element2 item = (Element2)sel;
                if (sel instanceof InstTerm)
                {
                    if (selectable.getKind() != ObjectType.DEBUG_CHANNEL && selectable.getKind() != ObjectType.DEBUG_PORT)
                    {
                        continue;
                    }
                }

                if (!item.isGateNetlist())
                {
                    continue;
                }
      
                list.add(sel);
                if (sel instanceof Net)
                {
                    ++numNets;
                }
                else
                {
                    ++numPins;
                }
            }
    
            if (list.size() == 0)
            {
                return null;
            }
            else
            {
                String message = "";
                // Example: one net gives its quoted full name followed by net, while two pins and
                // three nets give 2 pins and 3 nets.
                if (list.size() == 1)
                {
                    message = "'" + view.getNetlist().getFullName((Element2)list.get(0));
                    message = (numPins > 0 ? (message + "' pin") : (message + "' net"));
                }
                else
                {
                    if (numPins > 0)
                    {
                        message = "" + numPins + " pin" + (numPins > 1 ? "s" : "");
                    }
                    if (numPins > 0 && numNets > 0)
                    {
                        message += " and ";
                    }
                    if (numNets > 0)
                    {
                        message += "" + numNets + " net" + (numNets > 1 ? "s" : "");
                    }
                }
      
                // A fixed message unless we target a debug channel or port
                // -----------------------------------------
                if (selectable.getKind() != ObjectType.DEBUG_CHANNEL && selectable.getKind() != ObjectType.DEBUG_PORT)
                {
                    String action = "Add";
                    String destination = "to Unassigned Debug Nets";
    
                    // For any other target, the count text is placed between the ADD and
                    // UNASSIGNED_DEBUG_NETS resource strings.
                    message = ResourceStrings.DebugNetsTreePanel_ADD
                               + " "
                               + message
                               + " "
                               + ResourceStrings.DebugNetsTreePanel_UNASSIGNED_DEBUG_NETS;
                }
    
                view.getMainWindow().displayStatus(message);
                return list;
            }
        }
        else
        {
            // If it is not a net and it is not a group then bail early
            // because we did not find a drag/drop hit.
            // --------------------------------------------------------
            m_treeTableModel.expandRow(getRow(selectable), true);
        }

        return null;
    }

    // --------------------------------------------------------------

    protected void drop(Selectable selectable, Collection dropItems)
    {
        // Proceeds only when checkReadOnlyProject returns true and checkDebugEditable also returns
        // true; otherwise the drop is discarded.
        if (view.checkReadOnlyProject())
        {
            if (!view.checkDebugEditable())
            {
                return;
            }
        }
        else
        {
            return;
        }

        // Drops onto the Assigned section folder are ignored.
        if (selectable instanceof SelectableGroup && selectable.getName().startsWith("Assigned"))
        {
             return;
        }

        // FolderItem applies the dropped items to the target row and runs as a long task inside a
        // TaskDialog.
        FolderItem item = new FolderItem(view, dropItems, selectable, view.getMainWindow(), this);
        TaskDialog dlg  = new TaskDialog(view.getMainWindow(), item, false);

        dlg.startLongTask();
    }

    // --------------------------------------------------------------

    protected void initPopup(JPopupMenu menu)
    {
        // Copies the view's selection into a new list that the popup menu keeps as its own data.
        Collection< Selectable > items      = (Collection<Selectable>) (view.getSelection()).getSelectedObjects();
        ArrayList<Selectable>   selectables = new ArrayList<Selectable>();
        for (Selectable sel : items)
        {
            selectables.add(sel);
        }

        // A new menu is built for each popup, and its constructor computes the disconnect item's
        // state from the panel's maps as they are now.
        DebugPopupMenu popupMenu = new DebugNetsPopupMenu(this, view, selectables);

        menu.add(popupMenu.createPropertiesItem());
        menu.addSeparator();
        menu.add(popupMenu.getDebugWizardItem());
        menu.add(popupMenu.getDisconnectItem());
        menu.add(popupMenu.getRemoveUnassignedItem());
        menu.addSeparator();
        menu.add(popupMenu.getSelectItem());

        popupMenu.addSelectMenus(menu);
    }

    private void createModel()
    {
        // The model starts with no rows; rebuildTable and refreshUnassignedNets fill it.
        ArrayList rows = new ArrayList();

        // Create the model
        // -------------------------------------------
        DebugPortTableModel listener = new DebugPortTableModel(rows);
        setModel(listener);
    }

    // --------------------------------------------------------------

    private boolean isGroupComplete(DebugPort port)
    {
        // The bus comes from the first channel only, so a port whose channel 0 probes no bus bit
        // is never complete. A channel counts when its net, direct or through the probed terminal,
        // lies on that bus. Example: an 8-bit bus with six channels probing its bits gives 6 and
        // returns false.
        BusNet group = getGroupOfBus(port);
        if (group == null)
        {
            return false;
        }
        int count = 0;

        for (DebugChannel channel : port.getChannels())
        {
            Net probedNet = channel.getProbedNet();
            if (probedNet == null)
            {
                InstTerm iterm = channel.getProbedITerm();
                if (iterm != null)
                {
                    probedNet = iterm.getNet();
                }
            }

            if (probedNet != null)
            { 
                if (group.equals(AHNet.getBusNet(probedNet)))
                {
                    ++count;
                }
            }
        }

        return count == group.getBitCount();
    }

    private void collectBusNets(DebugPort port, Collection nets)
    {
        // Each channel up to the port width resolves its net from the direct probe first and then
        // from the probed terminal's net. A channel with neither adds nothing, and when two
        // channels reach the same net, the later one wins in netToChannel.
        int width = port.getWidth();
        for (int i = 0; i < width; ++i)
        {
            DebugChannel channel = port.getChannel(i);
            Net netToHandle = channel.getProbedNet();
            if (netToHandle == null)
            {
                InstTerm iterm = channel.getProbedITerm();
                if (iterm != null)
                {
                    netToHandle = iterm.getNet();
                }
            }

            if (netToHandle != null)
            {
                netToChannel.put(netToHandle, channel);
                nets.add(netToHandle);
            }
        }
    }
    
    private void collectGroupNets(DebugPort port, Collection nets)
    {
        // A port whose first channel probes a bus bit joins that bus's port set, so an ungrouped
        // clock port adds no nets at all.
        BusNet group = getGroupOfBus(port);
        if (group != null)
        {
            HashSet set = (HashSet) groupedSources.get(group);
            if (set == null)
            {
                set = new HashSet();
            }
            set.add(port);
            groupedSources.put(group, set);
            
            collectBusNets(port, nets);
        }
        // A grouped non-clock port is collected a second time, but with the HashSet and map
        // rebuildTable uses, the repeat adds nothing new.
        if (!port.isClock())
        {
            collectBusNets(port, nets);
        }
        
    }

    public void rebuildTable()
    {
        // Only the model, the expansion queue and the object map are cleared here; groupedSources
        // and netToChannel keep their earlier entries.
        m_treeTableModel.clear();
        rowsToExpand.clear();
        clearObjectMap();
        DebugCoreMgr coreMgr = view.getProject().getDebugCoreMgr(view.getNetlist());
        // Without a core manager the table is left with no rows, not even the two section rows.
        if (coreMgr == null)
        {
            return;
        }

        DebugCore core = null;

        // --- Create the section for the Assigned Nets
        // ---
        assignedNets = new SelectableGroup(ObjectType.NETS, "Assigned Debug Nets", ResourceStrings.DebugNetsTreePanel_ASSIGNED_DEBUG_NETS);
        DebugPortRow assignedRow = new DebugPortRow(view.getDesign(), assignedNets, m_treeTableModel);
        addRow(null, assignedRow);
            
        DebugCoreIter iter = coreMgr.createCoreIter();
        HashSet nets = new HashSet();
        
        // Find all the nets
        while (iter.hasNext())
        {
            core = iter.nextCore();
            DebugPortIter portIter = core.createPortIter();
            while (portIter.hasNext())
            {
                DebugPort port = portIter.nextPort();
                DebugPortSpec spec = port.getPortSpec();
                // Ports whose spec is hidden from the GUI are skipped, and ports with no spec are
                // still listed.
                if (spec != null && !spec.isVisibleInGUI())
                {
                    continue; 
                }                    
                collectGroupNets(port, nets); 
            }
        }
        
        // Only buses with every bit collected become group rows, and addGroupRow removes those
        // bits from nets so that what remains becomes single rows. Example: d[0] to d[3] of a
        // 4-bit bus d plus net a give group d with four children and a single row a.
        Collection finishedGroups = filterCompleteGroups(nets);
        assignedRow = (DebugPortRow) getRow(assignedNets);
        
        for (Iterator iterator = finishedGroups.iterator(); iterator.hasNext();)
        {
            BusNet group = (BusNet)iterator.next();
            addGroupRow(group, nets, assignedRow);
        }
        

        ArrayList singleNets = new ArrayList(nets.size());
        // Add leftover nets to single net list
        singleNets.addAll(nets);
        NameSorter sorter = new NameSorter();
        Collection sortedSingleNets = sorter.sortByName(singleNets);
        
        // Leftover nets, sorted by name, each become a leaf under the assigned section with the
        // channel recorded for them.
        for (Iterator iterator = sortedSingleNets.iterator(); iterator.hasNext();)
        {
            AHNet net = (AHNet)iterator.next();
            addSignalRow(net, assignedRow);
        }
        

        // --- Create the section for the Unassigned Nets
        // ---
        unassignedNets = new SelectableGroup(
            ObjectType.NETS, 
            "Unassigned Debug Nets",
            ResourceStrings.DebugNetsTreePanel_UNASSIGNED_DEBUG_NETS);
        addRow(
            null, 
            new DebugPortRow(view.getDesign(), unassignedNets, m_treeTableModel));

        // The unassigned section row must already exist, because refreshUnassignedNets adds
        // nothing when it finds no row for unassignedNets.
        refreshUnassignedNets();

        // Expand the first two levels of the tree
        m_treeTable.expandFirstLevel();
        m_treeTable.expandNextLevel();
    }

    public void refreshUnassignedNets()
    {
        view.getProject().getDebugCoreMgr(view.getNetlist());
        // --- Setup the unassigned net selectable group
        // ---
        DebugPortRow row = (DebugPortRow)getRow(unassignedNets);
        if (row != null)
        {
            row.setAdjusting(true);

            NetIter iter = view.getNetlist().createNetIter();
            // Hand the nets to the unassigned group and add
            // a row for each unassigned item.
            if (iter != null)
            {
                // The group receives the netlist iterator, while collectUnassignedItems walks the
                // netlist again with its own iterators to choose the rows.
                unassignedNets.setSelectables(iter);
                Collection items = collectUnassignedItems();
                for (Selectable sel : (Collection<Selectable>) items)
                {
                    // Rows follow the order of the returned items: complete buses first, then
                    // single nets by name.
                    addSelectableRow(sel);
                }
            }
            row.setAdjusting(false);
        }
    }
    
    // ========================================================================

    // === Debug nets tree table ========================================================
    public void clearTable()
    {
        // Unlike rebuildTable, this also empties the name map, both source maps and the pending
        // lists, and it adds no section rows.
        m_treeTableModel.clear();
        rowsToExpand.clear();
        pendingSelectables.clear();
        pendingSelection.clear();
        netNameMap.clear();
        groupedSources.clear();
        netToChannel.clear();
    }

    public boolean isEmpty()
    {
        // A model with only one row still reports empty.
        return m_treeTableModel.getRowCount() <= 1;
    }

    public void addPendingSelectables(ArrayList pendingSelectables)
    {
        // Items are appended, not replaced. addBusRow and addSelectableRow check them to decide
        // what to expand, and restoreExpansion clears them.
        this.pendingSelectables.addAll(pendingSelectables);
    }

    // Besides adding/removing items from the
    // assigned list we must also expand those
    // rows.
    public void onNetlistUpdate(NetVector pMsg)
    {
        // Expansion is saved before restoreExpansion clears and rebuilds the model, which refills
        // both sections from the current cores and netlist.
        saveExpansion();
        restoreExpansion();

        // Expanding the unassigned group row
        // will also expand all those added
        // new rows.
        DebugPortRow row = (DebugPortRow)getRow(unassignedNets);
        m_treeTableModel.expandRow(row, true);
    }

    public void disableSelection()
    {
        // Switches the table to single-row selection, and nothing in this class switches it back.
        m_treeTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private BusNet getGroupOfBus(DebugPort port)
    {
        BusNet group = null;

        // First look for nets on the channels and
        // see if we can use the first net to get a group
        DebugChannel channel = port.getChannel(0);
        // Only channel 0's direct probe decides the bus. A channel that probes through an instance
        // terminal yields null even when that terminal's net is a bus bit.
        Net net = channel.getProbedNet();

        if (net != null)
        {
            if (AHNet.isBusBit(net))
            {
                group = AHNet.getBusNet(net);
            }
        }

        return group;
    }
    
    private BusNet getGroupOfNet(Net net)
    {
        // A null net or a net that is not a bus bit gives null.
        BusNet group = null;
        
        // Check if the net is part of a group
        if (net != null)
        {
            if (AHNet.isBusBit(net))
            {
                group = AHNet.getBusNet(net);
            }
        }
        return group;
    }
    
    private DebugPortRow addGroupRow(BusNet group, HashSet nets, DebugPortRow assignedRow)
    {
        DebugPortRow parentRow = null;

        // The group row takes one port from the bus's set, picked by HashSet iteration. Each bit
        // gets a child row with its recorded channel and is removed from nets so it is not listed
        // again as a single row. A bus with no recorded ports gets no row and returns null, and
        // its bits stay in nets.
        HashSet set = (HashSet)groupedSources.get(group);
        if (set != null && set.size() > 0)
        {
            DebugPort port = (DebugPort)set.iterator().next();

            parentRow = new DebugPortRow(view.getDesign(), port, group, m_treeTableModel);
            addRow(assignedRow, parentRow);
            
            Iterator itNets = group.iterator2();
            while (itNets.hasNext())
            {
                AHNet net = (AHNet)itNets.next();
                
                DebugChannel channel = (DebugChannel)netToChannel.get(net);
                DebugPortRow childRow = new DebugPortRow(view.getDesign(), channel, net, m_treeTableModel);
                addRow(parentRow, childRow);

                nets.remove(net);
                
            }
        }
        
        return parentRow;
    }
    
    private DebugPortRow addSignalRow(AHNet net, DebugPortRow assignedRow)
    {
        DebugPortRow row = null;
        // A net with no recorded channel still gets a row, built with a null channel.
        DebugChannel channel = (DebugChannel)netToChannel.get(net);
        row = new DebugPortRow(view.getDesign(), channel, net, m_treeTableModel);
        addRow(assignedRow, row);
        return row;
    }
    
    
    // Add a row for an assigned bus
    private DebugPortRow addBusRow(DebugPort port)
    {
        // Builds rows for one port under the assigned section. A port whose first channel probes a
        // bus bit gets a bus row with children, another non-clock port gets its children directly
        // under the section, and an ungrouped clock port adds nothing. Returns null unless a bus
        // row was made.
        DebugPortRow busRow = null;
        DebugPortRow parent = (DebugPortRow)getRow(assignedNets);
        BusNet parentGroup = getGroupOfBus(port);
        if (parentGroup != null)
        {
            busRow = new DebugPortRow(view.getDesign(), port, parentGroup, m_treeTableModel);
            addRow(parent, busRow);
            addBusChildRows(port, busRow);
        }
        else if (!port.isClock())
        {
            addBusChildRows(port, parent);
        }
        // A pending port queues the assigned section row, once, for restoreExpansion to expand.
        if (pendingSelectables.contains(port))
        {
            if (!rowsToExpand.contains(parent))
            {
                rowsToExpand.add(parent);
            }
        }

        return busRow;
    }

    // child rows for an assigned set of bus nets
    private void addBusChildRows(DebugPort port, DebugPortRow parent)
    {
        // Setup a map to track buses bits created for the debug port
        HashMap busBits = new HashMap<BusNet, DebugPortRow>();
        
        // busBits is local, so a bus row is shared only among the bits of this one port. Example:
        // a 4-bit port probing net x directly on bit 0 and reaching bits of bus b through
        // terminals on bits 1 to 3 gives a leaf x plus one b row with three children.
        int numberOfBits = port.getWidth();
        
        // Iterate over the bits of the debug channel
        for (int bit = 0; bit < numberOfBits; bit++)
        {
            InstTerm term = null;
            Net defaultNet = null;
            
            // Get the channel for the bit
            DebugChannel channel = port.getChannel(bit);
            Net probedNet = channel.getProbedNet();
            
            // Case where a channel is directly connected to a probed net
            if (probedNet != null)
            {
                // Directly probed nets attach to the parent without bus grouping, unlike the
                // terminal fallback below.
                DebugPortRow childRow = new DebugPortRow(view.getDesign(), channel, probedNet, m_treeTableModel);
                addRow(parent, childRow);
            }
            else
            {
                // Fall back to the net of the probed
                // or connected instance terminal
                term = channel.getProbedITerm();
                if (term == null)                    
                {
                    // See if the channel has iterm connected directly to it
                    term = channel.getInstTerm();
                }
                // A channel with neither a probed nor a connected terminal, or whose terminal has
                // no net, gets no row.
                if (term != null)
                {
                    defaultNet = term.getNet();
                }
                if (defaultNet != null)
                {
                    DebugPortRow childRow = new DebugPortRow(m_design, channel, defaultNet, m_treeTableModel);
                    
                    // Let's check if the net is part of a bus net
                    BusNet parentGroup = getGroupOfNet(defaultNet);
                    if (parentGroup != null)
                    {   // The net is part of a group, check if we already have added it
                        DebugPortRow busRow = (DebugPortRow)busBits.get(parentGroup);
                        if (busRow == null)  
                        {    // Create a new row for the bus
                            busRow = new DebugPortRow(m_design, port, parentGroup, m_treeTableModel);
                            busBits.put(parentGroup,busRow);
                            addRow(parent, busRow);
                        }
                        addRow(busRow, childRow);
                    }
                    else
                    {
                        addRow(parent, childRow);
                    }
                }
            }
        }
    }

    public void addSelectableRow(Selectable selectable)
    {
        boolean addAsExpandedItem = false;
        DebugPortRow unassignedGroupRow = (DebugPortRow)getRow(unassignedNets);
        // Nothing is added until the unassigned section row exists.
        if (unassignedGroupRow == null) return;

        if (selectable instanceof AHNet)
        {
            DebugPortRow row = new DebugPortRow(view.getDesign(), (AHNet)selectable, m_treeTableModel);
            addRow(unassignedGroupRow, row);
        }
        else
        {
            // Any selectable that is not an AHNet is cast to BusNet, so any other type throws
            // ClassCastException here.
            BusNet bus = (BusNet)selectable;
            DebugPortRow busRow = new DebugPortRow(view.getDesign(), bus, m_treeTableModel);
            addRow(unassignedGroupRow, busRow);

            Iterator iter = bus.iterator2();
            while (iter.hasNext())
            {
                AHNet net = (AHNet)iter.next();
                DebugPortRow row = new DebugPortRow(view.getDesign(), net, m_treeTableModel);
                addRow(busRow, row);

                // See if any bits are also marked to be added as expanded
                if (pendingSelectables.contains(net))
                {
                    addAsExpandedItem = true;
                }
            }
        }

        // The section row is expanded when the item itself is pending, or for a bus when any of
        // its bits is pending.
        if (pendingSelectables.contains(selectable))
        {
            addAsExpandedItem = true;
        }

        if (addAsExpandedItem)
        {
            m_treeTableModel.expandRow(unassignedGroupRow, true);
        }
    }

    private void updateSignalNet(DebugPortRow row, AHNet net)
    {
        NetVector choices = new NetVector();

        // getClocksForNet fills choices and returns the net to show as current; a null result
        // leaves the row unchanged. The first name recorded for a net sticks, and later calls look
        // the net up by that stored name instead of using the new result. Example: if a first call
        // maps net a to b, a later call returning c still offers b.
        Net original = view.getProject().getDebugCoreMgr(view.getDesign().getNetlist()).getClocksForNet(net, choices);
        if (original == null)
        {
          return;
        }

        String originName = view.getNetlist().getFullName(net);
        String  mostRecentName = view.getNetlist().getFullName(original);

        // Check if we have a mapping for this signal
        // one that remembers which name to use.
        if (netNameMap.containsKey(originName))
        {
           mostRecentName = (String)netNameMap.get(originName);
           original = (Net)view.getNetlist().findNetByName(mostRecentName);
        }
        else
        {
          netNameMap.put(originName, mostRecentName);
        }

        row.addNetChoices(original, choices);
    }

    public Net getNetFor(AHNet net)
    {
        String  name = view.getNetlist().getFullName(net);
        Net     mappedNet = null;

        // Only a mapped net is returned: the result is null when nothing is recorded for this name
        // or when the stored name does not resolve to a Net. The argument itself is never
        // returned.
        if (netNameMap.containsKey(name))
        {
           name = (String)netNameMap.get(name);
           AHNet newNet = view.getNetlist().findNetByName(name);
           if (newNet instanceof Net)
           {
             mappedNet = (Net)newNet;
           }
        }

        return mappedNet;
    }

    public void removeRowOf(DebugCore core)
    {
        // Core rows are found by the core's instance and group rows below by the port itself; in
        // both cases child rows are removed before the row.
        DebugPortRow row = (DebugPortRow)getRow(core.getInstance());
        if (row != null)
        {
            removeChildRows(row);
            removeRow(row);
        }
    }

    public void removeGroupRow(DebugPort port)
    {
        DebugPortRow row = (DebugPortRow) getRow(port);
        if (row != null)
        {
            removeChildRows(row);
            removeRow(row);
        }
    }
    
    public void saveExpansion()
    {
        // Records which rows are open so that restoreExpansion can reopen them after the rebuild.
        m_treeTableModel.saveExpandedRows();
    }

    public void restoreExpansion()
    {
        // The model is cleared, rebuilt, fully collapsed and then reopened from the saved state.
        // Queued rows and their parents are expanded afterwards, so they open even if they were
        // closed before.
        m_treeTableModel.clear();
        rebuildTable();
        m_treeTableModel.collapseAll();
        m_treeTableModel.reExpand();

        for (Iterator i = rowsToExpand.iterator(); i.hasNext();)
        {
            DebugPortRow row = (DebugPortRow)i.next();
            m_treeTableModel.expandRow(row, true);
            Expandable parent = row.getParent();
            if (parent != null)
            {
              m_treeTableModel.expandRow((DebugPortRow)parent, true);
            }
        }

        if (pendingSelection.size() > 0)
        {
            // The pending selection is applied once and then dropped; pendingSelectables and
            // rowsToExpand are emptied whether or not anything used them.
            getSelection().select(pendingSelection.iterator(), this);
            pendingSelection.clear();
        }
        pendingSelectables.clear();
        rowsToExpand.clear();
    }

    public void sizeAllColumns()
    {
        // Runs after the base sizing so that the fixed preferred widths set next replace the
        // computed ones.
        super.sizeAllColumns();
        setNameColumnWidth();
        setValueColumnWidth();
    }

    private void setNameColumnWidth()
    {
        TableColumn column = HTableUtils.getTableColumn(m_treeTable, 0);
        // The guard skips sizing when the table has no such column.
        if (column != null)
        {
            int minWidth = 500;
            column.setPreferredWidth(minWidth);
        }
    }

    private void setValueColumnWidth()
    {
        TableColumn column = HTableUtils.getTableColumn(m_treeTable, 4);
        if (column != null)
        {
            int minWidth = 100;
            column.setPreferredWidth(minWidth);
        }
    }

    /**
     * Every netlist net is considered. Buses whose bits are all present become single group items
     * with their bits removed, and the remaining nets follow, sorted by name. Example: a netlist
     * holding b[0] and b[1] of 2-bit bus b plus net x gives b, then x.
     */
    private Collection collectUnassignedItems()
    {
        view.getProject().getDebugCoreMgr(view.getNetlist());
        NetIter netIter;
        HashSet nets = new HashSet();

        // First get all the nets
        netIter = view.getNetlist().createNetIter();
        if (netIter != null)
        {
            while (netIter.hasNext())
            {
                nets.add(netIter.nextNet());
            }
        }
        Collection finishedGroups = filterCompleteGroups(nets);
        Collection groupedItems = new ArrayList();
        
        for (Iterator iterator = finishedGroups.iterator(); iterator.hasNext();)
        {
            BusNet group = (BusNet)iterator.next();
            for (Iterator iter = group.iterator2(); iter.hasNext();)
            {
                AHNet member = (AHNet)iter.next();
                nets.remove(member);
            }          
            groupedItems.add(group);
        }
        
        // Collect the remaining nets that are not part of a complete group
        ArrayList singleNets = new ArrayList();
        // The second netlist pass turns the remaining set into a list before sorting.
        netIter = view.getNetlist().createNetIter();
        
        if (netIter != null)
        {
            while (netIter.hasNext())
            {
                Net net = netIter.nextNet();
                if (nets.contains(net))
                {
                    singleNets.add(net);                    
                }
            }
        }

        // Sort the single nets by name
        NameSorter sorter = new NameSorter();
        Collection sortedSingleNets = sorter.sortByName(singleNets);
        
        // Append the sorted single nets to the groups
        groupedItems.addAll(sortedSingleNets);
        
        return groupedItems;
    }
    
    //static filter to check first if its a bus bit and then if it is completely selected
    public static Collection filterCompleteGroups(Collection nets)
    {
        // Counts the input nets that fall on each bus and includes a bus once its count equals its
        // bit count, ignoring nets that are not bus bits. The count assumes each bit appears only
        // once, so a repeated bit is counted again. Example: for a 3-bit bus, b[0] and b[2] give
        // 2, and the bus is left out.
        HashSet finishedGroups = new HashSet();
        HashMap groups = new HashMap();
        for (Iterator iterator = nets.iterator(); iterator.hasNext();)
        {
            AHNet net = (AHNet)iterator.next();
            if (AHNet.isBusBit(net))
            {
                BusNet group = AHNet.getBusNet(net);
                int count = 1;
                if (groups.containsKey(group))
                {
                    count = (Integer)groups.get(group);
                    count++;
                }
                groups.put(group, count);
                
                // Check if we have all of the groups bits
                if (group.getBitCount() == count)
                {
                    finishedGroups.add(group);
                }
            }
        }
        // Create a sorted list of the result
        ArrayList groupedItems = new ArrayList(finishedGroups.size());
        groupedItems.addAll(finishedGroups);

        // Sorting uses BusNet's natural ordering, so callers get the buses in that order whatever
        // the HashSet iteration order was.
        Collections.sort(groupedItems);
        return groupedItems;
    }
}
