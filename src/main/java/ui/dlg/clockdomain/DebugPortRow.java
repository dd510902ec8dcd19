package ui.dlg.clockdomain;

import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;

import ui.data.Netlist;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.ProbeUtils;
import ui.data.common.SelectableGroup;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.collections.NetIter;
import ui.data.netlist.collections.NetVector;
import ui.project.Design;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * Tree-table row for the debug-port dialog. chipscopeItem is null for folder, plain net and plain
 * bus rows, and netlistItem is the folder, net, term, bus or port itself; the is* tests below
 * classify a row from those two fields.
 */
public class DebugPortRow extends HTreeTableRow {
    // used to mark a bus net inside the Hierarchy folder of the net drop-down as
    // being associated with multiple other nets
    public static String MULTIPLE_LABEL = "Multiple";
    // investigate conditions where these can be null.
    private Selectable chipscopeItem;
    private Selectable netlistItem;

    private Design m_design;
    private DebugCoreMgr debugScope;

    /**
     * Net drop-down for net and hierarchy rows; it starts empty and is filled by addNetChoices.
     */
    DefaultComboBoxModel netChoices;

    // cached resolved names
    private String cachedNetName = "";
    /**
     * The caches count as unset while empty, so a name that resolves to null or empty is looked up
     * again on every call.
     */
    private String cachedDriverName = "";
    private String cachedAliasName = "";

    /**
    * This represents a folder row.
    */
    public DebugPortRow(Design design, SelectableGroup folder, HTreeTableModel parent) {
        super(parent);

        netlistItem = folder;
        m_design = design;
        debugScope = m_design.getProject().getDebugCoreMgr(m_design.getNetlist());
        netChoices = new DefaultComboBoxModel();
    }

    public DebugPortRow(Design design, DebugChannel channel, AHNet net, HTreeTableModel parent) {
        super(parent);

        chipscopeItem = channel;
        netlistItem = net;
        m_design = design;
        debugScope = m_design.getProject().getDebugCoreMgr(m_design.getNetlist());
        netChoices = new DefaultComboBoxModel();
    }

    public DebugPortRow(Design design, DebugChannel channel, InstTerm term, HTreeTableModel parent) {
        super(parent);

        chipscopeItem = channel;
        netlistItem = term;
        m_design = design;
        debugScope = m_design.getProject().getDebugCoreMgr(m_design.getNetlist());
        netChoices = new DefaultComboBoxModel();
    }

    /**
    * This represents a "netlist leaf" debug bus net.
    */
    public DebugPortRow(Design design, AHNet net, HTreeTableModel parent) {
        super(parent);

        netlistItem = net;
        m_design = design;
        debugScope = m_design.getProject().getDebugCoreMgr(m_design.getNetlist());
        netChoices = new DefaultComboBoxModel();
    }

    /**
    * This represents a debug bus net.
    */
    public DebugPortRow(Design design, DebugPort debugPort, HTreeTableModel parent) {
        super(parent);

        chipscopeItem = debugPort;
        netlistItem = debugPort;
        m_design = design;
        debugScope = m_design.getProject().getDebugCoreMgr(m_design.getNetlist());
        netChoices = new DefaultComboBoxModel();
    }

    /**
    * This represents a hierarchical debug bus net.
    */
    public DebugPortRow(Design design, DebugPort debugPort, BusNet busNet, HTreeTableModel parent) {
        super(parent);

        chipscopeItem = debugPort;
        netlistItem = busNet;
        m_design = design;
        debugScope = m_design.getProject().getDebugCoreMgr(m_design.getNetlist());
        netChoices = new DefaultComboBoxModel();
    }

    /**
    * This represents a hierarchical debug bus net.
    */
    public DebugPortRow(Design design, BusNet busNet, HTreeTableModel parent) {
        super(parent);

        netlistItem = busNet;
        m_design = design;
        debugScope = m_design.getProject().getDebugCoreMgr(m_design.getNetlist());
        netChoices = new DefaultComboBoxModel();
    }
    ////////////////////////////////////////////////////////////////////////////
    // General status
    ////////////////////////////////////////////////////////////////////////////

    /**
    * @return true if this is a row for a Probe.
    */
    public boolean isProbe() {
        return (netlistItem instanceof DebugCore);
    }

    /**
    * @return true if this is a row for a Port.
    */
    public boolean isPort() {
        // Port rows are the ones built from a DebugPort, where chipscopeItem is that port.
        return ((chipscopeItem != null) && (chipscopeItem instanceof DebugPort));
    }

