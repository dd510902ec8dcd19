/*
 * Wraps a native board-interface tab and answers questions about how board components can be, or
 * already are, connected to the design. Native calls supply the tab's interfaces, components and
 * per-interface options. Most methods start from getComponentOf, take the component's
 * configuration modes and walk each mode's interface names, looking each name up with getInterface
 * and skipping names the tab does not know. An interface counts as connected when its
 * current-value vector is nonempty; that test, the enable check and the multiple-connection flag
 * combine into the connectivity and mode-selection rules below.
 */
package ui.data.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import ui.data.BoardComponent;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpData;
import ui.data.device.BoardBusIntf;
import ui.data.rsb.rsbenginei;
import ui.data.common.NativeObject;
import ui.project.Project;
import ui.utils.sort.NaturalOrderComparator;

public class BITab extends NativeObject {

    public BITab(long cPtr)
    {
        super(cPtr);
    }

    public boolean getIntfList(StringVector intfs)
    {
        // Fills the caller's vector with the tab's interface names through its native pointer; the
        // boolean is whatever the native call returns.
        return rsbenginei.RSBBITab_get_intf_list(m_cPtr, StringVector.getCPtr(intfs));
    }

    public BITabInterface getInterface(String name)
    {
        long ptr = rsbenginei.RSBBITab_getIntfOptions(m_cPtr, name);
        return ptr == 0L ? null : new BITabInterface(ptr);
    }

    public BITabInterface getInterfaceForBus(BoardBusIntf busIntf)
    {
        long ptr = rsbenginei.RSBBITab_getIntfOptions(m_cPtr, busIntf.getName());
        return ptr == 0L ? null : new BITabInterface(ptr);
    }

    public ArrayList getComponents()
    {
        ArrayList components = new ArrayList();
        BITabComponentVector vector = new BITabComponentVector();
        // The native call fills the vector and returns a count, and the vector is iterated only
        // when that count is positive. The empty for body is deliberate: the header's update step
        // appends nextComponent on each pass.
        if (rsbenginei.RSBBITab_getComponents(m_cPtr, vector.getCPtr()) > 0) {
            for(BITabComponentIter iter = vector.createIter(); iter.hasNext(); components.add(iter.nextComponent())) {
            }
        }

        return components;
    }

    public BITabComponent getComponent(String name)
    {
        long ptr = rsbenginei.RSBBITab_getComponent(m_cPtr, name);
        if (ptr != 0L) {
            return new BITabComponent(ptr);
        } else {
            return null;
        }
    }

    /** The device interface of the bus interface in this tab, or null */
    public DeviceInterface findDeviceInterface(BoardBusIntf busIntf)
    {
        long ptr = rsbenginei.RSBBITab_findDeviceInterface(m_cPtr, busIntf.getName());
        return ptr == 0L ? null : new DeviceInterface(ptr);
    }

    /** The board cell of the board component in this tab, or null */
    public BoardCell findBoardCell(BoardComponent bc)
    {
        long ptr = rsbenginei.RSBBITab_findBoardCell(m_cPtr, bc.getComponentName());
        return ptr == 0L ? null : new BoardCell(ptr);
    }

    /** Whether the board cell is linked to a block of the design */
    public boolean isLinked(BoardCell cell)
    {
        return rsbenginei.RSBBITab_isLinked(m_cPtr, cell.getCPtr());
    }

    /** Whether the cell name passes the tab's filter */
    public boolean isInFilter(String cellName)
    {
        return rsbenginei.RSBBITab_isInFilter(m_cPtr, cellName);
    }

    public BITabComponent getComponentOf(BoardComponent bc)
    {
        // The mode walks below dereference this result directly, so they require bc to be present
        // in the tab.
        long ptr = rsbenginei.RSBBITab_getComponent(m_cPtr, bc.getComponentName());
        if (ptr != 0L) {
            return new BITabComponent(ptr);
        } else {
            return null;
        }
    }

    public Component2 findConnection(BoardComponent bc, RsbDiagramTree tree)
    {
        ArrayList modes = getComponentOf(bc).getConfigurationModes();
        Iterator modeIter = modes.iterator();
        while (modeIter.hasNext()) {
            BITabComponentMode mode = (BITabComponentMode)modeIter.next();
            ArrayList intfs = mode.getInterfaces();
            Iterator intfIter = intfs.iterator();
            while (intfIter.hasNext()) {
                String intfName = (String)intfIter.next();
                BITabInterface intf = getInterface(intfName);
                if (intf != null) {
                    // blockOnly is requested whenever the component has more than one mode or the
                    // current mode lists more than one interface. Only a single-mode,
                    // single-interface component can therefore resolve down to a bus interface or
                    // port. The first non-null resolution in mode and interface order wins.
                    Component2 connection = intf.resolveExisting(tree, modes.size() > 1 || intfs.size() > 1);
                    if (null != connection) {
                        return connection;
                    }
                }
            }
        }

        return null;
    }

