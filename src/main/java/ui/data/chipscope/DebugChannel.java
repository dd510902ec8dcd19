/*
 * Wraps one native debug channel, known by its index, and reports which terminal and net it
 * probes. A native id of 0 gives null, and don't-care nets are also turned into null. getNet and
 * getNameFrom each try several sources in order: first the probed net, then (for naming only) the
 * probed terminal, then the net on the channel's own terminal. The Selectable methods build labels
 * from the terminal name or from the channel index.
 */
package ui.data.chipscope;

import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.common.NativeObject;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.utils.Strings;

public class DebugChannel extends NativeObject implements Selectable {

    public DebugChannel(long cPtr) {
        super(cPtr);
    }

    public int getIndex() {
        return debugcorei.DebugChannel_getIndex(m_cPtr);
    }

    public InstTerm getInstTerm() {
        long id = debugcorei.DebugChannel_getInstTerm(m_cPtr);
        InstTerm iterm = null;
        // A native id of 0 means the channel has no terminal, and null is returned.
        if (id!=0) {
            iterm = new InstTerm(id);
        }
        return iterm;
    }

    public DebugPort getPort() {
        // Unlike the terminal, the port handle is wrapped with no zero check.
        return new DebugPort(debugcorei.DebugChannel_getPort(m_cPtr));
    }

    /*
     * Probed net of the channel; null if there is none or it is a don't-care net
     */
    public Net getProbedNet() {
        long id = debugcorei.DebugChannel_getProbedNet(m_cPtr);
        Net net = null;
        if (id!=0) {
            net = new Net(id);
            if (net.isDontCare()) {
                net = null;
            }
        }
        return net;
    }

    public AHNet getNet() {
        // Prefers the probed net. When that is null or don't-care, it uses the net on the
        // channel's terminal, which can itself be null.
        AHNet net = getProbedNet();
        if(net == null) {
            InstTerm iTerm = getInstTerm();
            if(iTerm != null) {
                net = iTerm.getNet();
            }
        }
        return net;
    }

    /*
     * Process ITerm-connected ITerm (primary inputs)
     */
    public InstTerm getProbedITerm() {
        long id = debugcorei.DebugChannel_getProbedITerm(m_cPtr);
        InstTerm iterm = null;
        if (id!=0) {
            iterm = new InstTerm(id);
        }
        return iterm;
    }

    // -- Introspectable --------------------------------------------------- //

    public String getName() {
        // Uses the terminal name when there is a terminal; otherwise builds a label from the
        // index, so index 3 gives "Channel 3".
        String ret = null;
        InstTerm iterm = getInstTerm();
        if (iterm != null) {
            ret = iterm.getName();
        } else {
            ret = "Channel " + Integer.toString(getIndex());
        }
        return ret;
    }

    //------------------------------------------------------------------------------
    // Resource
    //------------------------------------------------------------------------------

    public String formatName(Object context) {
        return getName();
    }

    public ObjectType getType2() {
        return ObjectType.DEBUG_CHANNEL;
    }
    public String getTypeName() {
        return getType2().getName();
    }
    public String getDescription2(boolean enableHtml) {
        // Index 3 gives the type name followed by " 3".
        return getTypeName() + " " + Integer.toString(getIndex());
    }

    public String toString() {
        return getName();
    }

    public int compareTo(Object o1) {
        // Ordering uses the natural string comparator on the objects, not the channel index.
        return Strings.getNaturalComparator().compare(this, o1);
    }

    public String getDisplayName() {
        // A short label from the index alone, so index 3 gives "Ch 3".
        String ret = "Ch " + Integer.toString(getIndex());
        return ret;
    }
    public String getNameFrom(Netlist netlist) {
        // Returns null when none of the three sources gives a name. Nets are named with the
        // netlist's net name, and the probed terminal with its full name.
        String ret = null;
        Net net = getProbedNet(); // Probed net first, then probed ITerm, then the channel's own net
        if (net != null) {
            ret = netlist.getNetName(net);
        } else {
            InstTerm iterm = getProbedITerm();
            if (iterm != null) {
                ret = netlist.getFullName(iterm);
            } else {
                // getInstTerm can return null, so the net is only read when a terminal exists.
                iterm = getInstTerm();
                Net iNet = iterm != null ? iterm.getNet() : null;
                if (iNet != null) {
                    ret = netlist.getNetName(iNet);
                }
            }
        }
        return ret;
    }

    public ResourceItem getKind() {
        return getType2();
    }

}
