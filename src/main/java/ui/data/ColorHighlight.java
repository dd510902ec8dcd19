/*
 * Keeps highlight colors for a design in two stores: the inherited highlights, read through
 * getColorOf, and a private map from object to color filled through setColor. decorateIcon reads
 * both stores to wrap an icon in a HighlightIcon, and removeByColor, removeAll and cleanup empty
 * both. After registerListeners ties this object to design, IP-manager, floorplan and
 * design-source events, handleTclEvent drops the highlights of objects or results being deleted or
 * unloaded. Three other methods read a selection vector and a color from an event's data pointers
 * to add highlights, remove them, or copy them out.
 */
package ui.data;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.Icon;

import ui.data.signal.Signal;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Design;

public class ColorHighlight extends HighlightManager implements HTclEventListener {
    /**
     * Holds colors set directly through setColor, keyed by the object, apart from the inherited
     * highlights, so an object can have an entry here and none there. It is raw-typed, so values
     * are read back with a cast to Color.
     */
    private HashMap colorMap = new HashMap<Object, Object>(128);

    /**
     * Each registration is scoped to a source: signal, RPM and mode events to the design, IP
     * catalog creation to the project's IP manager, and result and debug deletions to the
     * floorplan. RSB_REMOVE_OBJECT is registered only when the design has a design source. A type
     * registered here with no branch in handleTclEvent would be received and ignored.
     */
    public void registerListeners(Design design) {
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        broker.addListener(RDITclEventType.SIGNAL_DELETE, design, this);
        broker.addListener(RDITclEventType.SIGNAL_BUS_BIT_DELETE, design, this);
        broker.addListener(RDITclEventType.SIGNAL_BUS_DELETE, design, this);
        broker.addListener(RDITclEventType.SIGNAL_INTERFACE_DELETE, design, this);
        broker.addListener(RDITclEventType.SIGNALS_UPDATE, design, this);
        broker.addListener(RDITclEventType.RPM_DELETE, design, this);
        broker.addListener(RDITclEventType.PROJ_DESIGN_MODE_SET, design, this);
        broker.addListener(RDITclEventType.CREATE_IP_CATALOG, design.getProject().getIpMgr(), this);
        broker.addListener(RDITclEventType.TIMING_RESULTS_UNLOAD, design.getFloorplan(), this);
        broker.addListener(RDITclEventType.DESIGN_ANALYSIS_RESULT_DELETED, design.getFloorplan(), this);
        broker.addListener(RDITclEventType.QOR_SUGGESTIONS_RESULT_DELETED, design.getFloorplan(), this);
        broker.addListener(RDITclEventType.CLOCK_UTILIZATION_RESULT_DELETED, design.getFloorplan(), this);
        broker.addListener(RDITclEventType.DEBUG_CORE_DELETE, design.getFloorplan(), this);
        broker.addListener(RDITclEventType.DEBUG_PORT_DELETE, design.getFloorplan(), this);
        if (design.getDesignSource() != null)
            broker.addListener(RDITclEventType.RSB_REMOVE_OBJECT, design.getDesignSource(), this);
    }

    /**
     * Drops this listener from every type and source it was registered for, in one call.
     */
    public void unregisterListeners() {
        HTclEventBroker.sharedInstance().removeListener(this);
    }

    public void removeColor(Selectable selectable) {
        this.colorMap.remove(selectable);
    }

    /**
     * Map entries go first, then the inherited highlights of that color, so neither store keeps
     * the color afterwards.
     */
    @Override
    public void removeByColor(Color color) {
        removeColorEntries(color);
        super.removeByColor(color);
    }

    /**
     * Reads only the private map, not the inherited highlights, and returns null when the object
     * has no entry.
     */
    public Color getColor2(Selectable selectable) {
        return (Color)this.colorMap.get(selectable);
    }

    /**
     * Fires the event that ends a highlight block (85), so the views repaint the highlights.
     */
    public void updateViews() {
        fireEvent(new FrameworkEvent(85, this));
    }

    /**
     * Returns the live map, so changes made by the caller change this object's colors and the
     * result of hasSelection.
     */
    public HashMap getColorMap() {
        return this.colorMap;
    }

    public void setColor(Selectable selectable, Color color) {
        this.colorMap.put(selectable, color);
    }

    private void removeColorEntries(Color color) {
        // Walks a copy of the keys, because removing from a HashMap while iterating its own key
        // set would throw ConcurrentModificationException.
        for (Selectable selectable : new ArrayList<Selectable>(this.colorMap.keySet())) {
            if (((Color)this.colorMap.get(selectable)).equals(color))
                this.colorMap.remove(selectable);
        }
    }