    public IpData getIpDataForConnection(BoardComponent bc, Project project) {
        ArrayList modes = getComponentOf(bc).getConfigurationModes();
        Iterator modeIter = modes.iterator();

        // the first resolvable interface decides the configuration
        while (modeIter.hasNext()) {
            BITabComponentMode mode = (BITabComponentMode)modeIter.next();
            ArrayList intfs = mode.getInterfaces();
            Iterator intfIter = intfs.iterator();

            while (intfIter.hasNext()) {
                String intfName = (String)intfIter.next();
                BITabInterface intf = getInterface(intfName);
                if (null != intf) {
                    // Returns whatever getNewConnConfig yields for that first known interface,
                    // even null, without trying later interfaces.
                    return intf.getNewConnConfig(project);
                }
            }
        }

        return null;
    }

    public boolean isConnected(BoardComponent bc)
    {
        boolean connected = false;
        ArrayList modes = getComponentOf(bc).getConfigurationModes();
        Iterator modeIter = modes.iterator();

        while(modeIter.hasNext()) {
            BITabComponentMode mmode = (BITabComponentMode)modeIter.next();
            ArrayList intfs = mmode.getInterfaces();
            Iterator intfIter = intfs.iterator();

            while(intfIter.hasNext()) {
                String intf_name = (String)intfIter.next();

                BITabInterface bi = getInterface(intf_name);
                if (null != bi ) {
                    // Records the master flag of each known interface and returns it at the first
                    // non-dissolved one. If every known interface is dissolved, the flag of the
                    // last one visited is returned. Example: a dissolved master A followed by a
                    // non-dissolved slave B gives false.
                    connected = bi.getBusIfObj().isMaster();
                    if (!bi.isDissolved()) {
                        return connected;
                    }
                }
            }
        }

        return connected;
    }

    /**
     * Whether the first interface of the component's modes that this tab knows is a master.
     */
    public boolean isMaster(BoardComponent bc)
    {
        // Unlike isConnected, this does not skip dissolved interfaces.
        for (Object mode : getComponentOf(bc).getConfigurationModes()) {
            for (Object intfName : ((BITabComponentMode) mode).getInterfaces()) {
                BITabInterface bi = getInterface((String) intfName);
                if (bi != null) {
                    return bi.getBusIfObj().isMaster();
                }
            }
        }
        return false;
    }

    public ArrayList getConnectedInterfaces(BoardComponent bc)
    {
        ArrayList result = new ArrayList();
        ArrayList modes = getComponentOf(bc).getConfigurationModes();
        Iterator modeIter = modes.iterator();

        while(modeIter.hasNext()) {
            BITabComponentMode mode = (BITabComponentMode)modeIter.next();
            ArrayList intfs = mode.getInterfaces();
            Iterator intfIter = intfs.iterator();

            while(intfIter.hasNext()) {
                String intfName = (String)intfIter.next();
                BITabInterface intf = getInterface(intfName);
                // The contains check, judged by equals, stops an interface listed in several modes
                // from being added twice; the order follows first appearance.
                if (intf != null && !result.contains(intf) && intf.getCurrentValue().size() > 0) {
                    result.add(intf);
                }
            }
        }

        return result;
    }

