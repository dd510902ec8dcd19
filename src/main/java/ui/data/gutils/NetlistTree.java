/*
 * Builds and shows the tree model of a netlist hierarchy. buildModel creates an empty native
 * NodeModel, wraps it in a WrapperTreeModel and runs a LoadTreeTask through a task dialog; that
 * task calls addNodes, which walks a cell view and its nested instances depth first. Under each
 * cell view or instance node it adds, when there is content for them, a "nets" label holding buses
 * (each with its member nets) followed by scalar nets, then a "leaf cells" label holding primitive
 * instances, and then one subtree for each non-primitive instance.
 */
package ui.data.gutils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.HierInstance;
import ui.data.ahier.BusNet;
import ui.data.ahier.NetIter;
import ui.data.netlist.CellView;
import ui.data.netlist.Net;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext;

public class NetlistTree extends ModelTree {
	ViewContext viewer;

	public NetlistTree(ViewContext viewer) {
		this.viewer = viewer;
		// The renderer keeps this tree so it can reach the viewer for object icons.
		setCellRenderer(new NodeCellRenderer(this));
	}
	
	/**
	 * The tree sees the loaded nodes when LoadTreeTask fires a root change as it ends.
	 */
	public static WrapperTreeModel buildModel(ViewContext viewer) {
		NodeModel nodes = new NodeModel();

		WrapperTreeModel wtm = new WrapperTreeModel(nodes);

		LoadTreeTask task = new LoadTreeTask(nodes, viewer, wtm);

		new TaskDialog(task).startLongTask();

		return wtm;
	}

	/**
	 * data must be a CellView or a HierInstance; anything else trips the assert, and with asserts
	 * off it fails the HierInstance cast when the master view is looked up. Recursion depth
	 * follows the depth of the instance hierarchy.
	 */
	static void addNodes(NodeModel nodes, Object data, NodeWrapper parent) {
		// insert data object
		if (data instanceof CellView) {
			parent = nodes.addCellView(parent, (CellView)data);
		}
		else if (data instanceof HierInstance) {
			parent = nodes.addInstance(parent, (HierInstance)data);
		}
		else {
			assert false : "must be cellview or instance";
		}

		// Instances are expanded through their master view, so each placement of the same master
		// gets its own copy of the master's contents.
		CellView masterView = (data instanceof CellView)
			? (CellView)data : ((HierInstance)data).getMasterView();

		// Buses and nets are collected first, so the "nets" label is added only when there is
		// something to put under it.
		List buses = new ArrayList();
		for (Iterator it = masterView.getChildInstances(); it.hasNext();) {
			buses.add((BusNet)it.next());
		}

		List nets = new ArrayList();
		for (NetIter it = masterView.createScalarNetIterator(); it.hasNext();) {
			nets.add((Net)it.nextNet());
		}

		if (!buses.isEmpty() || !nets.isEmpty()) {
			NodeWrapper netsNode = nodes.addLabel(parent, "nets");
			for (Iterator ib = buses.iterator(); ib.hasNext();) {
				BusNet bus = (BusNet)ib.next();
				NodeWrapper b = nodes.addBus(netsNode, bus);
				for (Iterator in = bus.iterator2(); in.hasNext();) {
					nodes.addNet(b, (Net)in.next());
				}
			}
			for (Iterator n = nets.iterator(); n.hasNext();) {
				nodes.addNet(netsNode, (Net)n.next());
			}
		}

		List leaves = new ArrayList();
		List internals = new ArrayList();
		// Sub-instances are split so that primitives are listed together under one label while the
		// others become subtrees of their own.
		for (Iterator i = masterView.filteredIterator(null); i.hasNext();) {
			HierInstance subinst = (HierInstance)i.next();
			if (subinst.isPrimitive()) {
				leaves.add(subinst);
			}
			else {
				internals.add(subinst);
			}
		}

		if (!leaves.isEmpty()) {
			NodeWrapper leafNode = nodes.addLabel(parent, "leaf cells");
			for (Iterator il = leaves.iterator(); il.hasNext();) {
				nodes.addInstance(leafNode, (HierInstance)il.next());
			}
		}

		for (Iterator ii = internals.iterator(); ii.hasNext();) {
			// Non-primitive instances attach directly to the current node, after its label nodes,
			// so the children come in the order nets, leaf cells, sub-hierarchies.
			addNodes(nodes, (HierInstance)ii.next(), parent);
		}
	}
}
