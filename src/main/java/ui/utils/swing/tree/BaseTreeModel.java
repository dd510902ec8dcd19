package ui.utils.swing.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.views.hierarchy.nodes.CountingNode;

/**
 * Base tree model that keeps a lookup map from each {@link Selectable} to the tree node(s)
 * representing it, so that nodes can be found, refreshed and removed by their model object.
 */
public class BaseTreeModel extends DefaultTreeModel {
	/**
	 * Map of {@link CheckTreeNode}s. Quick lookup of {@link CheckTreeNode}'s by
	 * {@link Selectable}; a value is either a single node or a list of nodes.
	 */
	protected Map selectableNodeMap;
	/**
	 * Class of the root given to the constructor, used to tell a single mapped node from a list.
	 * Stays null when the root was null.
	 */
	private Class nodeClass;

	public BaseTreeModel(CheckTreeNode root) {
		super(root);

		if (root != null) {
			nodeClass = root.getClass();
		}

		// Each single map call is synchronized, since lookups may come from more than one thread.
		selectableNodeMap = Collections.synchronizedMap(new HashMap());
	}

	/**
	 * Returns null when there is no root or the root's class fails the check against nodeClass.
	 */
	public CheckTreeNode getRootNode() {
		CheckTreeNode rootNode = null;
		Object o = super.getRoot();

		if (o != null) {
			if (o.getClass().isAssignableFrom(nodeClass)) {
				rootNode = (CheckTreeNode) super.getRoot();
			}
		}
		return rootNode;
	}

	/**
	 * The structure change event fires only when there were children, but the map is cleared
	 * either way.
	 */
	protected void clearAll2() {
		if (root.getChildCount() > 0) {
			getRootNode().removeAllChildren();
			nodeStructureChanged(root);
		}
		selectableNodeMap.clear();
	}

	/**
	 * Removes every node mapped to selectable and drops its map entries, along with those of its
	 * nodes' child selectables. A parent left empty, other than the root, is removed in turn, so
	 * empty branches collapse upward.
	 */
	protected void removeNodesFor(Selectable selectable) {
		ArrayList<CheckTreeNode> nodes = getNodesFor(selectable);

		if ((nodes != null) && (nodes.size() > 0)) {

			for (CheckTreeNode node : nodes) {
				unmapNodes(selectable, false);
				CheckTreeNode parent = (CheckTreeNode) node.getParent();
				removeNodeFromParent(node);

				// an emptied parent (other than the root) is removed as well
				if (parent.getChildCount() == 0 && !parent.equals(getRootNode())) {
					removeEmptyNode(parent);
				} else {
					nodeStructureChanged(parent);
				}
			}
		}
	}

	/**
	 * Removes only the given empty node when its selectable has other nodes, then collapses its
	 * parent in turn; otherwise removes the selectable's nodes as removeNodesFor does.
	 */
	private void removeEmptyNode(CheckTreeNode node) {
		ArrayList<CheckTreeNode> mapped = getNodesFor(node.getSelectable());
		if (mapped.size() <= 1) {
			this.removeNodesFor(node.getSelectable());
			return;
		}
		mapped.remove(node);
		CheckTreeNode parent = (CheckTreeNode) node.getParent();
		removeNodeFromParent(node);
		if (parent.getChildCount() == 0 && !parent.equals(getRootNode())) {
			removeEmptyNode(parent);
		} else {
			nodeStructureChanged(parent);
		}
	}

	/**
	 * Only records the node in the lookup map; it does not insert it into the tree.
	 */
	protected void addNode(CheckTreeNode newChild) {
		mapNode(newChild.getSelectable(), newChild);
	}

	/**
	 * A selectable shown once maps straight to its node. A second node turns the entry into an
	 * ArrayList holding both, and further nodes are appended, so three nodes for one selectable
	 * give a list of size 3.
	 */
	protected void mapNode(Selectable selectable, CheckTreeNode node) {

		// CASE: node for this selectable is already mapped
		if (selectableNodeMap.containsKey(selectable)) {
			Object o = selectableNodeMap.get(selectable);

			// CASE: single instance of domain object is already in map
			if (nodeClass.isAssignableFrom(o.getClass())) {
				// copy entry to new list
				ArrayList<CheckTreeNode> nodeList = new ArrayList<CheckTreeNode>();
				nodeList.add((CheckTreeNode) o);
				nodeList.add(node);

				// now replace
				selectableNodeMap.put(selectable, nodeList);
			} else {

				// CASE: entry exists and is a list; add to same key
				if (o instanceof ArrayList) {
					((ArrayList<CheckTreeNode>) o).add(node);
				}
			}

		} else {
			// CASE: key does not yet exist in new map
			selectableNodeMap.put(selectable, node);
		}
	}