    public boolean hasConnectedInterface(BoardComponent bc)
    {
        ArrayList modes = getComponentOf(bc).getConfigurationModes();
        Iterator modeIter = modes.iterator();

        while(modeIter.hasNext()) {
            BITabComponentMode mode = (BITabComponentMode)modeIter.next();
            ArrayList intfs = mode.getInterfaces();
            Iterator intfIter = intfs.iterator();

            while(intfIter.hasNext()) {
                String intfName = (String)intfIter.next();
                BITabInterface intf = getInterface(intfName);
                if (intf != null && intf.getCurrentValue().size() > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean hasFullyConnectedMode(BoardComponent bc)
    {
        ArrayList modes = getComponentOf(bc).getConfigurationModes();
        Iterator modeIter = modes.iterator();

        while (modeIter.hasNext()) {
            BITabComponentMode mode = (BITabComponentMode)modeIter.next();
            // The count restarts for each mode, and only the mode's required interfaces are
            // considered.
            int connectedCount = 0;

            ArrayList required = mode.getRequiredInterfaces();
            Iterator intfIter = required.iterator();

            while(intfIter.hasNext()) {
                String intfName = (String)intfIter.next();
                BITabInterface intf = getInterface(intfName);
                if (intf != null) {

                    if (intf.getCurrentValue().size() > 0) {
                        ++connectedCount;
                    }

                    // The count is compared only after a known interface. A required name the tab
                    // does not know can never be matched, and a mode with no required interfaces
                    // never returns true. Example: required A and B, both with values, gives 2 ==
                    // 2 and true.
                    if (connectedCount == required.size()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean isModeIncomplete(BITabComponentMode mode)
    {
        // Any known required interface with no current value ends the check with false. Otherwise
        // the mode counts as incomplete when it has more required interfaces than known
        // multi-connection ones. Examples: required A (multi) and B (single), both set, gives 2 >
        // 1 and true; both multi gives false; no required interfaces gives 0 > 0 and false. The
        // outer loop body runs only once.
        ArrayList required = mode.getRequiredInterfaces();
        int multiConnCount = 0;
        Iterator intfIter = required.iterator();

        while(true) {
            while(intfIter.hasNext()) {
                String intfName = (String)intfIter.next();
                BITabInterface intf = getInterface(intfName);
                if (intf != null) {
                    if (intf.getCurrentValue().size() == 0) {
                        return false;
                    }

                    if (intf.supportsMultipleConn()) {
                        ++multiConnCount;
                    }
                }
            }

            return required.size() > multiConnCount;
        }
    }

    public ArrayList getSortedModes(BoardComponent bc)
    {
        ArrayList result = new ArrayList();
        BITabComponent component = getComponentOf(bc);
        ArrayList modes = component.getConfigurationModes();
        Iterator modeIter = modes.iterator();

        // The inner do-while skips modes for which isModeIncomplete is true. The remaining modes
        // are collected and sorted only after the iterator is exhausted.
        while(true) {
            BITabComponentMode mode;
            do {
                if (!modeIter.hasNext()) {
                    Collections.sort(result, new NaturalOrderComparator());
                    return result;
                }

                mode = (BITabComponentMode)modeIter.next();
            } while(isModeIncomplete(mode));

            result.add(mode);
        }
    }

    public boolean canConnectComponent(BITabComponent btc)
    {
        // A single-connection component needs a mode whose required interfaces all carry values. A
        // multi-connection component needs just one mode that canConnectMode accepts, checked in
        // order; having no modes gives false.
        if (!btc.supportsMultipleConn()) {
            return hasFullyConnectedMode(btc.getBoardComponent());
        } else {
            ArrayList modes = btc.getConfigurationModes();
            Iterator modeIter = modes.iterator();

            BITabComponentMode mode;
            do {
                if (!modeIter.hasNext()) {
                    return false;
                }

                mode = (BITabComponentMode)modeIter.next();
            } while(!canConnectMode(btc.getBoardComponent(), mode));

            return true;
        }
    }

    public String getConnectionConfig(BoardComponent bc, BITabComponentMode mode)
    {
        // Stays null when the mode can be used; otherwise it becomes a user message explaining why
        // not.
        String message = null;
        if (!mode.isEnabled()) {
            message = "Board component '" + bc.getName() + "' cannot be connected using mode '" + mode.getDisplayName() + "' because " + mode.getDisabledReason() + ".";
        } else {
            ArrayList intfs = mode.getInterfaces();
            Iterator intfIter = intfs.iterator();

            while(intfIter.hasNext()) {
                String intfName = (String)intfIter.next();
                BITabInterface intf = getInterface(intfName);
                if (intf == null) {
                    continue;
                }
                // A single-connection interface that already has a value records the
                // already-connected message, and the walk moves on to the next interface.
                if (!intf.supportsMultipleConn() && intf.getCurrentValue().iterator().hasNext()) {
                    message = "Board component '" + bc.getName() + "' already connected using mode '" + mode.getDisplayName() + "'.";
                    continue;
                }

                // isEnable runs first in this test on every pass, which also refills the enable
                // reasons read on the line below. An interface that is not already taken clears
                // any earlier message and ends the walk when it is enabled or when a message was
                // set before it. Otherwise its first enable reason becomes the message. Example: A
                // taken, then B enabled, gives null.
                if (intf.isEnable() || message != null) {
                    message = null;
                    break;
                }

                message = "Board component '" + bc.getName() + "' cannot be connected using mode '" + mode.getDisplayName() + "' because " + intf.getEnableReason().firstOrEmpty() + ".";
            }
        }

        return message;
    }

    public boolean canConnectMode(BoardComponent bc, BITabComponentMode mode )
    {
        // Starts true, so a mode whose required interfaces are empty or all unknown to the tab
        // counts as connectable.
        boolean result = true;
        if (!mode.isEnabled()) {
            return false;
        } else {
            ArrayList required = mode.getRequiredInterfaces();
            Iterator intfIter = required.iterator();

            while(intfIter.hasNext()) {
                String intfName = (String)intfIter.next();
                BITabInterface intf = getInterface(intfName);
                if (intf == null) {
                    continue;
                }
                // A taken single-connection interface or a disabled one sets false, but the walk
                // continues, and the first free, enabled interface returns true at once. Examples:
                // A taken and B enabled gives true; A taken and B disabled gives false.
                if (!intf.supportsMultipleConn() && intf.getCurrentValue().iterator().hasNext()) {
                    result = false;
                } else {
                    if (intf.isEnable()) {
                        return true;
                    }

                    result = false;
                }
            }

            return result;
        }
    }


}