    /**
     * Empties both stores.
     */
    @Override
    public void removeAll() {
        this.colorMap.clear();
        super.removeAll();
    }

    /**
     * Returns null for a null icon. It also returns null when no color is found and the object is
     * not selected, meaning the icon gets no decoration.
     */
    public Icon decorateIcon(Selectable selectable, Icon icon, boolean selected, Color selectionColor) {
        if (icon == null)
            return null;
        Color color = null;
        // The source of the color depends on the kind. Primitive instances and unlisted kinds use
        // only the inherited highlight, and non-primitive instances fall back to the map.
        // PRIMITIVES use only the map, and a pblock takes its first highlighted region.
        if (selectable.getKind() instanceof ObjectType)
            switch ((ObjectType)selectable.getKind()) {
                case INSTANCE:
                    if (((HierInstance)selectable).isPrimitive()) {
                        color = getColorOf(selectable);
                        break;
                    }
                    color = getColorOf(selectable);
                    if (color == null)
                        color = getColor2(selectable);
                    break;
                case PRIMITIVES:
                    color = getColor2(selectable);
                    break;
                case PHY_BLOCK:
                    // Stops at the first region that has a highlight color. For example, regions A
                    // (none) and B (red) give red, and the map is read only when no region is
                    // highlighted.
                    for (Iterator<Selectable> iterator = ((PhyBlock)selectable).getRegionIterator(); iterator.hasNext() && color == null; ) {
                        Selectable region = iterator.next();
                        color = getColorOf(region);
                    }
                    if (color == null)
                        color = getColor2(selectable);
                    break;
                default:
                    color = getColorOf(selectable);
                    break;
            }
        // An RSB kind is not an ObjectType, so color is still null here. RSB_SYSTEM leaves it
        // null, so such an object is decorated only when selected.
        if (selectable.getKind() instanceof RsbObjectType)
            switch ((RsbObjectType)selectable.getKind()) {
                case RSB_SYSTEM:
                    break;
                default:
                    color = getColorOf(selectable);
                    break;
            }
        // A selected object with no color still gets a HighlightIcon, with a null color, so the
        // selection mark can be drawn.
        if (color == null && !selected)
            return null;
        return new ui.icon.HighlightIcon(icon, color, selected, selectionColor);
    }

    @Override
    public boolean hasSelection() {
        // Also counts colors held in the map, so an object colored only through setColor makes
        // this true.
        return (getSelectionCount() > 0 || this.colorMap.size() > 0);
    }

    @Override
    public boolean canHighlight(Selectable selectable) {
        return isHighlightableSelectable(selectable);
    }

    /**
     * A null object gives false. RSB kinds are decided in the first switch and never reach the
     * ObjectType cast below.
     */
    public static boolean isHighlightableSelectable(Selectable selectable) {
        if (selectable == null)
            return false;
        if (selectable.getKind() instanceof RsbObjectType)
            switch ((RsbObjectType)selectable.getKind()) {
                case RSB_BLOCK:
                case RSB_HIERBLOCK:
                case RSB_BLOCK_PORT:
                case RSB_EXTERNAL_PORT:
                case RSB_BLOCK_INTERFACE:
                case RSB_EXTERNAL_INTERFACE:
                case RSB_INTERFACE_CONN:
                case RSB_NET:
                case RSB_ADDR_BLOCK:
                case RSB_ADDR_SEGMENT:
                    return true;
                default:
                    return false;
            }
        // ObjectType kinds outside this list, such as RPM or CORE, fall through to false.
        switch ((ObjectType)selectable.getKind()) {
            case INSTANCE:
            case PHY_BLOCK:
            case TILE:
            case SITE:
            case SITE_PIN:
            case CLOCK_REGION:
            case CONGESTION_REGION:
            case CLOCK_DISTRIBUTION:
            case CHIP:
            case IOBANK:
            case PORT:
            case NET:
            case NET_SEGMENT:
            case NET_PROXY:
            case BUNDLE_NET:
            case PATH:
            case PBLOCK_RECT:
            case PLACE_LOC:
            case PLACE_LOC_PIN:
            case WIRE:
            case NODE:
            case ARC:
            case SWITCHBOX:
            case CONNBOX:
            case PIP_JUNCTION:
            case SITE_TYPE_NET:
            case INST_TERM:
            case TERMINAL:
            case PACKAGE_PIN:
            case BUS_NET:
            case PORT_BUS:
            case BUS_PIN:
            case NOC_COMPONENT:
            case NOC_PORT:
            case NOC_CHANNEL:
            case NOC_TRAFFIC_INST:
            case NOC_TRAFFIC_PATH:
                return true;
        }
        return false;
    }

