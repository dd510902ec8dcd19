package ui.views.hwdashboard;

import java.util.Enumeration;
import java.util.HashSet;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwTarget;
import ui.data.labtools.HwTargetIterator;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabDeviceIterator;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.data.labtools.ProbeInfo;
import ui.data.labtools.ProbeIterator;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.memory.HbmCellIterator;
import ui.data.labtools.memory.HbmCollection;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.virtualio.VioSelectable;
import ui.utils.Strings;
import ui.utils.swing.options.BaseTreeNode;
import ui.utils.swing.options.LayerEvent;
import ui.utils.swing.options.LayerType;
import ui.utils.swing.options.CheckTreeModel;

/**
 * The window tree. This is the main tree used to control the names of HW
 * Manager windows that can be brought up in HW Manager layout.
 */
class WindowTree extends CheckTreeModel
{
    private HardwareDashboard dashboard;

    /**
     * Constructor
     */
    public WindowTree(HardwareDashboard dashboard)
    {
        this.dashboard = dashboard;
        // Builds the tree right away, so the model is usable as soon as it is constructed;
        // dashboard is assigned first.
        populate();
    }

    @Override
    protected BaseTreeNode createRootNode()
    {
        BaseTreeNode root = new BaseTreeNode("Windows");
        return root;
    }

    @Override
    public void reload()
    {
        // Children are cleared before repopulating, otherwise every reload would append a second
        // copy of each device node.
        getRootNode().removeAllChildren();
        populate();

        // Listeners are notified only after the new structure is complete.
        super.reload();
    }

