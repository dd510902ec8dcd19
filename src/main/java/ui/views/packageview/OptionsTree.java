/*
 * Check box tree for the package options dialog. It hides its root, can snapshot the tri-state of
 * every leaf and later restore it, and opens a selection popup menu built from the current tree
 * selection. collectLeafStates must run before applyStates, which asserts that a snapshot exists.
 */
package ui.views.packageview;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

import ui.frmwork.resource.HResource;
import ui.utils.TriState;
import ui.utils.swing.tree.CheckboxTree;

class OptionsTree extends CheckboxTree {
	private Map nodeStates;

	final PackageOptionsDialog owner;

	OptionsTree(PackageOptionsDialog owner, HResource titleResource) {
		super(titleResource);
		this.owner = owner;
		setRootVisible(false);
		setShowsRootHandles(true);
	}

	final void applyStates() {
		assert nodeStates != null;
		// Only the recorded leaf paths are written back; inner nodes get no explicit state from
		// here.
		for (Iterator iter = nodeStates.keySet().iterator(); iter.hasNext();) {
			TreePath path = (TreePath) iter.next();
			setTriState(path, (TriState) nodeStates.get(path));
		}
	}

	final void collectLeafStates() {
		nodeStates = new HashMap();
		collectLeaves(null, getModel().getRoot());
	}

	private void collectLeaves(TreePath path, Object node) {
		// The first call starts the path at the root; each recursive call extends the parent's
		// path by one node.
		path = path != null ? path.pathByAddingChild(node) : new TreePath(node);
		if (getModel().isLeaf(node)) {
			nodeStates.put(path, getTriState(path));
		}
		else {
			for (int i = 0; i < getModel().getChildCount(node); i++) {
				collectLeaves(path, getModel().getChild(node, i));
			}
		}
	}

	/*
	 * CheckboxTree methods.
	 */

	@Override
	protected JPopupMenu createPopupMenu() {
		// A new menu is built on each request, so the objects it acts on are those selected at
		// that moment.
		return new SelectionPopupMenu(owner);
	}

}
