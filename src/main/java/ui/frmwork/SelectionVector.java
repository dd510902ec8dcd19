/*
 * Wraps a native "any" vector that collects selected design, device, netlist, block-diagram and
 * timing objects for the native side. addToSelection sorts a Java Selectable by runtime type: most
 * types push their native pointer through a type-specific selectioni helper, while terminals,
 * signals, bus objects, bel pins and floorplan items are swapped for related objects, mostly
 * through recursive calls. A caller-supplied collection records every object already visited,
 * which prevents duplicate inserts and ends the recursion. createIterator reads the vector back
 * through an AnyVectorIterator owned by this object.
 */
package ui.frmwork;

import java.util.Collection;
import java.util.Iterator;

import ui.data.HierInstance;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.BoardComponent;
import ui.data.common.NativeObject;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.CellView;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.ahier.AHInstTermIter;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.Terminal;
import ui.data.device.Arc2;
import ui.data.device.BoardBusIntf;
import ui.data.device.Chip;
import ui.data.device.ClockRegion;
import ui.data.device.IoBank;
import ui.data.device.NodePair;
import ui.data.device.PackagePin;
import ui.data.device.Tile;
import ui.data.device.bel.Bel;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugPort;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.signal.ComplementSignal;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalInterface;
import ui.data.model.AddrSegment;
import ui.data.model.AddressBlock;
import ui.data.model.AddressSpace;
import ui.data.model.Block;
import ui.data.model.ConnectedInterface;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.InterfaceNet;
import ui.data.model.Pin;
import ui.data.model.RsbDiagramTree;
import ui.data.experiment.ExperimentRun;
import ui.data.timing.Clock;
import ui.data.timing.TimingPath;
import ui.views.floorplan.FloorplanItem;
import ui.project.Design;

public class SelectionVector extends OwnedNativeObject
{

    // Constructors
    public SelectionVector()
    {
        // Creates a fresh empty native vector; deleteCObject is what releases it.
        super(tcltasksi.new_HTclAnyVector(), false);
    }

    /**
     * Wraps an existing native vector given by pointer instead of allocating one.
     */
    public SelectionVector(long cPtr)
    {
        super(cPtr, false);
    }

    public void deleteCObject()
    {
        // Frees the native vector with the tcltasksi call matching the allocation in the
        // no-argument constructor.
        tcltasksi.delete_HTclAnyVector(m_cPtr);
    }

    // Methods
    public int size()
    {
        return tcltasksi.HTclAnyVector_size(m_cPtr);
    }

    public void clear()
    {
        tcltasksi.HTclAnyVector_clear(m_cPtr);
    }

    /**
     * Returns null when the native side yields no iterator, so callers must check before
     * iterating.
     */
    public AnyVectorIterator createIterator()
    {
        long iterPtr = tcltasksi.HTclAnyVector_createIter(m_cPtr);

        if (iterPtr == 0)
        {
            return null;
        }

        // Passing this as owner ties the iterator to this vector, whose native storage the
        // iterator walks.
        return new AnyVectorIterator(iterPtr, this);
    }

