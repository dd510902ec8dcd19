/*
 * Background task that adds the logic cones of a selection to the schematic, then updates
 * selection, highlighting and zoom. The constructor copies the selection, may widen it with
 * hierarchical nets of the selected nets, and stores the schematic headless. runTask sends each
 * object through processSelectable to the owner's collectConeArgs or addNetToCone, then ends the
 * add with an ictrl addDone command. endTask restores the schematic and, on success, selects the
 * newly visible signals and leaf instances and may zoom to them. The owner SchematicView's
 * schematic, netlist and selection are shared state changed throughout.
 */
package ui.views.schematic;

import de.concept.nlview.NlviewArgList;

import java.awt.event.ActionEvent;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstTermIter;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.Element2;
import ui.data.ahier.NetIter;
import ui.data.ahier.NetSet;
import ui.data.ahier.Netlist;
import ui.data.ahier.Terminal;
import ui.data.ahier.TerminalIter;
import ui.data.common.TaskStatus;
import ui.data.netlist.Net;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.views.messages.BackgroundTask;

class GenerateSchematicTask2 extends BackgroundTask
{
    /**
     * Set when any processed object is an instance or a bus object; it chooses addDone with -bus.
     */
    private boolean busAdded = false;
    /**
     * Non-null only when hierarchy expansion is on and the selection holds no Net; it is passed to
     * collectConeArgs and filtered in endTask.
     */
    private ArrayList visibleItems;
    private boolean replaceSelection;
    private boolean updateConnectivity;
    private int mode;
    private Collection selection;
    private int depth;
    private boolean expandHierarchy;
    private int flags;
    private boolean fitSelection;
    /**
     * Nets gathered during hierarchy expansion; they are added to the view selection after a
     * successful run.
     */
    private ArrayList expandedSignals = new ArrayList();
    final SchematicView owner;

    public GenerateSchematicTask2(SchematicView view, Collection theSelection, int theDepth, boolean expandNetHierarchy,
        boolean expandSelectionOnly, boolean updateNetConnectivity, int options, int theFlags, boolean zoomToSelection)
    {
        owner = view;
        // Copied so that the expanded nets added below leave the caller's collection unchanged.
        selection = new ArrayList();
        selection.addAll(theSelection);
        depth = theDepth;
        expandHierarchy = expandNetHierarchy;
        updateConnectivity = updateNetConnectivity;
        replaceSelection = expandSelectionOnly;
        fitSelection = zoomToSelection;
        // When a command or long task is already running, the schematic is not switched to
        // headless storage here.
        boolean inCmd = HSystem.isCommandRunning() || HSystem.isLongTaskReallyRunning();

        if (expandHierarchy)
        {
            visibleItems = new ArrayList();
            /* collect the hierarchical nets of the selected nets */
            NetSet netSet = new NetSet();
            for (Iterator iter = theSelection.iterator(); iter.hasNext();)
            {
            	Object obj = iter.next();
            	if (obj instanceof Net)
            	{
                    // Any selected Net turns off the visible-item tracking that endTask uses for
                    // selecting and fitting.
                    visibleItems = null;
                    Net net = (Net)obj;
                    // Collects nets through the net's connection iterator into netSet, then
                    // inserts the net itself.
                    net.createConnectionIter((Netlist) owner.netlist).getNets(net, netSet);
                    netSet.insert(net);
            	}
            }
            for (Iterator iter = netSet.toList().iterator(); iter.hasNext(); )
            {
            	AHNet net = (AHNet)iter.next();

            	expandedSignals.add(net);

                // The contains check keeps an already selected net from being processed twice.
                if(!selection.contains(net))
                    selection.add(net);
            }
        }

        mode = options;
        flags = theFlags;

        // countInstances gets the selection here and an empty list once the run ends.
        if (replaceSelection)
            owner.countInstances(selection);

        // The page size stays unknown until endTask clears the flag.
        owner.schematic.setPageSizeUnknown(true);
        if (!inCmd)
            owner.schematic.storeHeadless();
    }

