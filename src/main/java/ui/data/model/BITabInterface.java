/*
 * Wraps one interface of a board-interface tab: its current connections, the existing-IP and
 * new-IP options that could serve it, and its enable and error state. Option vectors come from
 * native code and are read in order, with the first option acting as the default. resolveExisting,
 * findPair and getResolvedNodes map those options onto blocks, bus interfaces or physical ports of
 * a diagram tree, while getNewConnConfig maps the first new-IP option to project IP data. The name
 * is cached at construction, and enable reasons and errors are kept in fields that isEnable and
 * checkAnyError refill.
 */
package ui.data.model;

import java.util.ArrayList;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.data.device.BoardBusIntf;
import ui.data.rsb.rsbenginei;
import ui.project.Project;
import ui.utils.collection.couples.Pair;

public class BITabInterface extends NativeObject  implements Selectable {
    /**
     * Field initializers run after the superclass constructor, so the name is read from native
     * code once per wrapper. setName replaces it, and getName returns only this cached value.
     */
    String vlnv = getVLNV();
    /**
     * checkAnyError fills this and isEnable fills enableReason, clearing each first. The getters
     * therefore return the result of the latest check and hold nothing useful until that check has
     * run.
     */
    StringVector errors = new StringVector();
    StringVector enableReason = new StringVector();

    public BITabInterface(long cPtr)
    {
        super(cPtr);
    }

    public BiTabInterfaceVector getCurrentValue()
    {
        long ptr = rsbenginei.RSBBITabInterface_get_current_value(m_cPtr);
        return new BiTabInterfaceVector(ptr, false);
    }

    public BiTabInterfaceVector getNewIpOptions()
    {
        long ptr = rsbenginei.RSBBITabInterface_get_new_ip_options(m_cPtr);
        return new BiTabInterfaceVector(ptr, false);
    }

    public ArrayList getNewIpValues()
    {
        ArrayList values = new ArrayList();
        for(BiTabInterfaceIter iter = getNewIpOptions().createIter(); iter.hasNext(); values.add(iter.nextAttr())) {
        }

        return values;
    }

    public BiTabInterfaceVector getExistingIpOptions()
    {
        long ptr = rsbenginei.RSBBITabInterface_get_existing_ip_options(m_cPtr);
        return new BiTabInterfaceVector(ptr, false);
    }

    public ArrayList getExistingIpValues()
    {
        ArrayList values = new ArrayList();

        for(BiTabInterfaceIter iter = this.getExistingIpOptions().createIter(); iter.hasNext(); values.add(iter.nextAttr())) {
        }

        return values;
    }

    public Component2 resolveExisting(RsbDiagramTree tree, boolean blockOnly)
    {
        BiTabInterfaceVector options = getExistingIpOptions();
        if (options.size() > 0) {
            // Only the first existing option is used, and its full name must name a block in the
            // tree; otherwise the method returns null.
            BiTabInterfaceAttr first = options.createIter().nextAttr();
            Block block = tree.getBlockByPath(first.getFullName());
            if (block != null) {
                Component2 found;
                if (blockOnly) {
                    return block;
                }

                // A dissolved interface resolves to the block port bound to the default bus
                // interface's physical port; any other resolves to the bus interface of that name.
                // Either miss falls back to the block itself.
                if (this.isDissolved()) {
                    found = block.getPortByName(first.getPhysicalPort(first.getDefaultSelectedBusIf()));
                } else {
                    found = block.getBifByName(first.getDefaultSelectedBusIf());
                }

                if (found != null) {
                    return found;
                }

                return block;
            }
        }

        return null;
    }

    public IpData getNewConnConfig(Project project)
    {
        BiTabInterfaceVector options = getNewIpOptions();
        if (options.size() > 0) {
            BiTabInterfaceAttr first = options.createIter().nextAttr();
            // The first new-IP option's VLNV is looked up in the project's IP manager and wrapped
            // in a summary; having no options or no match gives null.
            IpData ipData = project.getIpMgr().findIPData(first.getVlnv());
            if (ipData != null) {
                return new IpDataSummary(ipData);
            }
        }

        return null;
    }