	/**
	 * Removes the specified {@link Selectable} from the map.
	 * <p>
	 * Also unmaps the selectables of the children of each of its nodes.
	 *
	 * @param selectable the {@link Selectable} to unmap
	 * @param sync true to keep the entry of the specified selectable in the map
	 */
	protected void unmapNodes(Selectable selectable, boolean sync) {
		ArrayList<CheckTreeNode> nodes = getNodesFor(selectable);

		// The list is empty when selectable is not mapped, so nothing is removed.
		for (CheckTreeNode node : nodes) {

			// unmap children as well
			DefaultMutableTreeNode childNode;

			for (int j = 0; j < node.getChildCount(); j++) {
				childNode = (DefaultMutableTreeNode) node.getChildAt(j);
				if (childNode.getUserObject() instanceof Selectable) {
					Selectable childSelectable = (Selectable) childNode.getUserObject();
					unmapNodes(childSelectable, false);
				}
			}

			if (!sync) {
				selectableNodeMap.remove(selectable);
			}
		}
	}

	/**
	 * Wrapper for retrieving the {@link CheckTreeNode}(s) mapped to a {@link Selectable}.
	 *
	 * @param selectable the {@link Selectable} to look up
	 * @return a list of zero or more {@link CheckTreeNode}(s)
	 */
	protected ArrayList<CheckTreeNode> getNodesFor(Selectable selectable) {

		// With several nodes, the list stored in the map itself is returned, so changes to it
		// change the map.
		ArrayList<CheckTreeNode> list = new ArrayList<CheckTreeNode>();

		Object o = selectableNodeMap.get(selectable);

		if (o != null) {
			if (nodeClass.isAssignableFrom(o.getClass())) {
				list.add((CheckTreeNode) o);
			} else if (o instanceof ArrayList) {
				list = (ArrayList<CheckTreeNode>) o;
			} else {
				// Reached when a map value is neither a node of nodeClass nor an ArrayList.
				throw new IllegalArgumentException("HTreeModel::getFromNodeMap: illegal object type in map");
			}
		}
		return list;
	}

	/**
	 * Gets the {@link Selectable} represented by the tree node specified by specifiedTreePath.
	 *
	 * @param specifiedTreePath the tree path relative to this tree
	 * @return the {@link Selectable}, if any
	 */
	public Selectable getSelectableAt(TreePath specifiedTreePath) {
		// Throws ClassCastException if the last path component is not a CheckTreeNode.
		return ((CheckTreeNode) specifiedTreePath.getLastPathComponent()).getSelectable();
	}

	/**
	 * Convenience method to retrieve the first matching {@link CheckTreeNode}
	 * for a {@link Selectable}. Returns null if it was not found in tree.
	 *
	 * @param selectable the {@link Selectable} to look up
	 * @return {@link CheckTreeNode}, if found; null, otherwise
	 */
	public CheckTreeNode getFirstNodeFor(Selectable selectable) {

		CheckTreeNode node = null;

		ArrayList<CheckTreeNode> list = getNodeList(selectable);

		if (list.size() > 0) {
			node = list.get(0);
		}

		return node;
	}

	/**
	 * Retrieves the list of nodes for a selectable; empty after cleanup or for null.
	 *
	 * @param selectable
	 * @return a list of matching nodes
	 */
	public ArrayList<CheckTreeNode> getNodeList(Selectable selectable) {

		ArrayList<CheckTreeNode> list = new ArrayList<CheckTreeNode>();

		// Prevents getting an NPE when this method can get called by the model, on
		// itself, externally, and concurrently
		if (selectableNodeMap == null) {
			return list;
		}

		if (selectable != null) {
			list = getNodesFor(selectable);
		}

		return list;
	}

	/**
	 * Fires nodeChanged for every node of selectable and for their direct children, so renderers
	 * that depend on the parent repaint too.
	 */
	protected void fireNodesChanged(Selectable selectable) {
		CheckTreeNode node = null;

		// each selectable may appear multiple times in tree
		ArrayList<CheckTreeNode> nodeList = getNodesFor(selectable);
		for (int i = 0; i < nodeList.size(); i++) {
			// notify trees of changes
			node = nodeList.get(i);
			this.nodeChanged(node);
			// also signal children to update their colors based on parent
			for (int j = 0; j < node.getChildCount(); j++) {
				this.nodeChanged(node.getChildAt(j));
			}

		}
	}

	/**
	 * Afterwards the map is null. Only getNodeList checks for that, so the other map methods must
	 * not be called after cleanup.
	 */
	public void cleanup() {
		if (selectableNodeMap != null) {
			selectableNodeMap.clear();
			selectableNodeMap = null;
		}
		setRoot(null);
	}

	/**
	 * Whether the object a node shows is locked: a source file with locked attributes, or a locked
	 * file set or design node.
	 */
	public static boolean isLocked(Selectable selectable) {
		if (selectable instanceof SourceFile) {
			return ((SourceFile) selectable).getAttrs().isLocked();
		}
		if (selectable instanceof DesignGroup) {
			return ((DesignGroup) selectable).isLocked();
		}
		if (selectable instanceof DesignFileObject) {
			return ((DesignFileObject) selectable).isLocked();
		}
		return false;
	}

	/**
	 * Whether a node's count is emptied by the filter: while filtering, a node with nothing
	 * counted under it.
	 */
	public static boolean isFilteredCount(CountingNode node, boolean filtering) {
		return filtering && node.getCount() == 0;
	}

	@Override
	public Object getRoot() {
		// Null when the root fails the class check in getRootNode.
		return getRootNode();
	}
}