    public String getTaskTitle()
    {
        return "Generate Schematic";
    }

    public String getTaskInitialMessage()
    {
        return "Generating schematic...";
    }

    public void cancel()
    {
    }

    public void runTask()
    {
        owner.schematic.commandLine("increment");

        if (expandHierarchy)
            owner.schematic.setExpandingHierarchy(true);
        if (updateConnectivity)
            owner.schematic.setUpdatingConnectivity(true);
        // A pending refresh updates connectivity before any cones are added.
        if (owner.needsRefresh)
            owner.schematic.commandLine("ictrl update -connectivity");

        for (Object obj : selection)
        {
            // Example: with replaceSelection false and expandHierarchy true, isNotReplaceCommand
            // is true and bNetelementChanged is true.
            boolean bNetelementChanged = expandHierarchy || updateConnectivity;

            // A false result for any object stops the loop, and the remaining objects are not
            // added; addDone below still runs.
            if(!processSelectable((Selectable)obj, depth, !replaceSelection, replaceSelection || bNetelementChanged, visibleItems))
                break;

            // An AHInstance counts as a bus addition here, just like the bus types.
            if(obj instanceof AHInstance || obj instanceof BusInstTerm || obj instanceof BusTerminal || obj instanceof BusNet)
                busAdded = true;
        }

        if (replaceSelection)
            owner.countInstances(new ArrayList());
        if (busAdded)
            owner.commandNlviewArgs("ictrl", "addDone", "-bus");
        else
            owner.commandNlview("ictrl", "addDone");
        owner.schematic.runOnEdt((Runnable) null);
        owner.applyHierFlags();
    }

    /**
     * Routes one selected object by type to collectConeArgs or addNetToCone. It returns false as
     * soon as any collectConeArgs call does, which tells runTask to stop. A Signal is first
     * unwrapped to its terminal. Objects that are then not Element2, and objects the owner already
     * has a target for, are skipped with true.
     */
    private boolean processSelectable(Selectable obj, int traceDepth, boolean isNotReplaceCommand,
        boolean bNetelementChanged, Collection visibileObjs)
    {
        if(obj instanceof Signal)
            obj = ((Signal)obj).getTerm();

        if (!(obj instanceof Element2))
            return true;

        if (owner.hasSelectableTarget(obj))
            return true;

        boolean res;
        Element2 element = (Element2)obj;

        Collection selectables = new ArrayList();
        selectables.add(element);
        // Makes sure the netlist for this single element is loaded before its cone is collected.
        owner.ensureNetlistLoaded(selectables);

        if (obj instanceof AHInstance)
        {
            // Cell
            res = owner.collectConeArgs((AHInstance)obj, traceDepth, isNotReplaceCommand,
                bNetelementChanged, visibileObjs);
            if(!res)
                return false;
        }
        else
        if (obj instanceof BusInstTerm)
        {
            // Buses are expanded bit by bit; the first failing bit aborts the rest of the bus.
            for (AHInstTermIter it = ((BusInstTerm)obj).createInstTermBitIter(); it.hasNext();)
            {
                AHInstTerm instTerm = it.nextInstTerm();
                res
                    = owner.collectConeArgs(
                        instTerm,
                        traceDepth,
                        isNotReplaceCommand,
                        bNetelementChanged,
                        visibileObjs);
                if(!res)
                    return false;
            }
        }
        else
        if (obj instanceof BusTerminal)
        {
            for (TerminalIter it = ((BusTerminal)obj).createTerminalBitIter(); it.hasNext();)
            {
                Terminal term = it.next();

                res
                    = owner.collectConeArgs(
                        term,
                        traceDepth,
                        isNotReplaceCommand,
                        bNetelementChanged,
                        visibileObjs);
                if(!res)
                    return false;
            }
        }
        else
        if (obj instanceof BusNet)
        {
            for (NetIter it = ((BusNet)obj).bitIterator(); it.hasNext();)
                if(!(owner.collectConeArgs(it.nextNet(), traceDepth, isNotReplaceCommand,
                    bNetelementChanged, visibileObjs)))
                    return false;
        }
        else
        if (obj instanceof AHInstTerm || obj instanceof Terminal)
        {
            res = owner.collectConeArgs(element, traceDepth, isNotReplaceCommand, bNetelementChanged,
                visibileObjs);
            if(!res)
                return false;
        }
        else
        if (obj instanceof AHNet)
        {
            // Nets are added directly with a fresh port set and never report failure.
            AHNet net = (AHNet)obj;
            HashSet portSet = new HashSet();
            owner.addNetToCone(net, portSet);
        }
        return true;
    }