    public Pair findPair(RsbDiagramTree tree, String fullName)
    {
        Pair pair = null;
        BiTabInterfaceVector options = getExistingIpOptions();
        if (options.size() > 0) {
            BiTabInterfaceAttr first = options.createIter().nextAttr();
            Block block = tree.getBlockByPath(first.getFullName());
            // If the first option's block is missing, pair stays null unless a later match
            // replaces it.
            if (block != null) {
                pair = new Pair(block, first.getDefaultSelectedBusIf());
            }

            // an option matching the given full name replaces the default pair
            BiTabInterfaceIter iter = options.createIter();
            BiTabInterfaceAttr match;
            do {
                // A null fullName or no matching option returns the default pair. Example: options
                // x and y with fullName y give the pair of y's block (which may be null) and y's
                // default bus interface.
                if (fullName == null || !iter.hasNext()) {
                    return pair;
                }
                match = iter.nextAttr();
            } while (!match.getFullName().equals(fullName));
            Block matchBlock = tree.getBlockByPath(match.getFullName());
            pair = new Pair(matchBlock, match.getDefaultSelectedBusIf());
        }

        return pair;
    }

    public ArrayList getResolvedNodes(RsbDiagramTree tree)
    {
        ArrayList nodes = new ArrayList();
        BiTabInterfaceVector values = getCurrentValue();

        BiTabInterfaceIter iter = values.createIter();
        while (iter.hasNext()) {
            BiTabInterfaceAttr attr = iter.nextAttr();
            if (attr == null) {
                continue;
            }

            String fullName = attr.getFullName();
            // Values whose full name does not name a block are skipped before any bus interface is
            // looked up.
            if (tree.getBlockByPath(fullName) == null) {
                continue;
            }

            for (String busIf : (Iterable<String>) attr.getBusIfs()) {
                // Non-dissolved lookups use fullName/busIf, so top/u0 with S_AXI gives
                // top/u0/S_AXI.
                String busIfPath = fullName + "/" + busIf;
                if (this.isDissolved()) {
                    // dissolved interfaces resolve to their physical ports
                    Object port = tree.getPortByPath(fullName + "/" + attr.getPhysicalPort(busIf));
                    if (port != null) {
                        nodes.add(port);
                    }
                    continue;
                }

                Object bif = tree.getBifByPath(busIfPath);
                if (bif != null) {
                    nodes.add(bif);
                }
            }
        }

        return nodes;
    }

    public BiTabInterfaceAttr getDefaultOption()
    {
        long ptr = rsbenginei.RSBBITabInterface_get_default_option(m_cPtr);
        return new BiTabInterfaceAttr(ptr);
    }

    public boolean isEnable()
    {
        // Cleared before each native check so that reasons from an earlier call do not accumulate.
        this.enableReason.clear();
        return rsbenginei.RSBBITabInterface_is_enable(m_cPtr, this.enableReason.getCPtr());
    }

    public boolean supportsMultipleConn()
    {
        return rsbenginei.RSBBITabInterface_is_supports_multiple_conn(m_cPtr);
    }

    /** Whether the interface is connected pin by pin rather than as a whole */
    public boolean isPinLevel()
    {
        return rsbenginei.RSBBITabInterface_isPinLevel(m_cPtr);
    }

    public String getVLNV()
    {
        return rsbenginei.RSBBITabInterface_getVLNV(m_cPtr);
    }

    public void setName(String name)
    {
        this.vlnv = name;
    }

    public StringVector getEnableReason() {
        return this.enableReason;
    }

    public StringVector getErrors() {
        return this.errors;
    }

    @Override
    final public String getName() {
        return vlnv;
    }

    @Override
    public ResourceItem getKind() {
        return RsbObjectType.RSB_BOARD_INTERFACE;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean flag) {
        return "";
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public String formatName(Object o) {
        return getName();
    }

    public boolean isDissolved()
    {
        return rsbenginei.RSBBITabInterface_isInterfaceDissolved(m_cPtr);
    }

    public String getGroupName()
    {
        return rsbenginei.RSBBITabInterface_getMajorGroup(m_cPtr);
    }

    public boolean checkAnyError()
    {
        this.errors.clear();
        return rsbenginei.RSBBITabInterface_is_any_error(m_cPtr, this.errors.getCPtr());
    }

    public BoardBusIntf getBusIfObj()
    {
        long ptr = rsbenginei.RSBBITabInterface_getBusIfObj(m_cPtr);
        if (ptr != 0L) {
            return new BoardBusIntf(ptr);
        } else {
            return null;
        }
    }


}
