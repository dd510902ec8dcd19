/*
 * Background task that fills a NodeModel from the floorplan's root cell view under a "root" label
 * node. When the task ends, it tells the shared WrapperTreeModel that the structure changed, so
 * the tree lays itself out again over the loaded nodes.
 */
package ui.data.gutils;

import javax.swing.SwingUtilities;

import ui.data.ahier.Cellview;
import ui.utils.HSystem;
import ui.views.ViewContext;
import ui.views.messages.BackgroundTask;

class LoadTreeTask extends BackgroundTask {
	final NodeModel nodes;
	final ViewContext viewer;
	final WrapperTreeModel treeModel;

	LoadTreeTask(NodeModel nodes, ViewContext viewer, WrapperTreeModel wtm) {
		super();
		this.nodes = nodes;
		this.viewer = viewer;
		treeModel = wtm;
	}

	@Override
	public String getTaskTitle() {
		return "load tree";
	}

	@Override
	public String getTaskInitialMessage() {
		return "loading tree...";
	}

	@Override
	public void runTask() {
		super.runTask();

		// The model is empty here, so this parentless label is the first node added, and
		// WrapperTreeModel.getRoot reads the root as node 0.
		NodeWrapper root = this.nodes.addLabel(null, "root");
		Cellview fp = viewer.getFloorplan().getRootCellInfo();
		int count = 1;

		for (int c = 0; c < count; c++) {
			NetlistTree.addNodes(nodes, fp, root);
			if (count > 10 && count % (count / 10) == 0) {
				final WrapperTreeModel wtm = treeModel;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						wtm.fireRootChanged();
					}
				});
			}
		}
	}

	@Override
	public void endTask(int exitStatus) {
		super.endTask(exitStatus);
			
		// BasicTreeUI passes this event on to NodeLayoutCache.treeStructureChanged, which resets
		// the expanded and visible sets for the filled model.
		treeModel.fireRootChanged();
		HSystem.yak("model node count: " + nodes.size());
	}
}
