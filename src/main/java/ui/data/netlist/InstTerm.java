/*
 * Represents a cell pin on a native instance: connectivity, meaning its net, owning instance and
 * terminal, comes from native getters, while placement questions go to a PlaceApi or DeviceBuilder
 * passed in by the caller. Site, tile, parent BEL and IO status all follow the first physical BEL
 * pin reported for the pin, and are null or false when there is none. Pins order by terminal type
 * and then by name.
 */
package ui.data.netlist;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.ConnectionFilter;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Labeled;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.Netlist;
import ui.data.ahier.TerminalType;
import ui.data.common.TclAny;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.device.nodes.Node2;
import ui.data.device.site.Site;
import ui.data.hdpart.DeviceBuilder;
import ui.data.place.PlaceApi;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;

public class InstTerm extends AHInstTerm implements Comparable, Selectable, Labeled {
    /**
     * Keeps the derived-class pointer for this class's native calls, while the superclass receives
     * the upcast pointer.
     */
    protected long m_cPtr;

    public InstTerm(final long n) {
        super(lhier.InstTerm_SWIGUpcast(n));
        this.m_cPtr = n;
    }

    @Override
    public long getCPtr() {
        return this.m_cPtr;
    }

    public Net getNet() {
        final long instTerm_getNetLH = lhier.InstTerm_getNetLH(this.m_cPtr);
        // A zero pointer means the pin is unconnected and gives null.
        return (instTerm_getNetLH == 0L) ? null : new Net(instTerm_getNetLH);
    }

    public boolean hasNet() {
        return this.getNet() != null;
    }

    public HierInstance getInstance2() {
        return new HierInstance(lhier.InstTerm_getInstanceLH(this.m_cPtr));
    }

    public boolean isLutInstance(final Floorplan floorplan) {
        return this.getInstance2().isLutInstance(floorplan);
    }

    public boolean isSwappable(final Floorplan floorplan) {
        return lhier.InstTerm_isSwappable(this.m_cPtr, floorplan.getCPtr());
    }

    public boolean isFixed() {
        return lhier.InstTerm_isFixed(this.m_cPtr);
    }

    /** Whether the connection filter takes in this pin. */
    public boolean isIncluded(final ConnectionFilter filter) {
        return lhier.InstTerm_isIncluded(this.m_cPtr, filter.getCPtr());
    }

    public TerminalObject getTerminal2() {
        return new TerminalObject(lhier.InstTerm_getTerminalLH(this.m_cPtr));
    }

    public ArrayList getPhyPins(final PlaceApi placeApi) {
        return placeApi.getPhyPins(this);
    }

    /** The BEL pins reached from this pin through its pin wires. */
    public ArrayList getSinkPins(final PlaceApi placeApi) {
        return placeApi.getSinkPins(this);
    }

    public boolean hasPinWires(final PlaceApi placeApi) {
        // True when the PlaceApi reports any sink BEL pins; the whole list is fetched just to test
        // whether it is empty.
        return !this.getSinkPins(placeApi).isEmpty();
    }

    public BelPin getFirstPhyPin(final PlaceApi placeApi) {
        final ArrayList phyPins = this.getPhyPins(placeApi);
        // A list rejected here yields null, which getParentBel, getSite and getTile return as null
        // and isIoPin turns into false.
        if (!HCollectionUtils.isValid(phyPins)) {
            return null;
        }
        return (BelPin) phyPins.get(0);
    }

    public int countPhyPins(final PlaceApi placeApi) {
        return placeApi.getPhyPins(this).size();
    }

    /** Placed when the terminal maps to at least one physical pin. */
    public boolean isPlaced(final PlaceApi placeApi) {
        return this.countPhyPins(placeApi) > 0;
    }