    @Override
    public void endTask(int terminateReason)
    {
        // A disposed view skips all cleanup, including the restore from headless storage.
        if (owner.isDead()) return;
        owner.schematic.restoreFromHeadless();
        owner.schematic.setExpandingHierarchy(false);
        owner.schematic.setUpdatingConnectivity(false);
        // Resets the instance count set in the constructor.
        if (replaceSelection)
            owner.countInstances(new ArrayList());
        // A canceled run clears the schematic and, at the end of this method, returns to the
        // previous view.
        if (terminateReason == TaskStatus.CANCELED)
            owner.queryNlview("clear");

        owner.schematic.setPageSizeUnknown(false);

        if (terminateReason == TaskStatus.DONE)
        {
            selectUnmapped();

            // selectedList holds the selection plus the instances that own any selected instance
            // terminals, so those are not selected again below.
            ArrayList selectedExpandedList = new ArrayList();
            ArrayList selectedList = new ArrayList();
            selectedList.addAll(selection);
            for (Selectable obj : (Collection<Selectable>)selection)
            {
            	if (obj instanceof AHInstTerm)
            		selectedList.add(((AHInstTerm)obj).getInstance());
            	else if (obj instanceof BusInstTerm)
            		selectedList.add(((BusInstTerm)obj).getInstance());
            }

            if(visibleItems != null)
            {
                // Keep only signals and leaf instances that are not part of the selection
                for(Selectable obj : (ArrayList<Selectable>)visibleItems)
                {
                    if(!selectedList.contains(obj))
                    {
                        if(!(obj instanceof Signal || obj instanceof SignalBus))
                        {
                            // Example: a leaf HierInstance not in selectedList is kept, a non-leaf
                            // one is dropped, and a Signal or SignalBus is always kept.
                            if(obj instanceof HierInstance && ((HierInstance)obj).isLeafInstance())
                                selectedExpandedList.add(obj);
                        }
                        else
                            selectedExpandedList.add(obj);
                    }
                }
                // makeVisible runs later on the event thread and reads this filtered list.
                visibleItems = selectedExpandedList;
                if(visibleItems.size() > 0 && fitSelection)
                {
                    // Auto-fit needs both the owner's permission and the preference, which
                    // defaults to off.
                    if(owner.canFitSelection() && Preferences.getInstance().getPreference("AUTO_FIT_SELECTION_SCHEMATIC_VIEW", false))
                        makeVisible();
                    owner.m_selection.addObjects(visibleItems.iterator(), owner.schematic);
                }
            }

            // Update the selection of the expanded cell signals
            if(expandedSignals.size() > 0)
                owner.m_selection.addObjects(expandedSignals.iterator(), owner.schematic);
        }
        owner.colorExpandedHier();
        owner.schematic.refreshSelection();
        owner.schematic.updateHighlight();
        if (terminateReason == TaskStatus.CANCELED)
        {
            owner.actionPerformed(new ActionEvent(this, 0, "previousview"));
            return;
        }
    }