    /** Removes the highlight of every highlighted object of the given type. */
    private static void removeAllOfType(HighlightManager manager, ObjectType type) {
        // Matches are collected first and removed in one removeSelected call after the walk, so
        // the walked list is not changed during it. Nothing is removed when no object matches.
        ArrayList ofType = new ArrayList();
        for (Selectable selectable : (ArrayList<Selectable>) manager.getAllSelectables()) {
            if (selectable.getObjectType() == type)
                ofType.add(selectable);
        }
        if (!ofType.isEmpty())
            manager.removeSelected(ofType);
    }

    /**
     * Unlike unregisterListeners, this also runs the superclass cleanup and empties the map.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        HTclEventBroker.sharedInstance().removeListener(this);
        this.colorMap.clear();
    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        // Most branches act only on the before-notification (isBefore). The four signal deletion
        // branches act on every notification they receive.
        RDITclEventType type = (RDITclEventType)event.getType();
        if (type == RDITclEventType.HIGHLIGHT_ADD || type == RDITclEventType.HIGHLIGHT_REMOVE) {
            // highlight add/remove events need no handling here
        } else if (type == RDITclEventType.SIGNALS_UPDATE) {
            // Empties both stores ahead of a signals update.
            if (event.isBefore())
                removeAll();
        } else if (type == RDITclEventType.DEBUG_CORE_DELETE) {
            if (event.isBefore()) {
                // Gathers the related objects of every deleted debug core, then removes them all
                // from the highlights in one call.
                ArrayList arrayList = new ArrayList();
                ui.data.chipscope.DebugCoreIter debugCoreIter = (new ui.data.chipscope.DebugCoreVector(event.getDataCPtr()))
                    .createIter();
                while (debugCoreIter.hasNext()) {
                    ui.data.chipscope.DebugCore debugCore = debugCoreIter.nextCore();
                    arrayList.addAll(debugCore.getRelatedObjects());
                }
                removeSelected(arrayList);
            }
        } else if (type == RDITclEventType.DEBUG_PORT_DELETE) {
            if (event.isBefore()) {
                ArrayList arrayList = new ArrayList();
                ui.data.chipscope.DebugPortIter debugPortIter = (new ui.data.chipscope.DebugPortVector(event.getDataCPtr()))
                    .createIter();
                while (debugPortIter.hasNext()) {
                    ui.data.chipscope.DebugPort debugPort = debugPortIter.nextPort();
                    arrayList.addAll(debugPort.getConnectedObjects());
                }
                removeSelected(arrayList);
            }
        } else if (type == RDITclEventType.SIGNAL_DELETE) {
            // Removes the deleted signals themselves. For a deleted bus, handled below, it is the
            // bits that are removed, not the bus object.
            ui.data.signal.SignalIterator signalIterator = (new ui.data.signal.SignalList(event.getDataCPtr())).createIter();
            ArrayList arrayList = new ArrayList();
            while (signalIterator.hasNext())
                arrayList.add(signalIterator.nextSignal());
            removeSelected(arrayList);
        } else if (type == RDITclEventType.SIGNAL_BUS_DELETE) {
            ui.data.signal.SignalBusIterator signalBusIterator = (new ui.data.signal.SignalBusList(event.getDataCPtr())).createIter();
            ArrayList arrayList = new ArrayList();
            while (signalBusIterator.hasNext()) {
                ui.data.signal.SignalBus signalBus = signalBusIterator.nextBus();
                arrayList.addAll(signalBus.getBits());
            }
            removeSelected(arrayList);
        } else if (type == RDITclEventType.SIGNAL_BUS_BIT_DELETE) {
            long dataCPtr = event.getDataCPtr();
            // A zero pointer carries no object, so nothing is removed.
            if (dataCPtr != 0L) {
                ui.data.signal.ComplementSignal complementSignal = new ui.data.signal.ComplementSignal(dataCPtr);
                removeSelectable(complementSignal);
            }
        } else if (type == RDITclEventType.SIGNAL_INTERFACE_DELETE) {
            long dataCPtr = event.getDataCPtr();
            if (dataCPtr != 0L) {
                ui.data.signal.SignalInterface signalInterface = new ui.data.signal.SignalInterface(dataCPtr);
                removeSelectable(signalInterface);
            }
        } else if (type == RDITclEventType.RPM_DELETE) {
            if (event.isBefore()) {
                // Removes every highlighted object of both RPM kinds, not only those belonging to
                // the deleted RPM.
                removeAllOfType(this, ObjectType.RPM);
                removeAllOfType(this, ObjectType.RPM_GROUP);
            }
        } else if (type == RDITclEventType.RSB_REMOVE_OBJECT) {
            if (event.isBefore()) {
                // Builds a set from the deletion data and keeps only the current highlights it
                // contains, so objects that are not highlighted are never passed to
                // removeSelected.
                ui.data.model.Deletion deletion = new ui.data.model.Deletion(event.getDataCPtr(), false);
                ArrayList arrayList = new ArrayList();
                ui.data.model.SelectionSet selectionSet = new ui.data.model.SelectionSet(deletion);
                for (Selectable selectable : (ArrayList<Selectable>)getAllSelectables()) {
                    if (selectionSet.contains(selectable))
                        arrayList.add(selectable);
                }
                removeSelected(arrayList);
            }
        } else if (type == RDITclEventType.PROJ_DESIGN_MODE_SET) {
            if (event.isBefore()) {
                removeAllOfType(this, ObjectType.EXP_RUN);
                removeAllOfType(this, ObjectType.EXP_NODE);
            }
        } else if (type == RDITclEventType.CREATE_IP_CATALOG) {
            if (event.isBefore()) {
                removeAllOfType(this, ObjectType.CORE);
                removeAllOfType(this, ObjectType.CORE_INST);
                removeAllOfType(this, ObjectType.CORE_IP_REPOSITORY);
            }
        } else if (type == RDITclEventType.TIMING_RESULTS_UNLOAD) {
            if (event.isBefore()) {
                // A timing unload drops paths and net segments. The two analysis-deletion branches
                // below drop paths and congestion regions instead.
                removeAllOfType(this, ObjectType.PATH);
                removeAllOfType(this, ObjectType.NET_SEGMENT);
            }
        } else if (type == RDITclEventType.DESIGN_ANALYSIS_RESULT_DELETED) {
            if (event.isBefore()) {
                removeAllOfType(this, ObjectType.PATH);
                removeAllOfType(this, ObjectType.CONGESTION_REGION);
            }
        } else if (type == RDITclEventType.QOR_SUGGESTIONS_RESULT_DELETED) {
            if (event.isBefore()) {
                removeAllOfType(this, ObjectType.PATH);
                removeAllOfType(this, ObjectType.CONGESTION_REGION);
            }
        } else if (type == RDITclEventType.CLOCK_UTILIZATION_RESULT_DELETED &&
            event.isBefore()) {
            // Clears every highlighted clock distribution, and only on the before-notification of
            // a clock utilization deletion.
            removeAllOfType(this, ObjectType.CLOCK_DISTRIBUTION);
        }
    }

    /**
     * Acts only on the before-notification of NETLIST_UPDATE, where it empties both stores. Any
     * other event type is ignored.
     */
    public void onNetlistUpdate(HTclEvent event) {
        RDITclEventType type = (RDITclEventType)event.getType();
        if (type == RDITclEventType.NETLIST_UPDATE &&
            event.isBefore())
            removeAll();
    }