    public boolean anyPinPresent(final PlaceApi placeApi) {
        // Stops at the first physical pin reported present; an empty pin list gives false.
        for (final BelPin belPin : (ArrayList<BelPin>) this.getPhyPins(placeApi)) {
            if (this.isPinPresent(belPin)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPinPresent(final BelPin belPin) {
        return belPin.isPinPresent();
    }

    public boolean isHdPartPin(final DeviceBuilder deviceBuilder) {
        return deviceBuilder.isHDPartPinForGUI(this);
    }

    public boolean isInverted(final PlaceApi placeApi) {
        return placeApi.isInvertedInstTerm(this);
    }

    public Bel2 getParentBel(final PlaceApi placeApi) {
        final BelPin firstPhyPin = this.getFirstPhyPin(placeApi);
        return (firstPhyPin == null) ? null : firstPhyPin.getParentElement();
    }

    public Site getSite(final PlaceApi placeApi) {
        final BelPin firstPhyPin = this.getFirstPhyPin(placeApi);
        return (firstPhyPin == null) ? null : firstPhyPin.getSite();
    }

    public Tile getTile(final PlaceApi placeApi) {
        final BelPin firstPhyPin = this.getFirstPhyPin(placeApi);
        return (firstPhyPin == null) ? null : firstPhyPin.getSiteTile();
    }

    public Tile getTile(final DeviceBuilder deviceBuilder, final boolean b) {
        // Unlike the PlaceApi overload, this asks the DeviceBuilder directly and passes the flag
        // through unchanged.
        return deviceBuilder.getTileForInstTerm(this, b);
    }

    public Node2 getFirstPartPinNode(final DeviceBuilder deviceBuilder) {
        return deviceBuilder.getFirstPartPinNodeForInstTerm(this);
    }

    @Override
    public String getLabel(final Netlist netlist) {
        // Without a netlist only the local name is available; with one, the netlist builds the
        // hierarchical name.
        return (netlist == null) ? this.getName() : netlist.getHierName(this);
    }

    public boolean isIoPin(final PlaceApi placeApi) {
        final BelPin firstPhyPin = this.getFirstPhyPin(placeApi);
        // A pin with no physical pin is never reported as an IO pin.
        return firstPhyPin != null && firstPhyPin.getSite().isIo();
    }

    // Orders by terminal type id first, then naturally by name
    public int compareLocation(final InstTerm instTerm) {
        int i = 0;
        final TerminalType termType = this.getTermType();
        final TerminalType termType2 = instTerm.getTermType();
        // Types are compared by reference; when they differ only their ids decide, so a pin with
        // type id 1 sorts before one with id 2 whatever their names.
        if (termType != termType2) {
            i = ((termType.id > termType2.id) ? 1 : -1);
        } else {
            final String name = this.getName();
            final String name2 = instTerm.getName();
            // Pins of the same type compare their names with the natural comparator from Strings.
            i = Strings.getNaturalComparator().compare(name, name2);
        }
        return i;
    }

    @Override
    public String getName() {
        return lhier.InstTerm_getName(this.m_cPtr);
    }

    @Override
    public String formatName(final Object o) {
        return this.getName();
    }

    @Override
    public String getDescription2(final boolean b) {
        return "Cell Pin: " + this.getName();
    }

    public ObjectType getObjectType() {
        return ObjectType.INST_TERM;
    }

    @Override
    public String toString() {
        return this.getName();
    }

    @Override
    public Collection collectItems(final Netlist netlist) {
        // Holds at most one element, the connected net, and stays empty for an unconnected pin.
        final ArrayList list = new ArrayList<Object>(1);
        final Net net = this.getNet();
        if (net != null) {
            list.add(net);
        }
        return list;
    }

    @Override
    public TclAny getSelf() {
        final TclAny tclAny = new TclAny();
        // The native side fills the TclAny through its pointer with this pin.
        lhier.getTclAnyForInstTerm(this.getCPtr(), tclAny.getCPtr());
        return tclAny;
    }

    @Override
    public ResourceItem getKind() {
        return this.getObjectType();
    }

    @Override
    public int compareTo(final Object o) {
        // Casts the argument, so comparing with anything other than an InstTerm throws
        // ClassCastException.
        return this.compareLocation((InstTerm) o);
    }
}