    /**
    * @return true if this is a row for a debug channel.
    */
    public boolean isDebugCore() {
        // Despite the name, this is true for channel rows, where chipscopeItem is a DebugChannel.
        return ((chipscopeItem != null) && (chipscopeItem instanceof DebugChannel));
    }

    /**
    * @return true if this is a folder for hierarchical or leaf debug bus nets.
    */
    public boolean isFolder() {
        return (netlistItem instanceof SelectableGroup);
    }

    /**
    * @return true if this is a row for a netlist net within a debug module.
    */
    public boolean isNetlistNet() {
        return (netlistItem instanceof Net);
    }

    /**
    * @return true if this is a row for a hierarchical net within a debug core.
    */
    public boolean isHierarchy() {
        return (netlistItem instanceof BusNet);
    }

    ////////////////////////////////////////////////////////////////////////////
    // HTreeTableRow methods
    ////////////////////////////////////////////////////////////////////////////

    /**
    * Return values from the cell within the row.
    * 
    * @param column column intented in row.
    * 
    * @return the value for the row cell
    */
    @Override
    public Object getRowValueAt(int column) {
        switch (column) {
        // The row itself
        case 0:
            return this;

        // ProbeName
        case 1:
            return getProbeName();

        // ProbeDisplayName
        case 2:
            return getProbeDisplayName();

        // PortName
        case 3:
            if (isPort()) {
                if ((chipscopeItem != null) && (chipscopeItem instanceof DebugPort)) {
                    return((DebugPort)chipscopeItem).getName();
                }
            }
            else if (isDebugCore()) {
                if ((chipscopeItem != null) && (chipscopeItem instanceof DebugChannel)) {
                    DebugPort port = ((DebugChannel) chipscopeItem).getPort();

                    // Assumes every channel has a port; a channel without one throws here.
                    return port.getName();
                }
            }
            return null;

        // NetName
        case 4:
            // Resolved once and then served from the cache, so a later change to the probed net is
            // not shown until the row is rebuilt.
            if (Strings.isEmpty(cachedNetName)) {
                if (isDebugCore()) {
                    Net net = ((DebugChannel) chipscopeItem).getProbedNet();

                    if (net != null) {
                        cachedNetName = m_design.getNetlist().getCockpitNetName(net);
                    }
                }
                else if (isNetlistNet()) {
                    cachedNetName = m_design.getNetlist().getCockpitNetName((Net) netlistItem);
                }
                else if (isHierarchy()) {
                    cachedNetName = ProbeUtils.resolveNetName(true, m_design, (BusNet)netlistItem);
                }
            }

            return cachedNetName;

        // DriverName
        case 5:
        {
            Netlist netlist = m_design.getNetlist();

            if (Strings.isEmpty(cachedDriverName)) {
                if (isDebugCore()) {
                    // get the driver for that net
                    Net net = ((DebugChannel)chipscopeItem).getProbedNet();

                    // The driver is looked up as the instance whose cockpit name equals the net's
                    // cockpit name; null when no such instance term exists.
                    cachedDriverName = (net != null ? findNetName(net, netlist.getCockpitNetName(net)) : null);
                }
                else if (isNetlistNet()) {
                    // get this net's driver
                    Net net = (Net)netlistItem;
                    cachedDriverName = (net != null ? findNetName(net, netlist.getCockpitNetName(net)) : null);
                }
                else if (isHierarchy()) {
                    // Hierarchy rows show one driver only when all bits agree, otherwise
                    // "Multiple".
                    cachedDriverName = computeMultipleNetName();
                }
            }
            return cachedDriverName;
        }

        // Alias Name
        case 6:
            if (Strings.isEmpty(cachedAliasName)) {
                if (isDebugCore()) {
                    // Unlike the net name column, this reads the net on the channel's instance
                    // term rather than the probed net.
                    Net net = ((DebugChannel) chipscopeItem).getInstTerm().getNet();

                    if (net != null) {
                        cachedAliasName = m_design.getNetlist().getCockpitAliasName(net);
                    }
                }
                else if (isNetlistNet()) {
                    cachedAliasName = m_design.getNetlist().getCockpitAliasName((Net) netlistItem);
                }
                else if (isHierarchy()) {
                    cachedAliasName = ProbeUtils.resolveNetName(false, m_design, (BusNet)netlistItem);
                }
            }
            return cachedAliasName;

        // Clock net for ports and channels, otherwise the drop-down selection
        case -1:
            if ((isPort() || isDebugCore())) {
                // Column -1 is not a visible column; it carries the clock net for port and channel
                // rows, or the drop-down selection for net rows.
                return debugScope.getCoreClockNet(getProbe());
            }
            else if ((isNetlistNet() || isHierarchy()) && (netChoices.getSize() > 0)) {
                return netChoices.getSelectedItem();
            }
            break;
        }
        return null;
    }