    /**
     * Expands through the hierarchy from the terminals of the selection whose net is not in the
     * schematic; runs only when hierarchy was expanded and primitive hierarchy is shown.
     */
    private void selectUnmapped()
    {
        if (!expandHierarchy || !owner.viewState.isShowPrimitiveHierarchy()) return;

        ArrayList list = new ArrayList();
        for (Object obj : selection)
        {
            // check for unmapped terminals of the instance
            if (obj instanceof AHInstTerm)
                addIfUnmapped((AHInstTerm)obj, list);
            if (obj instanceof Terminal)
                addIfUnmapped((Terminal)obj, list);
            else if (obj instanceof AHInstance)
                for (AHInstTermIter itR = ((AHInstance)obj).createInstTermIter(); itR.hasNext();)
                    addIfUnmapped(itR.nextInstTerm(), list);
            else if (obj instanceof BusInstTerm)
                for (Iterator it2 = ((BusInstTerm)obj).getBitList().iterator(); it2.hasNext();)
                    addIfUnmapped((AHInstTerm)it2.next(), list);
            else if (obj instanceof BusTerminal)
                for (TerminalIter it = ((BusTerminal)obj).createTerminalBitIter(); it.hasNext();)
                    addIfUnmapped(it.next(), list);
        }

        // One expandThruHier call covers all collected terminals; nothing happens when none
        // qualify.
        if (list.size() > 0)
            owner.expandThruHier(list);
    }

    /**
     * A terminal without a net is skipped, as is one whose net the schematic already shows; the
     * overload below applies the same rule.
     */
    private void addIfUnmapped(AHInstTerm instTerm, ArrayList list)
    {
        AHNet net = owner.netlist.getNet(instTerm);
        if (net != null && !owner.schematic.contains(net))
            list.add(instTerm);
    }

    private void addIfUnmapped(Terminal portTerm, ArrayList list)
    {
        AHNet net = portTerm.getNet();
        if (net != null && !owner.schematic.contains(net))
            list.add(portTerm);
    }

    /**
     * Queued on the event thread, so it runs after endTask returns. It zooms only when some
     * selection argument of the visible items is off screen. It then fits to the visible items
     * plus the selection, with each instance terminal replaced by its instance.
     */
    private void makeVisible()
    {
        SwingUtilities.invokeLater(()->
        {
            NlviewArgList args = new NlviewArgList();
            ArrayList allArgs = new ArrayList();

            // collect the visible items and their selection arguments
            for (Object item : visibleItems)
            {
                owner.schematic.addSelectableArg((Selectable)item, args);
                AbstractList selArgs = owner.getSelectionArgs((Selectable)item);
                if (selArgs != null)
                    allArgs.addAll(selArgs);
            }
            boolean zoomToVisible = true;
            // zoomToVisible stays true when there are no arguments or all of them are visible; the
            // loop stops at the first one that is not.
            if (allArgs.size() > 0)
            {
                for (Object pair : allArgs)
                    if (!(zoomToVisible = owner.schematic.isObjectVisible((NlviewArgList)pair)))
                        break;
            }
            // add the selected objects, using the instance of instance terminals
            for (Selectable item : (Collection<Selectable>)selection)
            {
                if (item instanceof AHInstTerm)
                    item = ((AHInstTerm)item).getInstance();
                else if (item instanceof BusInstTerm)
                    item = ((BusInstTerm)item).getInstance();

                owner.schematic.addSelectableArg(item, args);
            }

            if (!zoomToVisible)
            {
                // remember current zoom factor before changing zoom
                float currentZoomFactor = owner.schematic.getScaleFactor();
                SchematicView.fitToArgs(owner, args);
                // Fitting may zoom out but never in. Example: with a current factor of 0.5, a
                // fitted 1.2 is reset to 0.5, while a fitted 0.3 is kept.
                if (currentZoomFactor < owner.schematic.getScaleFactor())
                    owner.schematic.setZoom(currentZoomFactor);
            }
        });
    }
}
