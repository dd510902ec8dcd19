package ui.dlg.netprobes;

import com.jidesoft.tree.TreeModelWrapperUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.Floorplan;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusNetIter;
import ui.data.ahier.Cellview;
import ui.data.ahier.NetIter;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.tree.FilterTree;
import ui.views.ViewContext;
import ui.cmd.TclCommands;

class NetTree extends FilterTree
{

    private ViewContext view;

    /**
     * Maps a signal-type name to its buses and nets, kept in key order. NetTreeModel reads this
     * map directly as the tree content.
     */
    TreeMap netsBySigType = new TreeMap();

    private AHInstance hierarchy = null;

    private boolean enabled = true;

    private String tip = "Select a net or bus";

    /**
     * Class constructor
     *
     * @param view view context
     */
    public NetTree(ViewContext view)
    {
        super(ResourceStrings.ConnectNetsDialog_SELECT_NET_OR_BUS);
        this.view = view;
        setModel(new NetTreeModel(this));
        rebuildTree(null, true);
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        this.setRootVisible(false);
        this.setCellRenderer(new NetTreeCellRenderer(this, this.view));
    }

    /**
     * Returns the selected object as the user object or tree node. If nodes are selected
     * in the tree, the first selected node is returned.
     *
     * @return the first selected user object or tree node or <code>null</code> if no
     * nodes are selected.
     */
    public Object getSelectedObject()
    {
        return getSelectionPath() != null ? getSelectionPath().getLastPathComponent()
                : null;
    }

    /**
     * Called to refresh the tree with an updated hierarchy structure. If the hierarchy
     * object has changed since the last time the tree was refreshed, the tree will be
     * rebuilt.
     *
     * @param newHier current hierarchy of cell view
     */
    public void refresh(AHInstance newHier, boolean isEnabled)
    {
        // Rebuilds only when the hierarchy or the enabled flag changes, so typing that resolves to
        // the same instance keeps the tree.
        boolean rebuild = (hierarchy != null) ? !hierarchy.equals(newHier)
                : (newHier != null);
        if (rebuild || enabled != isEnabled) rebuildTree(newHier, isEnabled);
    }

    @Override
    public void setModel(TreeModel model)
    {
        super.setModel(model);
    }

    /**
     * Rebuilds the tree structure
     *
     * @param newHierarchy current hierarchy of cell view
     * @param isEnabled whether the tree shows any nets; when false the tree is emptied
     */
    final void rebuildTree(AHInstance newHierarchy, boolean isEnabled)
    {
        this.enabled = isEnabled;
        if (!isEnabled)
        {
            netsBySigType.clear();
            NetTreeModel treeModel = (NetTreeModel) TreeModelWrapperUtils
                    .getActualTreeModel(getModel());
            treeModel.fireRootChanged();
            return;
        }

        Floorplan floorplan = view.getFloorplan();
        TreeMap pinSets = new TreeMap(Strings.getNaturalComparator());
        // A null hierarchy means the top cellview of the floorplan.
        Cellview cellview = newHierarchy != null ? newHierarchy.getCellview()
                : floorplan.getRootCellInfo();

        //first get the buses
        List busNets = new ArrayList();
        BusNetIter busIter = cellview.createBusNetIterator();
        while (busIter.hasNext())
            busNets.add(busIter.nextBusNet());
        Collections.sort(busNets, Strings.getNaturalComparator());
        for (Iterator iter = busNets.iterator(); iter.hasNext();)
        {
            BusNet bus = (BusNet) iter.next();
            // A bus is grouped by the signal type of its first bit. An empty bus would fail here.
            String sigType = ((AHNet) bus.getBits().get(0)).getSignalTypeName();
            List pins = (List) pinSets.get(sigType);
            if (pins == null)
            {
                pins = new ArrayList();
                pinSets.put(sigType, pins);
            }
            pins.add(bus);
        }
        //then the nets
        List nets = new ArrayList();
        NetIter netIter = cellview.createScalarNetIterator();
        while (netIter.hasNext())
            nets.add(netIter.nextNet());
        Collections.sort(nets, Strings.getNaturalComparator());
        for (Iterator iter = nets.iterator(); iter.hasNext();)
        {
            AHNet net = (AHNet) iter.next();
            String sigType = net.getSignalTypeName();
            List pins = (List) pinSets.get(sigType);
            if (pins == null)
            {
                pins = new ArrayList();
                pinSets.put(sigType, pins);
            }
            pins.add(net);
        }
        // POWER and GROUND always appear. When the cellview has no net of that type, a single
        // constant placeholder stands in for it.
        if (pinSets.get("POWER") == null)
        {
            pinSets.put("POWER",
                    Collections.singletonList(TclCommands.POWER_PLACEHOLDER));
        }
        if (pinSets.get("GROUND") == null)
        {
            pinSets.put("GROUND",
                    Collections.singletonList(TclCommands.GROUND_PLACEHOLDER));
        }

        // The selection path is saved before the model changes and restored afterwards. A path
        // that no longer exists then simply leaves nothing selected.
        TreePath oldPath = getSelectionPath();
        hierarchy = newHierarchy;
        // The map is swapped in only once it is complete, because the model reads it on the fire
        // below.
        netsBySigType = pinSets;
        NetTreeModel treeModel = (NetTreeModel) TreeModelWrapperUtils
                .getActualTreeModel(getModel());
        treeModel.fireRootChanged();
        if (oldPath != null && isPathInModel(oldPath)) setSelectionPath(oldPath);

        expandAll();

    }

    private boolean isPathInModel(TreePath path)
    {
        TreeModel model = getModel();
        Object[] nodes = path.getPath();
        if (!nodes[0].equals(model.getRoot())) return false;
        for (int i = 1; i < nodes.length; i++)
            if (model.getIndexOfChild(nodes[i - 1], nodes[i]) < 0) return false;
        return true;
    }

}