    /**
    * @see HTreeTableRow#getName(boolean)
    */
    @Override
    public String getName(boolean hasSummary) {
        String name = "";
        int count;

        if (isFolder()) {
            name = netlistItem.getName();
            count = ((SelectableGroup)netlistItem).getCount();

            // count is the group's own count; a negative count hides the summary, e.g. "Ports (4)"
            // or just "Ports".
            if (hasSummary && (count >= 0)) {
                name += (" (" + count + ")");
            }
        }
        else if (isPort()) {
            name = netlistItem.getName();
        }
        else if (isHierarchy()) {
            BusNet busNet = (BusNet) netlistItem;
            name = m_design.getNetlist().getHierName(busNet);

            if (hasSummary) {
                count = busNet.getBitCount();
                name += (" (" + count + ")");
            }
        }
        else if (isDebugCore() || isNetlistNet()) {
            if (netlistItem != null) {
                // Channel rows hold either an AHNet or an InstTerm; a term with no net falls back
                // to the term's own name.
                if (netlistItem instanceof AHNet) {
                    return m_design.getNetlist().getHierName((Net) netlistItem);
                }
                else if (netlistItem instanceof InstTerm) {
                    InstTerm term = (InstTerm) netlistItem;
                    Net net = term.getNet();
                    if (net != null) {
                        return net.getName();
                    }
                    else {
                        return term.getName();
                    }
                }
            }
        }

        return name;
    }

    /**
    * @return the debug core of this row's port or channel, or null.
    */
    private DebugCore getProbe() {
        DebugCore probe = null;

        if (isDebugCore()) {
            // A channel's core is reached through its port.
            probe = ((DebugChannel) chipscopeItem).getPort().getCoreInst();
        }
        else if (isPort()) {
            probe = ((DebugPort) chipscopeItem).getCoreInst();
        }
        return probe;
    }

    /**
    * @return the name (label) of the probe to which the row item belongs.
    */
    public String getProbeName() {
        String name = "";
        DebugCore probe = getProbe();

        if (probe != null) {
            name = probe.getLabel();
        }
        return name;
    }

    /**
    * @return the display name of the probe to which the row item belongs.
    */
    public String getProbeDisplayName() {
        String name = "";
        DebugCore probe = getProbe();

        if (probe != null) {
            name = probe.getDisplayName();
        }
        return name;
    }

    /**
    * @return the object associated with this row.
    */
    @Override
    public Selectable getSelectable() {
        if (isProbe()) {
            return((DebugCore)netlistItem).getInstance();
        }
        return netlistItem;
    }

