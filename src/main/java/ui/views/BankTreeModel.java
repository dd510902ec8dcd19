/*
 * Builds a tree of root, then each vref voltage found in the floorplan plus one NONE node, then
 * the I/O banks under each. refresh rebuilds the parent-to-children map stored on the view and
 * fires a structure change from the root. Every query method answers by looking up that map, so
 * any node without an entry has no children.
 */
package ui.views;

import com.jidesoft.tree.AbstractTreeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.tree.TreePath;

import ui.data.Floorplan;
import ui.data.device.IoBank;
import ui.data.iconstr.IoConstraintsManager;

class BankTreeModel extends AbstractTreeModel {

	final InternalVrefView	view;

	BankTreeModel(InternalVrefView view) {
		this.view = view;
		refresh();
	}

	void refresh() {
		Floorplan floorplan4 = view.context.getFloorplan4();
		view.expansionSnapshot = new HashMap<Object, List<?>>();
		List<Object> rootChildren = new ArrayList<Object>();
		view.expansionSnapshot.put(view.rootKey, rootChildren);
		for (float f : IoConstraintsManager.getVrefValues(floorplan4)) {
			rootChildren.add(f);
			List<IoBank> vrefChildren = new ArrayList<IoBank>();
			for (IoBank b : IoConstraintsManager.getBanksWithVref(floorplan4, f)) {
				vrefChildren.add(b);
			}
			view.expansionSnapshot.put(f, vrefChildren);
		}
		// The NONE node is created only once and kept on the view, so the same object stays a
		// valid map key across refreshes. It is always listed after the voltages.
		if (view.dropHandlerKey == null) {
			view.dropHandlerKey = new NoneNode(view);
		}
		rootChildren.add(view.dropHandlerKey);
		view.expansionSnapshot.put(view.dropHandlerKey, IoConstraintsManager.getBanksWithoutVrefs(floorplan4));
		notifyStructureChanged(new TreePath(getRoot()));
	}

	@Override
	public Object getRoot() {
		return view.rootKey;
	}

	@Override
	public Object getChild(Object parent, int idx) {
		List<?> list = view.expansionSnapshot.get(parent);
		return list != null ? list.get(idx) : null;
	}

	@Override
	public int getChildCount(Object parent) {
		List<?> list = view.expansionSnapshot.get(parent);
		return list != null ? list.size() : 0;
	}

	@Override
	public boolean isLeaf(Object node) {
		List<?> list = view.expansionSnapshot.get(node);
		// A voltage whose bank list is empty also counts as a leaf.
		return list == null || list.isEmpty();
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		List<?> list = view.expansionSnapshot.get(parent);
		return list != null ? list.indexOf(child) : -1;
	}

	void notifyStructureChanged(TreePath path) {
		fireTreeStructureChanged(this, path);
	}

}