    /**
     * Tree shape: root, then device nodes, then probe, HBM and config leaves. Nothing is added
     * when there is no link key.
     */
    public void populate()
    {

        // add the links to the top-level tree
        LinkKey linkKey = LabTools.getCurrentServer();

        if (linkKey == null)
        {
            return;
        }

        HwTargetIterator itTargets = linkKey.createTargetIterator();

        // iterate through them and add their INSTANCES (not their subnodes)
        while (itTargets.hasNext())
        {

            HwTarget lnkTarget = itTargets.nextTarget();
            // Inactive targets contribute no device nodes at all.
            if (!lnkTarget.isActive())
            {
                continue;
            }

            // look through all devices of the target
            LabDeviceIterator itDevices = lnkTarget.createDeviceIterator();

            while (itDevices.hasNext())
            {

                // only devices with probes or HBM cores are added
                LabDevice lnkChild = itDevices.nextDevice();
                // A device with neither probes nor HBM gets no node, so no empty device branches
                // appear.
                if (!lnkChild.hasDebugCores() && !lnkChild.hasHbm())
                {
                    continue;
                }

                // add a dashboard node
                BaseTreeNode devNode = addDashboardNode(lnkChild);

                // add the probe nodes of the device
                if (lnkChild.hasDebugCores())
                {

                    // instantiate an entire subtree of virtual IO components
                    LabTools.loadProbes(lnkChild);
                    ProbeIterator itProbes = lnkChild.createXsdbCoreIter();
                    while (itProbes.hasNext())
                    {

                        // easy case, regular virtual probe
                        ProbeInfo probe = itProbes.nextCore();

                        // Each branch also requires the object to be non-null; a probe that
                        // reports a kind but has no object is skipped silently.
                        if (probe.isVioCore() && probe.getVioCore() != null)
                        {

                            VioSelectable vio = probe.getVioCore();
                            addProbeNode(devNode, vio);
                        }
                        else if (probe.isHbmCore() && probe.getHbmCore() != null)
                        {
                            // HBM memory controller
                            HbmCell hbmCell = probe.getHbmCore();
                            addHbmNode(devNode, hbmCell);
                        }
                        else if (probe.isConfig() && probe.getConfig() != null)
                        {

                            LabConfig cfg = probe.getConfig();
                            addConfigNode(devNode, cfg);
                        }
                    }

                }

                // add the HBM cells of the device
                if (lnkChild.hasHbm())
                {
                    // With a null collection, continue moves to the next device. The device node
                    // has already been added, possibly with probe leaves.
                    HbmCollection hbm = lnkChild.getHbmCollection();
                    if (hbm == null)
                    {
                        continue;
                    }
                    HbmCellIterator hbmIt = hbm.getCells();
                    while (hbmIt.hasNext())
                    {
                        // add this HbmCell to the tree hw windows
                        HbmCell cell = hbmIt.nextCell();
                        // An HBM cell can appear twice under the same device, once as a probe and
                        // once from the collection.
                        addHbmNode(devNode, cell);
                    }
                }

            }

        }

        // refresh the root and the top-level nodes
        getRootNode().refreshChildren();
        // Only the root and its direct children are refreshed; deeper nodes are not.
        Enumeration enumn = getRootNode().children();
        while (enumn.hasMoreElements())
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumn.nextElement();
            // Children that are not BaseTreeNode are skipped rather than cast.
            if (node instanceof BaseTreeNode)
                ((BaseTreeNode) node).refreshChildren();
        }

    }

    private BaseTreeNode addDashboardNode(LabDevice lnkChild)
    {
        String name = lnkChild.getName();

        // The device name becomes the node label, and findChild later matches on that label.
        BaseTreeNode node = new BaseTreeNode(name, null);
        DefaultMutableTreeNode rnode = getRootNode();
        rnode.add(node);
        return node;
    }

    /**
     * Adds a node named after the core, with five window leaves in this fixed order: status,
     * settings, trigger, capture, waveform.
     */
    private void addIlaCores(BaseTreeNode devNode, DeviceOptions pres)
    {
        DefaultMutableTreeNode pnode = new BaseTreeNode(pres.getName(), null);
        devNode.add(pnode);

        String name = HardwareWindowType.ILA_STATUS.getWindowType();
        DefaultMutableTreeNode node = new BaseTreeNode(name, null);
        pnode.add(node);

        name = HardwareWindowType.ILA_SETTINGS.getWindowType();
        node = new BaseTreeNode(name, null);
        pnode.add(node);

        name = HardwareWindowType.ILA_TRIGGER.getWindowType();
        node = new BaseTreeNode(name, null);
        pnode.add(node);

        name = HardwareWindowType.ILA_CAPTURE.getWindowType();
        node = new BaseTreeNode(name, null);
        pnode.add(node);

        name = HardwareWindowType.ILA_WAVE.getWindowType();
        node = new BaseTreeNode(name, null);
        pnode.add(node);

    }

    /**
     * Add a node for a virtual IO probe.
     * 
     * @param parent
     * @param probe
     */
    private void addProbeNode(BaseTreeNode parent, VioSelectable probe)
    {
        String name = probe.getName();
        DefaultMutableTreeNode node = new BaseTreeNode(name, null);
        parent.add(node);
    }

    /**
     * Add a Hbm cell node
     * 
     * @param devNode
     * @param cell
     */
    public void addHbmNode(BaseTreeNode devNode, HbmCell cell)
    {

        // add a simple node
        String name = cell.getName();
        DefaultMutableTreeNode node = new BaseTreeNode(name, null);
        devNode.add(node);

    }

    /**
     * Add a node for a configuration
     * 
     * @param topNode
     * @param cfg
     */
    private void addConfigNode(BaseTreeNode topNode, LabConfig cfg)
    {

        // add a simple node
        String name = cfg.getName();

        DefaultMutableTreeNode node = new BaseTreeNode(name, null);
        topNode.add(node);

    }

    /**
     * Remove windows for a given core
     * 
     * @param cell
     */
    public void removeCore(HbmCell cell)
    {
        // A null cell is ignored. A cell whose device or core node is not in the tree is also a
        // no-op.
        if (cell == null)
        {
            return;
        }

        LabDevice dev = cell.getDevice();

        DefaultMutableTreeNode devNode = findChild(getRootNode(),
                dev.getName());
        if (devNode == null)
        {
            return;
        }

        DefaultMutableTreeNode coreNode = findChild(devNode, cell.getName());
        if (coreNode == null)
        {
            return;
        }

        // Only the first child whose label matches is removed.
        devNode.remove(coreNode);
    }

    /**
     * Find the child node matching this name.
     * 
     * @param parent
     * @param name
     * @return the matching child, or null
     */
    public DefaultMutableTreeNode findChild(DefaultMutableTreeNode parent, String name)
    {

        // An empty or null name never matches and returns null.
        if (Strings.isEmpty(name))
        {
            return null;
        }

        Enumeration enumn = parent.children();
        while (enumn.hasMoreElements())
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumn.nextElement();
            // Matching is an exact label match, so it is case sensitive and returns the first hit.
            if (node.toString().equals(name))
            {
                return node;
            }
        }

        return null;
    }

    /**
     * Set the view state for the child of a top-level node whose name starts
     * with the given prefix.
     * 
     * @param coreTypePrefix
     * @param key
     * @param enabled
     */
    public void setChildVisible(String coreTypePrefix, String key, boolean enabled)
    {

        // find the node containing these children...
        Enumeration enumn = getRootNode().children();
        while (enumn.hasMoreElements())
        {
            // Assumes every root child is a BaseTreeNode; any other type would throw
            // ClassCastException.
            BaseTreeNode dnode = (BaseTreeNode) enumn.nextElement();
            // The prefix is matched against top-level labels, and only the first matching child
            // across all of them is changed.
            if (!dnode.toString().startsWith(coreTypePrefix))
            {
                continue;
            }

            Enumeration enumn2 = dnode.children();
            while (enumn2.hasMoreElements())
            {
                BaseTreeNode child = (BaseTreeNode) enumn2.nextElement();
                if (child.toString().equals(key))
                {
                    child.setChecked(enabled);
                    return;
                }
            }
        }
    }

    /**
     * Set the view state for the given node
     * 
     * @param child
     * @param enabled
     */
    public void setNodeVisible(BaseTreeNode child, boolean enabled)
    {

        child.setChecked(enabled);

        // For the view check box checked, we need to send the notify to the tree
        LayerEvent change = new LayerEvent(this, LayerType.Viewable, !enabled,
                enabled, new HashSet<>());
        fireLayerStateChanged(change);
    }
}
