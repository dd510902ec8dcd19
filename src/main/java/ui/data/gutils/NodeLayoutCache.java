/*
 * Row layout for a JTree over a WrapperTreeModel, addressed by each node's index in the flat
 * native node list instead of by tree paths. Two interval sets hold the indices of expanded nodes
 * and of visible rows; a row number is the rank of its index among the visible ones, so rows
 * follow list order. The range code assumes that order is a depth-first preorder, in which a
 * subtree runs from the node's own index to its last descendant's. Paths are rebuilt from indices
 * by walking down from the root. treeStructureChanged resets the sets to just the root expanded
 * and its children visible, and setExpandedState, expandAll and collapseAll change them after
 * that.
 */
package ui.data.gutils;

import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.AbstractLayoutCache;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.utils.collection.couples.Pair;

public class NodeLayoutCache extends AbstractLayoutCache {
	/**
	 * Indices whose children show when the node itself is visible; marks are kept for hidden
	 * nodes, so showing a parent again restores the expansion inside it.
	 */
	private IntervalSet expandedRows;
	/**
	 * Indices currently shown as rows; its count is the row count, and package access lets
	 * VisiblePathEnumeration scan it.
	 */
	IntervalSet visibleRows;

	public NodeLayoutCache() {
		super();
		expandedRows = new IntervalSet(this);
		visibleRows = new IntervalSet(this);
	}

	public WrapperTreeModel getTreeModel() {
		// Any other model type gives null, which makes expandAll and treeStructureChanged return
		// without doing anything.
		return treeModel instanceof WrapperTreeModel ? (WrapperTreeModel)treeModel : null;
	}
	
	public void expandAll() {
		if (getTreeModel() == null || treeModel.getRoot() == null) return;
		

		// In preorder the whole tree runs from the root index to its last descendant, e.g. 0..n-1,
		// so one range marks every node both expanded and visible.
		Pair bounds = getSubtreeRange((NodeWrapper)treeModel.getRoot());
		expandedRows.clear();
		expandedRows.addRange(((Integer)bounds.getFirst()).intValue(),
				      ((Integer)bounds.getSecond()).intValue());
		visibleRows.clear();
		visibleRows.addRange(((Integer)bounds.getFirst()).intValue(),
				     ((Integer)bounds.getSecond()).intValue());
		// The root is node 0; removing it when hidden makes the rows start at its first child.
		if (!isRootVisible()) visibleRows.removeIndex(0);
	}

	public void collapseAll() {
		// The event argument is not read, so null is enough; this also forgets every expansion
		// below the root.
		treeStructureChanged(null);
	}

	NodeWrapper toNode(TreePath path) {
		return path != null ? (NodeWrapper)path.getLastPathComponent() : null;
	}

	final int getNodeIndex(NodeWrapper n) {
		return getTreeModel().indexOfNode(n);
	}

	// returns index of the visible row in the data or -1
	private int visibleToDataIndex(int i) {
		int count = 0, nodeCount = getTreeModel().nodeCount();
		// Row i is the i-th visible index; e.g. with visible {0,2,3}, row 1 maps to index 2. Each
		// call scans the whole node list.
		for (int c = 0; c < nodeCount; c++) {
			if (visibleRows.containsIndex(c) && i == count++) return c;
		}
		return -1;
	}

	// returns row of visible node or -1
	private int getRowOfNode(NodeWrapper n) {
		int index = getNodeIndex(n);
		if (visibleRows.containsIndex(index)) {
			// Counts visible indices up to the node's own; e.g. with visible {0,2,3}, index 3 is
			// row 2. Nodes are matched with equals against a newly built wrapper.
			int count = -1, nodeCount = getTreeModel().nodeCount();
			for (int i = 0; i < nodeCount; i++) {
				if (visibleRows.containsIndex(i)) {
					count++;
					if (getTreeModel().nodeAt(i).equals(n)) return count;
				}
			}
		}
		return -1;
	}

	// returns the index range of the node's subtree as a pair of ints
	private Pair getSubtreeRange(NodeWrapper n) {
		int lo = getNodeIndex(n);
		WrapperTreeModel tree = getTreeModel();

		NodeWrapper leaf = n;
		// Follows last children down to the deepest last descendant, which in preorder holds the
		// highest index in n's subtree; a leaf gives lo == hi.
		for (int child; (child = tree.getChildCount(leaf)) > 0;) {
			leaf = (NodeWrapper)tree.getChild(leaf, child - 1);
		}
		int hi = getNodeIndex(leaf);

		return new Pair(lo, hi);
	}

