/*
 * Wraps a native bus interface handle that belongs to a hierarchical instance, and reads its name,
 * bus definition, protocol and logical ports through debugcorei calls. getProbesByPort walks the
 * logical ports, asks for each port's physical probe, and keys the probes it finds by a lower-case
 * "bus_port" name. getNetsForBus does not use the native side; it matches the owning instance's
 * pins against the bus name. The owning HierInstance is kept on the Java side only.
 */
package ui.data.chipscope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;

public class BusInterface extends NativeObject implements Selectable {

    /**
     * Owner given at construction; getNetsForBus reads its pins, so it must be non-null before
     * that call.
     */
    private HierInstance hierInstance;

    public BusInterface(long cPtr, HierInstance hierInstance) {
        super(cPtr);
        this.hierInstance = hierInstance;
    }

    // -- Accessors -------------------------------------------------------- //

    public HierInstance getOwner() {
        return hierInstance;
    }
    /**
     * Maps each logical port that has a probe to that probe. Ports whose native probe id is 0 are
     * skipped, so the map can be smaller than getLogicalPorts. For example, bus "AXI" with port
     * "ARADDR" gives the key "axi_araddr".
     */
    public HashMap getProbesByPort() {
        HashMap map = new HashMap();
        ArrayList busLogicalPorts = getLogicalPorts();
        Iterator portIter = busLogicalPorts.iterator();
        while(portIter.hasNext()) {
            String portName = (String) portIter.next();
            DebugProbe busProbe = getPhysicalPortProbe(portName);

            if(busProbe != null) {
                String _busName = getName().toLowerCase();

                // Key is the lower-case bus name joined with the lower-case port name
                _busName += "_" + portName.toLowerCase();
                // Names that become equal after lower-casing share a key, and a later port
                // overwrites the earlier one.
                map.put(_busName, busProbe);
            }
        }
        return map;
    }

    public String getBusDefVlnv() {
        return debugcorei.HDDCBusInterface_getBusDefVLNV(m_cPtr);
    }
    public String getConnectedBus() {
        return debugcorei.HDDCBusInterface_getConnectedBus(m_cPtr);
    }
    public String getProtocol() {
        return debugcorei.HDDCBusInterface_getProtocol(m_cPtr);
    }
    public String getBusDefName() {
        return debugcorei.HDDCBusInterface_getBusDefName(m_cPtr);
    }

    public ArrayList getLogicalPorts() {
        StringVector sv = new StringVector();
        // The native side fills the freshly allocated string vector, which is then copied into a
        // Java list.
        debugcorei.HDDCBusInterface_getLogicalPorts(m_cPtr, sv.getCPtr());
        return sv.toList();
    }
    public DebugProbe getPhysicalPortProbe(String port) {
        long id = debugcorei.HDDCBusInterface_getPhysicalPortProbe(m_cPtr, port);
        DebugProbe probe = null;
        // A native id of 0 means no probe is attached to the port, and the method returns null.
        if (id != 0) {
            probe = new DebugProbe(id);
        }
        return probe;
    }

    /**
     * Collects the nets of owner pins whose names start with the bus name plus an underscore. For
     * example, bus "S_AXI" takes pin "S_AXI_WDATA". Pins with no net are skipped, and the match is
     * case-sensitive, unlike the lower-cased keys in getProbesByPort.
     */
    public ArrayList getNetsForBus() {
        ArrayList busNets = new ArrayList();
        ArrayList pins = hierInstance.getInstTerms();
        Iterator iter = pins.iterator();
        while(iter.hasNext()) {
            InstTerm pin = (InstTerm) iter.next();
            Net net = pin.getNet();
            if (net != null) {
                // Is this instTerm part of this bus?
                if(pin.getName().startsWith(this.getName() + "_")) {
                    busNets.add(net);
                }
            }
        }
        return busNets;
    }

    public String formatName(Object owner) {
        return getName();
    }

    // -- User Accessors --------------------------------------------------- //

    public ResourceItem getKind() {
        return ObjectType.DEBUG_BUS_INTERFACE;
    }

    public String getTypeName() {
        return getKind().getName();
    }

    public String getDescription2(boolean enableHtml) {
        return "";
    }

    public String getName() {
        return debugcorei.HDDCBusInterface_getName(m_cPtr);
    }

}