    /**
     * Slot 1 of the event holds the color and slot 0 the selection. Without a color the method
     * returns at once and nothing changes.
     */
    public void applyColorFromEvent(HTclEvent event, Design design) {
        long dataCPtr = event.getDataCPtr(1);
        Color color = null;
        if (dataCPtr != 0L) {
            ui.utils.HighlightColor highlightColor = new ui.utils.HighlightColor(dataCPtr);
            color = highlightColor.getColor();
        }
        if (color == null)
            return;
        ArrayList<Selectable> arrayList = new ArrayList();
        dataCPtr = event.getDataCPtr(0);
        if (dataCPtr != 0L) {
            ui.frmwork.SelectionVector selectionVector = new ui.frmwork.SelectionVector(dataCPtr);
            for (ui.frmwork.AnyVectorIterator anyVectorIterator = selectionVector.createIterator(); anyVectorIterator.hasNext(); ) {
                // Elements that do not resolve in this design are skipped.
                Selectable selectable = anyVectorIterator.nextElement().resolve(design);
                if (selectable == null)
                    continue;
                Design ownerDesign = design.findOwningProject(selectable);
                // An object owned by another design that has a design source, or by another
                // project, clears the vector and ends the walk. Objects already collected are
                // still colored.
                if (ownerDesign.getDesignSource() != null && !ownerDesign.equals(design)) {
                    selectionVector.clear();
                    break;
                }
                if (!ownerDesign.getProject().equals(design.getProject())) {
                    selectionVector.clear();
                    break;
                }
                // An object from another design in the same project is mapped into this design
                // through resolveSelectable. A terminal also brings its signal from the owning
                // design's signal tree.
                if (!ownerDesign.equals(design)) {
                    arrayList.addAll(design.resolveSelectable(ownerDesign, selectable));
                    if (selectable instanceof ui.data.netlist.TerminalObject)
                        arrayList.addAll(design
                            .resolveSelectable(ownerDesign, ownerDesign.getSigTree().getSignalOf((ui.data.netlist.TerminalObject)selectable)));
                    continue;
                }
                arrayList.add(selectable);
                // In this design, a terminal adds its signal when it has one; for example, a pin
                // on net n gives [pin, n's signal]. A pblock adds all its regions, so the regions
                // are colored too.
                if (selectable instanceof ui.data.netlist.TerminalObject) {
                    ui.data.signal.Signal signal = design.getSigTree().getSignalOf((ui.data.netlist.TerminalObject)selectable);
                    if (signal != null)
                        arrayList.add(signal);
                    continue;
                }
                if (selectable instanceof PhyBlock)
                    arrayList.addAll(((PhyBlock)selectable).getRegions());
            }
        }
        // A color not yet among the current colors is added to the preferences' highlight colors
        // before it is applied.
        Collection<Color> collection = getColors();
        if (!collection.contains(color))
            ui.frmwork.Preferences.getInstance().addHighlightColor(color, collection);
        addAllToColor(arrayList, color);
    }