    /**
     * To update the selection:
     * 1. add currently selected object to the selection vector;
     * 2. for selected objects we must also select associated objects that are implicitly selected as well.
     *
     * @param currentSelection the object to add
     * @param design the design used to look up associated objects
     * @param presentSelection the objects already added
     */
    public void addToSelection(Selectable currentSelection, Design design, Collection presentSelection)
    {
        // A null argument also fails instanceof, so null or non-native selectables return without
        // being recorded in presentSelection.
        if (!(currentSelection instanceof NativeObject))
        {
            return;
        }

        final NativeObject ntv = (NativeObject) currentSelection;

        // Membership uses the collection's contains, so equality follows the Selectable's equals;
        // an object seen earlier in this or any recursive call is skipped.
        if (presentSelection.contains(currentSelection))
        {
            return;
        }

        // Recorded before dispatch, so any recursion that reaches this object again stops at the
        // check above; types that match no branch below are recorded but never inserted.
        presentSelection.add(currentSelection);

        // Branch order matters: the first matching instanceof wins, so a type that extends two
        // listed types is handled by the earlier branch, and netlist Net is tested long before
        // ui.data.model.Net.
        if (ntv instanceof CellView)
        {
            selectioni.HTCSelectAnyVectorHelper_insertCellview(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof HierInstance)
        {
            selectioni.HTCSelectAnyVectorHelper_insertInstance(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof PhyBlock)
        {
            selectioni.HTCSelectAnyVectorHelper_insertPblock(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof Net)
        {
            selectioni.HTCSelectAnyVectorHelper_insertNet(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof TerminalObject)
        {
            final TerminalObject currentterm = (TerminalObject) ntv;

            // The terminal itself is never inserted; only its parent instance terminal, and
            // nothing at all when the netlist finds no parent.
            InstTerm it = design.getNetlist().getParentInstTerm((Terminal) currentterm);

            if (it != null)
            {
                addToSelection(it, design, presentSelection);//recursive call
            }
        }
        else if (ntv instanceof BusTerminal)
        {
            final BusTerminal currentterm = (BusTerminal) ntv;

            // Same substitution for bus terminals: the parent bus instance terminal goes in by
            // recursion, which then expands it bit by bit in the BusInstTerm branch.
            BusInstTerm it = design.getNetlist().getParentBusInstTerm(currentterm);

            if (it != null)
            {
                addToSelection(it, design, presentSelection);// recursive call
            }

        }
        else if (ntv instanceof InstTerm)
        {
            selectioni.HTCSelectAnyVectorHelper_insertInstTerm(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof Site)
        {
            selectioni.HTCSelectAnyVectorHelper_insertSite(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof IoBank)
        {
            selectioni.HTCSelectAnyVectorHelper_insertPkgBank(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof ClockRegion)
        {
            selectioni.HTCSelectAnyVectorHelper_insertClockRegion(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof DebugCore)
        {
            selectioni.HTCSelectAnyVectorHelper_insertDebugCore(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof DebugPort)
        {
            selectioni.HTCSelectAnyVectorHelper_insertDebugPort(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof SourceFile)
        {
            selectioni.HTCSelectAnyVectorHelper_insertSrcFile(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof DesignGroup)
        {
            selectioni.HTCSelectAnyVectorHelper_insertFileSet(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof SignalInterface)
        {
            selectioni.HTCSelectAnyVectorHelper_insertSigInterface(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof Signal)
        {
            // A signal tied to a terminal is replaced by that terminal, which is also recorded so
            // a later direct selection of it is skipped; a signal with no terminal is inserted
            // itself.
            TerminalObject terminal = ((Signal) ntv).getTerm();
            if (terminal != null)
            {
                presentSelection.add(terminal);
                selectioni.HTCSelectAnyVectorHelper_insertTerminal(m_cPtr, terminal.getCPtr());
            }
            else
            {
                selectioni.HTCSelectAnyVectorHelper_insertSignal(m_cPtr, ntv.getCPtr());
            }
        }
        else if (ntv instanceof SitePin)
        {
            selectioni.HTCSelectAnyVectorHelper_insertSitePin(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof Bel2)
        {
            // A bel is inserted as its site bel, and only when it has an element and a site bel;
            // otherwise nothing is inserted.
            final Bel2 currentBel = (Bel2) ntv;
            final BelElement be = currentBel.getElement();
            if (be != null)
            {

                final Bel devicebel = currentBel.getSiteBel();
                if (devicebel == null)
                {
                    return;
                }
                selectioni.HTCSelectAnyVectorHelper_insertBel(m_cPtr, devicebel.getCPtr());
            }
        }
        else if (ntv instanceof BelPin)
        {
            // The device bel pin is preferred; when it is absent the bel pin is mapped to its
            // site's pin, which is handled by whichever branch matches it.
            final BelPin currentBP = (BelPin) ntv;
            if (currentBP.getDeviceBelPin() != null)
            {
                final ui.data.device.BelPin devbp = currentBP.getDeviceBelPin();
                selectioni.HTCSelectAnyVectorHelper_insertBelPin(m_cPtr, devbp.getCPtr());
            }
            else
            {
                final SitePin spin = currentBP.getSite().getPinForBelPin(currentBP);
                if (spin != null)
                {//recursive call
                    addToSelection(spin, design, presentSelection);
                }
            }
        }
        else if (ntv instanceof BusNet)
        {

            // A bus net expands into its bit nets, each passed back through addToSelection; bits
            // already present are skipped there.
            Iterator it = ((BusNet) ntv).iterator2();
            AHNet n = null;
            while (it.hasNext())
            {
                n = ((AHNet) it.next());
                addToSelection(n, design, presentSelection);
            }
        }
        else if (ntv instanceof BusInstTerm)
        {
            // Each bit instance terminal is added recursively, so a bus of 8 bits leads to 8
            // calls, minus any bits already present.
            AHInstTermIter it = ((BusInstTerm) ntv).createInstTermBitIter();
            while (it.hasNext())
            {
                addToSelection(it.nextInstTerm(), design, presentSelection);//recursive call
            }
        }
        else if (ntv instanceof SignalBus)
        {
            // Every element of the bus bit iterator is treated as a ComplementSignal and sent back
            // through the Signal handling.
            Iterator it = ((SignalBus) ntv).iterateBits();
            ComplementSignal cs = null;
            while (it.hasNext())
            {
                cs = ((ComplementSignal) it.next());
                addToSelection(cs, design, presentSelection);
            }
        }
        else if (ntv instanceof PackagePin)
        {
            selectioni.HTCSelectAnyVectorHelper_insertPkgPin(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof Tile)
        {
            selectioni.HTCSelectAnyVectorHelper_insertTile(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof Node2)
        {
            // A node pair is not inserted as itself: each non-null endpoint goes in as a node, and
            // its hierarchical node is added through the net helper.
            if (ntv instanceof NodePair)
            {
                final NodePair currentNP = (NodePair) ntv;
                Node2 n1 = currentNP.getFromObject();
                Node2 n2 = currentNP.getToObject();
                if (n1 != null)
                {
                    selectioni.HTCSelectAnyVectorHelper_insertNode(m_cPtr, n1.getCPtr());
                }
                if (n2 != null)
                {
                    selectioni.HTCSelectAnyVectorHelper_insertNode(m_cPtr, n2.getCPtr());
                }
                selectioni.HTCSelectAnyVectorHelper_insertNet(m_cPtr, currentNP.getHierNode().getCPtr());
            }
            else
            {
                selectioni.HTCSelectAnyVectorHelper_insertNode(m_cPtr, ntv.getCPtr());
            }
        }
        else if (ntv instanceof WireInstance)
        {
            selectioni.HTCSelectAnyVectorHelper_insertWireInstance(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof Arc2)
        {
            selectioni.HTCSelectAnyVectorHelper_insertArcInstance(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof Chip)
        {
            selectioni.HTCSelectAnyVectorHelper_insertChip(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof Pin)
        {
            selectioni.HTCSelectAnyVectorHelper_insertRSBBlkPort(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof ExternalPort)
        {
            selectioni.HTCSelectAnyVectorHelper_insertRSBExtPort(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof ConnectedInterface)
        {
            selectioni.HTCSelectAnyVectorHelper_insertRSBBlkBif(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof ExternalInterface)
        {
            selectioni.HTCSelectAnyVectorHelper_insertRSBExtBif(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof HierBlock)
        {
            // Hierarchical blocks use the abstract pointer with the same helper as plain blocks;
            // being tested first, a HierBlock that is also a Block never reaches the next branch.
            selectioni.HTCSelectAnyVectorHelper_insertRSBBlk(m_cPtr, ntv.getAbstrCPtr());
        }
        else if (ntv instanceof Block)
        {
            selectioni.HTCSelectAnyVectorHelper_insertRSBBlk(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof InterfaceNet)
        {
            selectioni.HTCSelectAnyVectorHelper_insertRSBBifConn(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof ui.data.model.Net)
        {
            selectioni.HTCSelectAnyVectorHelper_insertRSBNet(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof RsbDiagramTree)
        {
            selectioni.HTCSelectAnyVectorHelper_insertRSBDiagram(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof AddressSpace)
        {
            selectioni.HTCSelectAnyVectorHelper_insertRSBAddrSpace(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof AddressBlock)
        {
            selectioni.HTCSelectAnyVectorHelper_insertRSBAddrBlk(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof AddrSegment)
        {
            selectioni.HTCSelectAnyVectorHelper_insertRSBAddrSegment(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof ExperimentRun)
        {
            selectioni.HTCSelectAnyVectorHelper_insertExpRun(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof TimingPath)
        {
            selectioni.HTCSelectAnyVectorHelper_insertStaPath(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof FloorplanItem)
        {
            // A floorplan item selects its net when it has one; otherwise its start selectable,
            // which returns at once if it is null or not native.
            final FloorplanItem fpitem = (FloorplanItem) ntv;
            Net net = fpitem.getNet();
            if (net != null)
            {
                addToSelection(net, design, presentSelection);//recursive call
            }
            else
            {
                addToSelection(fpitem.getStartSelectable(), design, presentSelection);//recursive call
            }
        }
        else if (ntv instanceof BoardBusIntf)
        {
            selectioni.HTCSelectAnyVectorHelper_insertBoardBusIntf(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof BoardComponent)
        {
            selectioni.HTCSelectAnyVectorHelper_insertBoardComponent(m_cPtr, ntv.getCPtr());
        }
        else if (ntv instanceof Clock)
        {
            // Clock objects use their own helper; anything below this branch's types falls through
            // with no insert.
            selectioni.HTCSelectAnyVectorHelper_insertXilinxClock(m_cPtr, ntv.getCPtr());
        }

    } // addToSelection

} // SelectionVector