    /**
    * For folders, only their header should be drawn.
    * 
    * @return true if only the row's header should be drawn.
    */
    @Override
    public boolean isHeaderOnly() {
        return isFolder();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Combo Customizer methods
    ////////////////////////////////////////////////////////////////////////////

    /**
    * Add choices to the net drop-down: the given net first, then every other
    * net among the choices.
    * 
    * @param netlistNet net to be listed first.
    * @param choices net choices available for the debug port.
    */
    public void addNetChoices(Net netlistNet, NetVector choices) {
        NetIter iter;

        // add the choices
        if (netlistNet != null) {
            netChoices.addElement(netlistNet);
        }

        iter = choices.createIter();
        Net net;

        while (iter.hasNext()) {
            net = iter.nextNet();

            if (!net.equals(netlistNet)) {
                netChoices.addElement(net);
            }
        }
    }

    /**
    * Add the "Multiple" entry to the net drop-down for a Hierarchy net and
    * select that entry.
    */
    private void selectMultiple() {
        // "Multiple" is offered only for hierarchy rows with more than one choice, and is added at
        // most once.
        if ((isHierarchy()) && (netChoices.getSize() > 1)) {
            if (netChoices.getIndexOf(MULTIPLE_LABEL) < 0) {
                netChoices.addElement(MULTIPLE_LABEL);
            }
            netChoices.setSelectedItem(MULTIPLE_LABEL);
        }
    }

    /**
    * Remove the "Multiple" entry from the net drop-down.
    */
    private void removeMultipleOption() {
        int index = netChoices.getIndexOf(MULTIPLE_LABEL);

        if (index >= 0) {
            netChoices.removeElementAt(index);
        }
    }

    /**
    * Selects (highlights) a net in the net drop-down.
    * 
    * @param net to be highlighted.
    * 
    * @return true if the net was found; false otherwise.
    */
    public boolean selectNet(Net net) {
        if (netChoices.getIndexOf(net) >= 0) {
            netChoices.setSelectedItem(net);
            return true;
        }
        return false;
    }

    /**
    * For a Hierarchy row, selects the choice shared by all children, or
    * "Multiple" if the children differ.
    */
    public void updateSelectionFromChildren() {
        if (!isHierarchy()) {
            return;
        }
        int count = getChildrenCount();
        Object choice = null;
        boolean isMultipleChoice = false;

        // get the first item
        for (int ii = 0; ii < count; ++ii) {
            ProbeTreeRow child = (ProbeTreeRow) getChildAt(ii);

            // if we don't have a choice set It this one
            if (choice == null) {
                // Children with no selection are skipped, both before and after one has a
                // selection.
                choice = child.comboModel.getSelectedItem();
            }
            else if ((child.comboModel.getSelectedItem() != null)
                    && !child.comboModel.getSelectedItem().equals(choice)) {
                // if we do have one check if it matches
                isMultipleChoice = true;
                break;
            }
        }
        // if we had different children
        if (isMultipleChoice) {
            selectMultiple();
        }
        else {
            if (choice != null) {
                // When every child agrees, the shared net is selected before "Multiple" is
                // removed, so the selection never points at the removed entry.
                selectNet((Net) choice);
                removeMultipleOption();
            }
        }
    }

    /**
    * Looks for an instance term on the net whose instance matches the given name.
    * 
    * @param net whose terms are searched.
    * @param nameToFind name to match.
    * 
    * @return the name of the matching instance, or null.
    */
    private String findNetName(Net net, String nameToFind) {
        Iterator terms = net.getInstTermList().iterator();

        InstTerm toAdd;

        while (terms.hasNext()) {
            Object current = terms.next();

            // only instance terms are checked
            if (current instanceof InstTerm) {
                toAdd = (InstTerm) current;
            }
            else {
                continue;
            }
            // if the driver name matches
            if (toAdd.getInstance2().getCockpitName().equals((nameToFind))) {
                return toAdd.getInstance2().getName();
            }
        }
        return null;
    }

    /**
    * Check all the channels in the bus for names.
    */
    private String computeMultipleNetName() {
        // Returns the common driver name across all bits, "Multiple" on the first disagreement, or
        // null when nothing resolves.
        final Netlist nl = m_design.getNetlist();

        String lastName = null;
        String name = null;

        // figure out what the net driver name would be for each name
        if (chipscopeItem != null) {
            // A non-null chipscopeItem is assumed to be a DebugPort here; hierarchy rows built
            // from a port and a bus reach this branch.
            DebugPort port = (DebugPort) chipscopeItem;
            int width = port.getWidth();

            for (int ii = 0; ii < width; ++ii) {
                DebugChannel probe = port.getChannel(ii);
                Net net = probe.getProbedNet();

                name = (net != null ? findNetName(net, nl.getCockpitNetName(net)) : null);

                // The first bit sets lastName even if it is null; a null first result stays null
                // and disables the comparison, so later bits are never compared.
                if (lastName == null) {
                    lastName = name;
                }
                else {
                    // Null or empty names never count as a disagreement; for example, drivers
                    // "u1", null, "u1" give "u1".
                    if ((name != null) && !name.isEmpty() && !lastName.equals(name)) {
                        return "Multiple";
                    }
                }
            }
        }
        else {
            ui.data.ahier.NetIter iter = ((BusNet) netlistItem).bitIterator();

            while (iter.hasNext()) {
                AHNet ahNet = iter.nextNet();

                if (ahNet instanceof Net) {
                    Net netlistNet = (Net) ahNet;

                    name = findNetName(netlistNet, nl.getCockpitNetName(netlistNet));

                    if (lastName == null) {
                        lastName = name;
                    }
                    else {
                        if ((name == null) || (name.isEmpty()) || lastName.equals(name)) {
                            continue;
                        }
                        return "Multiple";
                    }
                }
            }
        }
        return lastName;
    }
}
