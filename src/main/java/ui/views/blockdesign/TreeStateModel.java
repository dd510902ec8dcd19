package ui.views.blockdesign;

import javax.swing.tree.TreePath;

import ui.utils.swing.tree.TreeStateStore;

/**
 * Keeps the check states of the tree paths in the design panel.
 */
class TreeStateModel implements TreeStateStore
{
	final DesignTree tree;
	final MakeConnectionDialog panel;

	/**
	 * Tree state model
	 *
	 * @param tree
	 * @param panel
	 */
	TreeStateModel(DesignTree tree, MakeConnectionDialog panel) {
		this.tree = tree;
		this.panel = panel;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ui.utils.swing.tree.TreeStateStore#get(javax.swing.tree.TreePath)
	 */
	@Override
	public Object get(TreePath path) {
		// States live in the panel's map, reached through the tree's panel, so they survive the
		// tree being rebuilt.
		return tree.panel.nodeByKey.get(path);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ui.utils.swing.tree.TreeStateStore#put(javax.swing.tree.TreePath,
	 *      java.lang.Object)
	 */
	@Override
	public Object put(TreePath path, Object state) {
		// Null states are rejected so a stored null never looks the same as a missing path.
		if (state == null) {
			throw new NullPointerException("state is null");
		}
		return tree.panel.nodeByKey.put(path, state);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ui.utils.swing.tree.TreeStateStore#clear()
	 */
	@Override
	public void clear() {
		tree.panel.nodeByKey.clear();
	}
}
