/*
 * Exposes a diagram's block hierarchy to a Swing tree: the root is the owner's root block and each
 * hierarchical block's children are its design's child blocks. Child lookups fetch the list again
 * on every call, and any other node counts as a leaf. Listener registration is ignored, so this
 * model sends no change events.
 */
package ui.data.model;

import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

class DesignTreeModel implements  TreeModel
{
	final RsbDiagramTree owner;

	DesignTreeModel(RsbDiagramTree design)
	{
		this.owner = design;
	}

	@Override
	public Object getRoot()
	{
		return this.owner.getRootBlock();
	}

	@Override
	public Object getChild(Object parent, int index)
	{
		return this.childrenOf(parent).get(index);
	}

	@Override
	public int getChildCount(Object parent)
	{
		List list = this.childrenOf(parent);
		if(list == null)
		return 0;
		else
		return list.size();
	}

	@Override
	public boolean isLeaf(Object node)
	{
		HierBlock b;
		if(node instanceof HierBlock)
		b = (HierBlock)node;
		else
		//  Only hierarchical blocks have children in this tree  
		return true;
		// A hierarchical block is a leaf when a fresh iterator over its design's child blocks has
		// no first element.
		boolean hasModules = b.getDesign().createChildBlockIter().hasNext();
		return !hasModules;
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newVal)
	{
	}

	@Override
	public int getIndexOfChild(Object parent, Object child)
	{
		return this.childrenOf(parent).indexOf(child);
	}

	/**
	 * Returns null for anything that is not a hierarchical block; getChildCount turns that into 0.
	 */
	protected List childrenOf(Object node)
	{
		if(node instanceof HierBlock)
		{
			return ((HierBlock)node).getDesign().getChildBlocks();
		}
		else
		return null;
	}

	@Override
	public void addTreeModelListener(TreeModelListener l)
	{
	}

	@Override
	public void removeTreeModelListener(TreeModelListener l)
	{
	}

}