	final TreePath pathForIndex(int searchIndex) {
		WrapperTreeModel tree = getTreeModel();

		if (tree == null || tree.getRoot() == null) {
			return null;
		}

		NodeWrapper searchNode = tree.nodeAt(searchIndex);

		TreePath path = new TreePath(tree.getRoot());
		NodeWrapper current = (NodeWrapper)path.getLastPathComponent();

		// At each level the walk descends into the child whose subtree range holds searchIndex;
		// e.g. with root 0, a child at 1 spanning 1..3 and a child at 4, index 3 goes down through
		// 1 to 3.
		while (!current.equals(searchNode)) {
			for (int i = 0; i < tree.getChildCount(current); ++i) {
				NodeWrapper child = (NodeWrapper)tree.getChild(current, i);

				Pair bounds = getSubtreeRange(child);
				if (((Integer)bounds.getFirst()).intValue() <= searchIndex &&
				    ((Integer)bounds.getSecond()).intValue() >= searchIndex) {
					path = path.pathByAddingChild(child);
					break;
				}
			}
			current = (NodeWrapper)path.getLastPathComponent();
		}
		
		return path;
	}

	private int rowAtY(int y) {
		if (getRowCount() == 0) return -1;
		// Clamps to an existing row, so points above the top give row 0 and points below the
		// bottom give the last row; every row has height getRowHeight.
		return Math.max(0, Math.min(getRowCount() - 1,
					y / getRowHeight()));
	}

	/**
	 * Row sizes are not cached, so there is nothing to invalidate.
	 */
	@Override
	public void invalidateSizes() {}

	@Override
	public int getPreferredHeight() {
		int count = getRowCount();

		if (count > 0) {
			// Bottom edge of the last row, which getBounds places at row times row height.
			Rectangle bounds = getBounds(getPathForRow(count - 1), null);
			if (bounds != null) return (bounds.y + bounds.height);
		}
		return 0;
	}

	@Override
	public int getPreferredWidth(Rectangle visibleRect) {
		// Fixed width; rows are not measured to find the horizontal extent.
		return 400;
	}

	@Override
	public boolean isExpanded(TreePath path) {
		// Answers from expandedRows alone, whether the node is visible or not.
		return expandedRows.containsIndex(getNodeIndex(toNode(path)));
	}

	// returns null if path is not currently visible
	@Override
	public Rectangle getBounds(TreePath path, Rectangle placeIn) {
		if (path == null) 
			return null;
			
		NodeWrapper node = toNode(path);
		int row = getRowOfNode(node);

		if (row < 0) {
			return null;
		}

		boolean isExp = isExpanded(path);
			
		// Depth is the path length minus one, so the root has depth 0; AbstractLayoutCache returns
		// null here when no NodeDimensions is set, and this method then returns null too.
		Rectangle nodeDimensions = getNodeDimensions(node, row, path.getPathCount() - 1, isExp, new Rectangle());

		if (nodeDimensions == null) {
			return null;
		}
		
		if (placeIn == null) {
			placeIn = new Rectangle();
		}

		// Only x and width come from the node dimensions; y and height follow the fixed row grid.
		placeIn.x = nodeDimensions.x;
		placeIn.height = getRowHeight();
		placeIn.y = row * placeIn.height;
		placeIn.width = nodeDimensions.width;
		return placeIn;
	}

	@Override
	public TreePath getPathForRow(int row) {
		// Rows outside 0..rowCount-1 map to index -1 before the containsIndex check.
		int searchIndex = visibleToDataIndex(row);

		return (visibleRows.containsIndex(searchIndex)) ? pathForIndex(searchIndex) : null;
	}

	@Override
	public int getRowForPath(TreePath path) {
		NodeWrapper node = toNode(path);

		return (node != null) ? getRowOfNode(node) : -1;
	}

	@Override
	public TreePath getPathClosestTo(int x, int y) {
		if (getRowCount() == 0) {
			return null;
		}
		return getPathForRow(rowAtY(y));
	}

