/*
 * Groups a list of signals into a tree under a Ports row and under rows for their parent
 * interfaces. initTable rebuilds the rows and then adds each signal: non-bit signals nest under
 * their interface, and complement bits nest under their bus, which is itself placed under Ports or
 * under its interface. Missing ancestor rows are made on demand by walking up the interface chain.
 * The item list keeps every signal passed in, while the tree may skip some.
 */
package ui.dlg.netview;

import com.jidesoft.grid.AbstractExpandable;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.ahier.Netlist;
import ui.data.signal.ComplementSignal;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalResolver;
import ui.utils.jide.table.HTableUtils;
import ui.views.ViewContext;
import ui.views.signaltree.SignalTreePanel;
import ui.views.signaltree.SignalTreeRow;

public class SignalTreeModel extends SignalTreePanel
{
    ArrayList items; // Bit items which are in this tree
    /**
     * Read once at construction and possibly null; rebuildRows checks the netlist again instead.
     */
    private SignalResolver rootNet; // Typed copy

    public SignalTreeModel(ViewContext view)
    {
        super(view);
        rootNet = view.getNetlist().getSigTree();

        items = new ArrayList(100);
    }

    @Override
    public void initTable(Netlist hnet, Iterator bitItems)
    {
        // Prevent sort on every insert.
        AbstractExpandable root = (AbstractExpandable)m_treeTableModel.getRoot();
        root.setAdjusting(true);

        // Rows are rebuilt while adjusting is on, and the Ports row must exist before any signal
        // is added under it.
        rebuildRows();
        items.clear();

        while(bitItems.hasNext())
        {
            Selectable obj = (Selectable)bitItems.next();
            Signal signal = (Signal)obj;
            addSignalItem(signal);
            // Recorded even when addSignalItem adds no row for it.
            items.add(obj);
        }

        root.setAdjusting(false);

        HTableUtils.sizeAllColumns(m_treeTable);

        // Collapsing first leaves only the first level open after a refill.
        collapseAll();
        expandFirstLevel();
    }

    private void rebuildRows()
    {
        m_treeTableModel.clear();   // Adds root
        groupScalarRows.clear();

        if (view.getNetlist().getSigTree() != null)
        {
            allPortsNode = new PortsRootNode(this);
            SignalTreeRow portsRow = createRow(allPortsNode);
            addRow(null, portsRow);
        }
    }

    // ---- Internals -----

    /*
     * Not all bit items are pins.  They might also be internal signals.
     */
    private void addSignalItem(Signal item)
    {
        if(item.isBit())
            addPinRow(item);
        else
            addNetRow(item);
    }

    private void addNetRow(Signal item)
    {
        SignalInterface parent = item.getParentIfc();

        SignalTreeRow parentRow = (SignalTreeRow)getRow(parent);
        // getOrCreateNetRow adds a new row for any non-root interface, so the lookup comes first
        // to avoid duplicate rows.
        if(parentRow == null)
            parentRow = getOrCreateNetRow(parent);

        SignalTreeRow newRow = createRow(item);
        addRow(parentRow, newRow);
    }


    private void addPinRow(Signal item)
    {
        // Bit signals that are not ComplementSignal get no row.
        if(item instanceof ComplementSignal)
        {
            ComplementSignal pin = (ComplementSignal)item;
            SignalBus bus = pin.getParentBus();

            // If a negative port, skip this signal.
            SignalResolver sigTree = view.getNetlist().getSigTree();
            // A bus that the resolver marks as the negative part of a differential pair gets no
            // pin rows.
            if(sigTree != null && sigTree.isNegativeDiffPart(bus))
                return;

            SignalTreeRow parentRow = (SignalTreeRow)getRow(bus);
            if(parentRow == null)
            {
                addPortRow(bus);
                // addPortRow has just added the bus row, so this second lookup finds it.
                parentRow = (SignalTreeRow)getRow(bus);
            }


            SignalTreeRow newRow = createRow(pin);
            addRow(parentRow, newRow);
        }
    }

    private void addPortRow(SignalBus port)
    {
        SignalInterface parent = port.getParentIfc();
        // Buses of the root interface go under Ports. Others nest under their interface row, which
        // is made if missing. Without a resolver there is no Ports row, so buses go at the top level.
        if (rootNet == null)
        {
            SignalTreeRow newRow = createRow(port);
            addRow(null, newRow);
        }
        else if (parent.equals(rootNet.getRoot()))
        {
            SignalTreeRow allPorts = (SignalTreeRow)getRow(allPortsNode);

            SignalTreeRow newRow = createRow(port);
            addRow(allPorts, newRow);
        }
        else
        {
            SignalTreeRow p = (SignalTreeRow)getRow(parent);
            if(p == null)
                p = getOrCreateNetRow(parent);
            SignalTreeRow newRow = createRow(port);
            addRow(p, newRow);
        }
    }
    
    /**
     * Needs a non-null rootNet. The recursion climbs parent interfaces until one already has a row
     * or the root is reached, which maps to the Ports row, and rows are then created top down on
     * return. Example: for interface C under B under the root with no rows yet, B's row goes under
     * Ports and then C's row goes under B.
     */
    private SignalTreeRow getOrCreateNetRow(SignalInterface intf)
    {
        if(intf.equals(rootNet.getRoot()))
            return (SignalTreeRow)getRow(allPortsNode);
        else
        {
            SignalInterface parentIntf = intf.getParentIfc();
            
            SignalTreeRow parent = (SignalTreeRow)getRow(parentIntf);
            if(parent == null)
                parent = getOrCreateNetRow(parentIntf);
            
            // The new interface row goes at an index equal to the interface child count; for
            // example, two existing interface children put it at index 2.
            Integer insertionIndex = getInterfaceChildren(parent).size();
            
            SignalTreeRow intfRow = createRow(intf);
            addRow(parent,intfRow,insertionIndex);
            
            return intfRow;
        }
    }

    @Override
    public int getNumItems()
    {
        // Counts every signal passed to initTable, including those that got no row.
        return items.size();
    }

    @Override
    public Selectable getItem2(int itemIndex)
    {
        return (Selectable)items.get(itemIndex);
    }
}
