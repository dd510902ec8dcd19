/*
 * Enumerates tree paths of visible nodes in index order for NodeLayoutCache.getVisiblePathsFrom,
 * starting at a given node. It scans the cache's visibleRows forward for the next visible index
 * and rebuilds each path from that index through pathForIndex.
 */
package ui.data.gutils;

import java.util.Enumeration;

import javax.swing.tree.TreePath;

class VisiblePathEnumeration implements Enumeration {
	/**
	 * Node index, not row number, of the next path to return, or -1 when there are no more.
	 */
	private int nextRow;
	final NodeLayoutCache owner;

	public VisiblePathEnumeration(NodeLayoutCache owner, TreePath parent) {
		super();
		this.owner = owner;
		nextRow = nextVisibleIndex(owner.getNodeIndex(owner.toNode(parent)));
	}

	@Override
	public boolean hasMoreElements() {
		return nextRow > -1;
	}

	@Override
	public TreePath nextElement() {
		TreePath path = owner.pathForIndex(nextRow);
		// Scans from one past the returned index, so each visible index is yielded once.
		nextRow = nextVisibleIndex(nextRow + 1);
		return path;
	}

	// -1 if there are no more
	private int nextVisibleIndex(int start) {
		int nc = owner.getTreeModel().nodeCount();
		for (int i = start; i < nc; ++i) {
			if (owner.visibleRows.containsIndex(i)) {
				return i;
			}
		}
		return -1;
	}
}
