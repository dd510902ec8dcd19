/*
 * Swing tree model over a NodeModel: node 0 is the root, and each node's children come from
 * NodeWrapper.getChildren, so child queries go through its static child cache. Its package methods
 * expose the flat index space that the layout cache works in.
 */
package ui.data.gutils;

import com.jidesoft.tree.AbstractTreeModel;

import javax.swing.tree.TreePath;

public class WrapperTreeModel extends AbstractTreeModel {
	private NodeModel nodeList;

	public WrapperTreeModel(NodeModel nodes) {
		nodeList = nodes;
	}

	@Override
	public Object getRoot() {
		// An empty list has no root; the layout cache then does nothing and fireRootChanged sends
		// a null path.
		return nodeList.empty() ? null : (Object)nodeList.wrapperAt(0);
	}
	
	@Override
	public Object getChild(Object parent, int index) {
		return ((NodeWrapper)parent).getChildren().getNode(index);
	}

	@Override
	public int getChildCount(Object parent) { 
		return ((NodeWrapper)parent).getChildren().size();
	}	    

	@Override
	public boolean isLeaf(Object node) {
		return ((NodeWrapper)node).getChildren().empty();
	}
  
	@Override
	public int getIndexOfChild(Object parent, Object child) {
		return ((NodeWrapper)parent).getChildren().indexOfNode((NodeWrapper)child);
	}

	public void fireRootChanged() {
		// Reports a structure change at the root path, or with a null path while the list is
		// empty.
		fireTreeStructureChanged(this, 
					 getRoot() != null ? 
					 new TreePath(getRoot()) :
					 null);
	}


	int indexOfNode(NodeWrapper n) {
		return nodeList.indexOfNode(n);
	}

	NodeWrapper nodeAt(int i) {
		return nodeList.wrapperAt(i);
	}

	int nodeCount() {
		return nodeList.size();
	}
}
