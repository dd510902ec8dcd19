/*
 * Wraps one selectable for the debug cores tree table: a debug node, core, channel, port, net, bus
 * net, bus interface or folder. The is* predicates classify the wrapped object, and getRowValueAt,
 * getName and getSelectable dispatch on them. Columns are the row itself, net name, net alias,
 * probe type, and top RP instance and module names. Only the probe type column is written back,
 * through a configDebugPort command.
 */
package ui.dlg.clockdomain;

import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

import ui.cmd.DebugCommands;
import ui.data.Selectable;
import ui.data.ahier.BusNet;
import ui.data.chipscope.BusInterface;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugNode;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeType;
import ui.data.chipscope.ProbeUtils;
import ui.data.common.SelectableGroup;
import ui.data.netlist.Net;
import ui.project.Design;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * Tree table row wrapping a debug node, core, channel, port, net, bus net or folder.
 */
public class ProbeTreeRow extends HTreeTableRow {
    public static String multipleLabel = "(Multiple)";
    /**
     * Cache for column 1; an empty value means not yet resolved, so a lookup that yields an empty
     * name is retried on every call.
     */
    private String netName = "";
    private String netAlias = "";
    private Design m_design;
    private Selectable selectable;
    /**
     * When set, column 3 shows its capture kind instead of the port's probe type, for any kind of
     * row.
     */
    private DebugProbe override;
    /**
     * Package visible so ProbeCellEditor can select the current type in it and install it as the
     * editor model.
     */
    DefaultComboBoxModel comboModel;
    /**
     * Computed once from isRpDesign at construction; when false, columns 4 and 5 are always empty.
     */
    private boolean useNetNames;

    public ProbeTreeRow(Design design, Selectable sel, HTreeTableModel treeModel) {
        super(treeModel);
        selectable = sel;
        m_design = design;
        useNetNames = m_design.getProject().getDebugCoreMgr(m_design.getNetlist()).isRpDesign();
        // every row gets a model; only probe ports not from HDL get the probe types
        comboModel = new DefaultComboBoxModel();
        // Only probe ports whose core instance is not from HDL get choices: every ProbeType except
        // NONE. All other rows keep an empty model.
        if (sel instanceof DebugPort && ((DebugPort) sel).isProbe() && !((DebugPort) sel).getCoreInst().isFromHdl()) {
            for (ProbeType pt : ProbeType.values())
                if (!pt.equals(ProbeType.NONE))
                    comboModel.addElement(pt);
        }
    }

    public void setOverride(DebugProbe override) {
        this.override = override;
    }

    /**
     * A DebugNode is bus-like only when isXsdb; any other selectable is bus-like exactly when it
     * is a DebugCore.
     */
    public boolean isBusLike() {
        if (selectable instanceof DebugNode)
            return ((DebugNode) (selectable)).isXsdb();
        return selectable instanceof DebugCore;
    }

    /**
     * The DebugNode check comes first, so a node is never reported as a probe, even if it is also
     * a DebugPort; the channel, net and bus net checks follow the same rule.
     */
    public boolean isProbe() {
        if (selectable instanceof DebugNode)
            return false;
        return selectable instanceof DebugPort;
    }

    public boolean isChannel() {
        if (selectable instanceof DebugNode)
            return false;
        return selectable instanceof DebugChannel;
    }

    public boolean isFolder() {
        return selectable instanceof SelectableGroup;
    }

    public boolean isNet() {
        if (selectable instanceof DebugNode)
            return false;
        return selectable instanceof Net;
    }

    public boolean isHierInstance() {
        if (selectable instanceof DebugNode)
            return false;
        return selectable instanceof BusNet;
    }

    public boolean isBusGroup() {
        return selectable instanceof DebugNode;
    }

    /**
     * Only debug nodes can be flagged, and only when they are in an RP.
     */
    public boolean isFlagged() {
        if (selectable instanceof DebugNode)
            return ((DebugNode) selectable).isInRP();
        return false;
    }

    public boolean isPort() {
        return selectable instanceof BusInterface;
    }