    /**
     * Only removes highlights, choosing by what the event holds. No objects and no color clear
     * everything; objects plus a color remove those objects from that color. Objects alone are
     * removed from any color, and a color alone removes every object of that color.
     */
    public void updateHighlights(HTclEvent event, Design design) {
        long dataCPtr = event.getDataCPtr(1);
        Color color = null;
        if (dataCPtr != 0L) {
            ui.utils.HighlightColor highlightColor = new ui.utils.HighlightColor(dataCPtr);
            color = highlightColor.getColor();
        }
        ArrayList<Selectable> arrayList = new ArrayList();
        dataCPtr = event.getDataCPtr(0);
        if (dataCPtr != 0L) {
            ui.frmwork.SelectionVector selectionVector = new ui.frmwork.SelectionVector(dataCPtr);
            for (ui.frmwork.AnyVectorIterator anyVectorIterator = selectionVector.createIterator(); anyVectorIterator.hasNext(); ) {
                Selectable selectable = anyVectorIterator.nextElement().resolve(design);
                if (selectable != null)
                    arrayList.add(selectable);
                // A terminal is first added itself, then replaced by its signal, which is added as
                // well when it is not null.
                if (selectable instanceof ui.data.netlist.TerminalObject) {
                    Signal signal = design.getSigTree().getSignalOf((ui.data.netlist.TerminalObject)selectable);
                    selectable = signal;
                }
                if (selectable != null)
                    arrayList.add(selectable);
            }
        }
        if (arrayList.size() == 0 && color == null) {
            removeAll();
        } else if (arrayList.size() > 0 && color != null) {
            removeFromColor(arrayList, color);
        } else if (arrayList.size() > 0) {
            removeSelected(arrayList);
        } else {
            removeByColor(color);
        }
    }

    /**
     * Fills the event's selection vector with current highlights and removes none: all of them
     * when slot 1 holds no color, otherwise only those of that color.
     */
    public void clearHighlightsForEvent(HTclEvent event, Design design) {
        ui.frmwork.SelectionVector selectionVector = new ui.frmwork.SelectionVector(event.getDataCPtr());
        long dataCPtr = event.getDataCPtr(1);
        Color color = null;
        if (dataCPtr != 0L) {
            ui.utils.HighlightColor highlightColor = new ui.utils.HighlightColor(dataCPtr);
            color = highlightColor.getColor();
        }
        ArrayList<Selectable> arrayList;
        if (color == null) {
            arrayList = getAllSelectables();
        } else {
            arrayList = getSelectablesOfColor(color);
        }
        // One set, sized to the list, is shared by every addToSelection call.
        HashSet hashSet = new HashSet(arrayList.size());
        for (Selectable selectable : arrayList)
            selectionVector.addToSelection(selectable, design, hashSet);
    }
}