	@Override
	public Enumeration getVisiblePathsFrom(TreePath treePath) {
		// Yields visible nodes in index order starting at the given node's index; if that node is
		// hidden, the first one yielded is the next visible node.
		return (treePath == null) ? null : new VisiblePathEnumeration(this, treePath);
	}

	// treePath can be invisible, returns 0 unless the node is visible and expanded
	@Override
	public int getVisibleChildCount(TreePath treePath) {
		NodeWrapper node = toNode(treePath);
		int searchIndex = getNodeIndex(node);

		// Children count only when the node is both visible and expanded.
		if (!visibleRows.containsIndex(searchIndex)) 
			return 0;

		if (!expandedRows.containsIndex(searchIndex)) {
			return 0;
		}

		return getTreeModel().getChildCount(node);
	}

	// marks the node visible, and the children of expanded nodes recursively
	private void showSubtree(NodeWrapper n) {
		int nIndex = getNodeIndex(n);
		visibleRows.addIndex(nIndex);

		// Children become visible only through expanded nodes, so a collapsed descendant shows its
		// own row while its subtree stays hidden.
		if (expandedRows.containsIndex(nIndex)) {
			int childCount = getTreeModel().getChildCount(n);
			for (int c = 0; c < childCount; c++) {
				showSubtree((NodeWrapper)getTreeModel().getChild(n, c));
			}
		}
	}

	// path: parent hasn't to be expanded, can be invisible
	@Override
	public void setExpandedState(TreePath path, boolean isExpanded) {
		// Returns early when the state would not change, so expanding an already expanded node
		// does not walk its subtree again.
		if (path == null || getExpandedState(path) == isExpanded) {
			return;
		}

		NodeWrapper pathNode = toNode(path);
		int pathNodeIndex = getNodeIndex(pathNode);
		boolean nodeIsVisible = visibleRows.containsIndex(pathNodeIndex);

		if (isExpanded) {
			// Expanding a hidden node only records the mark; its children appear when a later
			// showSubtree from an expanded ancestor reaches it.
			expandedRows.addIndex(pathNodeIndex);

			if (nodeIsVisible) {
				showSubtree(pathNode);
			}
		}
		else {
			expandedRows.removeIndex(pathNodeIndex);

			if (nodeIsVisible) {
				// Hides the descendants, from one past the node to its last descendant, but leaves
				// their expanded marks; e.g. node 4 with subtree 4..9 hides 5..9.
				Pair bounds = getSubtreeRange(pathNode);
				// A leaf has lo == hi and nothing below it to hide.
				if (((Integer)bounds.getFirst()).intValue() < ((Integer)bounds.getSecond()).intValue()) {
					visibleRows.removeRange(((Integer)bounds.getFirst()).intValue() + 1,
								((Integer)bounds.getSecond()).intValue());
				}
			}
		}
	}

	// path can even be invisible
	@Override
	public boolean getExpandedState(TreePath path) {
		return expandedRows.containsIndex(getNodeIndex(toNode(path)));
	}

	@Override
	public int getRowCount() {
		// Counts visible indices only, so the root is counted only when visibleRows holds 0.
		return visibleRows.getCount();
	}

	@Override
	public void invalidatePathBounds(TreePath path) {}

	/**
	 * Incremental model events are not handled; only treeStructureChanged rebuilds the two sets.
	 */
	@Override
	public void treeNodesChanged(TreeModelEvent e) {}

	@Override
	public void treeNodesInserted(TreeModelEvent e) {}

	@Override
	public void treeNodesRemoved(TreeModelEvent e) {}

	@Override
	public void treeStructureChanged(TreeModelEvent e) {
		if (getTreeModel() == null || treeModel.getRoot() == null) return;

		Object root = treeModel.getRoot();
		expandedRows.clear();
		visibleRows.clear();
		// Marking the root index expanded lets its children show; every other expansion is
		// dropped.
		expandedRows.addIndex(0);
		for (int c = 0, nc = treeModel.getChildCount(root); c < nc; c++) {
			int index = getNodeIndex((NodeWrapper)treeModel.getChild(root, c));
			visibleRows.addIndex(index);
		}
		if (isRootVisible()) visibleRows.addIndex(0);
	}

	@Override
	public TreeModel getModel() {
		// Returns null when the installed model is not a WrapperTreeModel.
		return getTreeModel();
	}
}