    @Override
    public Object getRowValueAt(int column) {
        switch (column) {
            case 0:
                return this;
            case 1:
                // Example: a channel whose instance term has no net leaves netName empty, so the
                // column shows an empty string and the lookup runs again next time.
                if (Strings.isEmpty(netName)) {
                    if (isChannel()) {
                        Net n = ((DebugChannel) selectable).getInstTerm().getNet();
                        if (n != null)
                            netName = m_design.getNetlist().getNetName(n);
                    } else if (isNet())
                        netName = m_design.getNetlist().getNetName((Net) selectable);
                    else if (isHierInstance())
                        netName = ProbeUtils.resolveNetName(true, m_design, (BusNet) selectable);
                }
                return netName;
            case 2:
                // Bus nets resolve the alias with the same helper as the name, passing false
                // instead of true.
                if (Strings.isEmpty(netAlias)) {
                    if (isChannel()) {
                        Net n = ((DebugChannel) selectable).getInstTerm().getNet();
                        if (n != null)
                            netAlias = m_design.getNetlist().getNetAlias(n);
                    } else if (isNet())
                        netAlias = m_design.getNetlist().getNetAlias((Net) selectable);
                    else if (isHierInstance())
                        netAlias = ProbeUtils.resolveNetName(false, m_design, (BusNet) selectable);
                }
                return netAlias;
            case 3:
                if (override != null)
                    return override.getCaptureKind();
                if (isProbe()) {
                    DebugPort port = (DebugPort) selectable;
                    // A probe port shows its ProbeType object; a port that is not a probe shows an
                    // empty string.
                    return port.isProbe() ? port.getProbeType() : "";
                }
                return "";
            case 4:// Instance Name
            case 5: {// Module Name
                DebugCoreMgr cmgr = m_design.getProject().getDebugCoreMgr(m_design.getNetlist());
                // A debug node outside an RP, and any other kind of row, falls through to an empty
                // string.
                if (useNetNames) {
                    if (isBusGroup()) {
                        DebugNode node = (DebugNode) selectable;
                        if (node.isInRP())
                            return (column == 4) ? node.getTopRPInstanceName() : node.getTopRPModuleName();
                    } else if (isProbe()) {
                        return (column == 4) ? cmgr.getTopRpInstanceName((DebugPort) selectable) : cmgr.getTopRpModuleName((DebugPort) selectable);
                    } else if (isPort()) {
                        return (column == 4) ? cmgr.getTopRpInstanceNameForBus((BusInterface) selectable) : cmgr.getTopRpModuleNameForBus((BusInterface) selectable);
                    }
                }
                return "";
            }
        }
        // Any column outside 0 to 5 yields null.
        return null;
    }

    @Override
    public void setValueAt(Object value, int column) {
        // only column 3 is editable
        if (column == 3) {
            // Values other than a ProbeType for a probe DebugPort are dropped silently, without a
            // command.
            if (!(selectable instanceof DebugPort))
                return;
            DebugPort port = (DebugPort) selectable;
            if (!port.isProbe())
                return;
            if (!(value instanceof ProbeType))
                return;
            // Passed as a name and value pair, for example PROBE_TYPE followed by the enum
            // constant's name.
            ArrayList properties = new ArrayList();
            properties.add("PROBE_TYPE");
            properties.add(((ProbeType) value).name());
            DebugCommands dcmds = new DebugCommands();
            dcmds.configDebugPort(m_design.getProject(), m_design, port, properties);
        }
        // ignore all other cells
    }

    @Override
    public String getName(boolean withSize) {
        // Example: a probe port of width 8 with withSize gives "name (8)". A bus interface always
        // shows its connected bus with its own name in parentheses, whatever withSize is.
        String name = "";
        if (isBusGroup())
            name = ((DebugNode) selectable).getDisplayName();
        else if (isChannel()) {
            DebugChannel channel = (DebugChannel) selectable;
            String nsource = channel.getNameFrom(m_design.getNetlist());
            if (nsource != null)
                name = channel.getDisplayName() + " (" + nsource + ')';
            else
                name = channel.getDisplayName();
        } else if (isProbe()) {
            name = selectable.getName();
            int width = ((DebugPort) selectable).getWidth();
            if (withSize && width >= 0)
                name += " (" + width + ')';
        } else if (isFolder()) {
            name = selectable.getName();
            int ecount = ((SelectableGroup) selectable).getCount();
            if (withSize && ecount >= 0)
                name += (" (" + ecount + ')');
        } else if (isHierInstance()) {
            BusNet bnet = ((BusNet) selectable);
            name = m_design.getNetlist().getHierName(bnet);
            if (withSize)
                name += " (" + bnet.getBitCount() + ')';
        } else if (isNet())
            name = m_design.getNetlist().getHierName((Net) selectable);
        else if (isPort())
            name = ((BusInterface) selectable).getConnectedBus() + " (" + selectable.getName() + ')';
        return name;
    }

    @Override
    public Selectable getSelectable() {
        // Nodes and bus-like cores hand out their instance, so selecting these rows selects the
        // instance rather than the wrapper object.
        if (selectable instanceof DebugNode)
            return ((DebugNode) (selectable)).getInstance();
        if (isBusLike())
            return ((DebugCore) selectable).getInstance();
        return selectable;
    }

    @Override
    public boolean isHeaderOnly() {
        // Folder rows are header-only; every other kind is a regular row.
        return isFolder();
    }

}
