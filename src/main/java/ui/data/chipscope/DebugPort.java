/*
 * Wraps a native debug port on a debug core: its spec, parameters, width, per-bit channels,
 * terminal direction and owning core instance come from debugcorei calls on m_cPtr. The channel
 * helpers walk bit indexes from a start index up to getWidth. They decide whether each bit is
 * connected by checking whether its channel's instance terminal has a net. getProbeType reads the
 * PROBE_TYPE enum parameter and maps its text to a ProbeType constant by name. As Selectable and
 * TclAnyAccessor the class supplies names, the DEBUG_PORT kind and a TclAny filled in natively.
 */
package ui.data.chipscope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.Netlist;
import ui.data.ahier.TerminalType;
import ui.data.common.AttrSpec;
import ui.data.common.NativeObject;
import ui.data.common.OptGroup;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.netlist.Net;
import ui.utils.Strings;

public class DebugPort extends NativeObject implements Selectable, TclAnyAccessor {

    public DebugPort(long cPtr) {
        super(cPtr);
    }

    public DebugPortSpec getPortSpec() {
        return new DebugPortSpec(debugcorei.DebugPort_getPortSpec(this.m_cPtr));
    }

    public boolean isProbe() {
        // A port is a probe when its spec's name equals "probe", ignoring case.
        return this.getPortSpec().isProbe();
    }

    public ProbeType getProbeType() {
        // A non-probe port, a missing PROBE_TYPE attribute and an invalid value all give NONE.
        if( !this.isProbe() )
            return ProbeType.NONE;

        OptGroup params = this.getParamSet();
        AttrSpec spec = params.findAttrSpec("PROBE_TYPE");
        if( spec == null )
            return ProbeType.NONE;

        String val = params.getEnumVal(spec).getVal();
        if( !Strings.isValid(val) )
            return ProbeType.NONE;

        ProbeType[] probeTypes;
        // Matches the value against enum constant names, not pretty names: "DATA" maps to DATA,
        // while "Data" falls through to NONE.
        for (ProbeType probeType : probeTypes = ProbeType.values()) {
            if (probeType.name().equals(val)) {
                return probeType;
            }
        }

        return ProbeType.NONE;
    }

    public int getPortIndex() {
        return debugcorei.DebugPort_getPortIndex(this.m_cPtr);
    }

    public OptGroup getParamSet() {
        return new OptGroup(debugcorei.DebugPort_getParamSet(this.m_cPtr));
    }

    public DebugCore getCoreInst() {
        return new DebugCore(debugcorei.DebugPort_getCoreInst(this.m_cPtr));
    }

    public int getWidth() {
        return debugcorei.DebugPort_getWidth(this.m_cPtr);
    }

    public DebugChannel getChannel(int pvnIdx) {
        return new DebugChannel(debugcorei.DebugPort_getChannel(this.m_cPtr, pvnIdx));
    }

    @Override
    public String getName() {
        return debugcorei.DebugPort_getName(this.m_cPtr);
    }

    @Override
    public String formatName(Object arg) {
        return this.getName();
    }

    public String getHierName(Netlist hier) {
        // Joins the core instance's hierarchical name, the netlist's separator and this port's
        // name; with separator "/", core "u_ila" and port "probe0" the result is "u_ila/probe0".
        return hier.getHierName(this.getCoreInst().getInstance()) + hier.getHierSeparator() + this.getName();
    }

    public ObjectType getObjectType() {
        return ObjectType.DEBUG_PORT;
    }

    @Override
    public String getTypeName() {
        return this.getObjectType().getName();
    }

    public String getDescription2(boolean isShort) {
        // Type name plus port index, so index 3 gives the type name followed by " 3".
        return this.getTypeName() + " " + Integer.toString(this.getPortIndex());
    }

    public int compareTo(Object other) {
        Comparator comp = Strings.getNaturalComparator();
        return comp.compare(this, other);
    }

    @Override
    public String toString() {
        return this.getName();
    }

    public TerminalType getTermType() {
        return TerminalType.fromId(debugcorei.DebugPort_getTermType(this.m_cPtr));
    }

    public String getTermPrettyName() {
        return this.getTermType().prettyName;
    }

    public boolean isInput() {
        return this.getTermType() == TerminalType.IN;
    }

    public boolean isOutput() {
        return this.getTermType() == TerminalType.OUT;
    }

    public boolean isClock() {
        return debugcorei.DebugPort_isClock(this.m_cPtr);
    }

    /**
     * Returns the first bit index at or after start whose channel terminal has no net. It returns
     * -1 when every remaining bit is connected or start is not below the width. For example, width
     * 4, start 1, bits 1 and 2 connected and bit 3 not gives 3.
     */
    public int findUnconnected(int start) {
        for(int it = this.getWidth(); start < it; ++start) {
            DebugChannel chan = this.getChannel(start);
            if( chan.getInstTerm().getNet() == null )
                return start;
        }

        return -1;
    }

    /**
     * Counts bits from start up to width-1 whose terminal has a net; a start at or past the width
     * gives 0.
     */
    public int countConnected(int start) {
        int count = 0;

        for(int it = this.getWidth(); start < it; ++start) {
            DebugChannel chan = this.getChannel(start);
            if( chan.getInstTerm().getNet() != null )
                ++count;
        }

        return count;
    }

    /**
     * Same range as countConnected with the opposite test, so each bit in the range falls into
     * exactly one of the two counts.
     */
    public int countUnconnected(int start) {
        int count = 0;

        for(int it = this.getWidth(); start < it; ++start) {
            DebugChannel chan = this.getChannel(start);
            if( chan.getInstTerm().getNet() == null )
                ++count;
        }

        return count;
    }

    /**
     * One DebugChannel per bit index 0..width-1; empty for width 0.
     */
    public ArrayList<DebugChannel> getChannels() {
        // Channels are fetched one native call per bit, in index order.
        ArrayList<DebugChannel> chans = new ArrayList<DebugChannel>();
        int it = this.getWidth();

        for(int i = 0; i < it; ++i ) {
            DebugChannel chan = this.getChannel(i);
            chans.add(chan);
        }

        return chans;
    }

    public boolean canDelete() {
        // Deletion needs the spec to allow create/delete and the core instance not to report
        // isFromHdl.
        return this.getPortSpec().isCreatableDeletable() && !this.getCoreInst().isFromHdl();
    }

    @Override
    public TclAny getSelf() {
        // The native call fills the new TclAny in place through its pointer.
        TclAny result = new TclAny();
        debugcorei.getTclAnyForDebugPort(this.getCPtr(), result.getCPtr());
        return result;
    }

    /**
     * Collects the port itself and, for each channel, the channel, its instance terminal and the
     * probed net when present; the HashSet drops objects equal to ones already added.
     */
    public Collection getConnectedObjects() {
        Set objects = new HashSet();
        objects.add(this);
        Iterator iter = this.getChannels().iterator();

        while(iter.hasNext()) {
            DebugChannel chan = (DebugChannel)iter.next();
            objects.add(chan);
            objects.add(chan.getInstTerm());
            Net net = chan.getProbedNet();
            if(net != null) {
                objects.add(net);
            }
        }

        return objects;
    }

    @Override
    public ResourceItem getKind() {
        return this.getObjectType();
    }

}
