/*
 * Unplaces selected instances or signals in the floorplan. canRun reports whether the selection
 * holds anything placed: it first scans for placed instances or ports, then resolves the whole
 * selection to signals and looks for a placed one. run chooses an order from the cursor object's
 * type, tries to unplace signals or instances through a confirm dialog, and clears the selection
 * when either attempt succeeds.
 */
package ui.views.editactions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.device.PackagePin;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.netlist.TerminalObject;
import ui.data.signal.Signal;
import ui.dialog.ConfirmAction;
import ui.dialog.DeleteConfirmDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

/**
 * Unplaces the selected instances or signals.
 */
public class UnplaceAction extends FloorplanBaseCommand {

    // Data Members...
    protected boolean unplaceRequested;

    // Constructors...
    public UnplaceAction(ViewContext context) {
        super(context);
    }

    // Overrides...
    protected boolean supportsMultiSelect() {
        return true;
    }

    @Override
    public boolean canRun() {
        SelectionModel sel = viewContext.getSelection();
        // Look for supported types...
        for (Iterator iter = sel.iterator(); iter.hasNext();) {
            Selectable obj = (Selectable)iter.next();
            Object kind = obj.getKind();
            // Objects whose kind is not an ObjectType are skipped rather than blocking the
            // command.
            if (!(kind instanceof ObjectType)) {
                continue;
            }
            switch((ObjectType)kind) {
                case INSTANCE :
                    HierInstance inst = (HierInstance)obj;
                    // Whichever comes first in iteration order decides: an internal instance
                    // returns false even if a later object is placed, while an earlier placed
                    // instance or port returns true.
                    if (inst.isInternalInstance()) {
                        // Internal instances can't be unplaced
                        return false;
                    }
                    if (getFloorplan().getFloorplanApi().isPlaced(inst)) {
                        return true;
                    }
                    // A selected instance or port that is not placed does not settle the result;
                    // the scan moves on and may fall through to the signal check.
                    break;
                case PORT :
                    Signal port = (Signal) obj;
                    TerminalObject term = port.getTerm();
                    if (getFloorplan().getFloorplanApi().isPlacedTerm(term)) {
                        return true;
                    }
                    break;
            }
        }
        // Resolve the selection to signals...
        Collection signals = getFloorplan().collectSignals(
                sel.getSelectables());
        
        // We're just interested if there are any placed signals in the selection...
        ConstraintsHandler floorplan = getFloorplan().getFloorplanApi();
        // Fetched lazily, so the placed-port list is loaded at most once and only when the
        // large-set path is taken.
        ArrayList placedSignals = null;

        for (Iterator iter = signals.iterator(); iter.hasNext();) {
            Signal signal = (Signal)iter.next();
            // Above 1000 signals, the placed-signal list is collected once and searched instead of
            // querying each terminal. For 5000 signals that is one collection call, not up to 5000
            // isPlacedTerm calls.
            if (signals.size() > 1000) {
                if (placedSignals == null) {
                    placedSignals = getFloorplan().getFloorplanApi().getPlacedPorts();
                }
                if (placedSignals.contains(signal)) {
                    return true;
                }
            } else {
                if (floorplan.isPlacedTerm(signal.getTerm())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean canShow() {
        // Depends only on the design being non-empty, not on the selection; canRun decides whether
        // anything can be unplaced.
        return !windowContext.getDesign().isEmpty();
    }

    @Override
    public void run() {
        // With no design loaded, nothing happens and unplaceRequested keeps its previous value.
        if (!viewContext.isDesignLoaded()) {
            return;
        }
        SelectionModel sel = viewContext.getSelection();
        ObjectType cursorType = (ObjectType)sel.getCursorType();
        // Prioritize handling the cursor object...
        switch (cursorType) {
            case PORT :
            case PORT_INTERFACE :
            case PORT_BUS :
                // Short-circuit evaluation tries instances only when unplaceNets returns false,
                // that is, when no signal remained or the dialog was not accepted.
                unplaceRequested = unplaceNets() || unplaceInstances();
                break;
            case PACKAGE_PIN :
            case IOBANK :
                // Package pins or IO banks: try signals first...
                unplaceRequested = unplaceNets() || unplaceInstances();
                break;
            default :
                // For every other cursor type, instances are tried first and signals only if that
                // attempt returns false.
                unplaceRequested = unplaceInstances() || unplaceNets();
                // If neither prioritized operation is performed, we do nothing...
                break;
        }
        if (unplaceRequested) {
            // Clear the selection...
            getFloorplan().getSelection().clearSelected(this);
        }
    }

    @Override
    public String getHandlerName() {
        return "EditUnplace";
    }

    /** Unplace instances */
    private boolean unplaceInstances() {
        Collection instances = viewContext.getSelection().findObjects(ObjectType.INSTANCE);
        ArrayList movables = new ArrayList();
        boolean found = false;
        for (Iterator iter = instances.iterator(); iter.hasNext();) {
            HierInstance instance = (HierInstance)iter.next();
            // When getSinkTerm returns a non-null instance, it replaces the selected one, so the
            // placement check and the dialog act on that instance.
            HierInstance inv = getFloorplan().getNetlist().getSinkTerm(instance);
            if (inv != null) {
                instance = inv;
            }
            if (getFloorplan().getFloorplanApi().isPlaced(instance)) {
                movables.add(instance);
            }
        }

        // Now open the confirm dialog...
        if (movables.size() > 0) {
            // onOK is invoked directly on the new dialog, and its isOK result becomes the return
            // value.
            DeleteConfirmDialog dlg = new DeleteConfirmDialog(viewContext, movables, ConfirmAction.UNPLACE);
            dlg.onOK();
            found = dlg.isOK();
        }
        return found;
    }

    private boolean unplaceNets() {
        boolean found = false;
        SelectionModel sel = viewContext.getSelection();
        // We're just interested if there are any placed signals in the selection...
        Collection source = getFloorplan().collectSignals(
                sel.getSelectables());
        // Filter out any unplaceable signals...
        ConstraintsHandler api = getFloorplan().getFloorplanApi();

        // unmovables collects each signal that is not both placed and reported by
        // PackagePin.isUnavailable; removing them leaves only signals that meet both conditions
        // for the dialog.
        Set unmovables = new HashSet();
        for (Iterator iter = source.iterator(); iter.hasNext();) {
            Signal sig = (Signal)iter.next();
            if (api.isPlacedTerm(sig.getTerm()) && PackagePin.isUnavailable(viewContext.getFloorplan(), sig)) {
                continue;
            }
            unmovables.add(sig);
        }
        // Remove unmovables...
        if (!unmovables.isEmpty()) {
            source.removeAll(unmovables);
        }
        // When every signal has been filtered out, no dialog opens and false is returned, which
        // lets run try instances next for port and package-pin cursors.
        if (!source.isEmpty()) {
            // Now open the confirm dialog...
            DeleteConfirmDialog dlg = new DeleteConfirmDialog(viewContext,
                    source, ConfirmAction.UNPLACE);
            dlg.onOK();
            found = dlg.isOK();
        }
        return found;
    }

}
