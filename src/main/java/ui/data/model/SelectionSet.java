/*
 * Builds an expanded selection from a Deletion of chosen objects and answers whether a given
 * selectable counts as selected. The constructor adds companions: the block port of an external
 * port whose parent is not the root, and for such an external interface its block interface plus
 * that interface's connections. contains first checks the list directly, then finds the block that
 * owns the target and reports true when that block is selected or lies within a selected
 * hierarchical block.
 */
package ui.data.model;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.ListItem;

public class SelectionSet
{
	private ArrayList selectedItems = new ArrayList();
	/**
	 * Hierarchical blocks from the selection, kept apart for the containment check at the end of
	 * contains.
	 */
	private ArrayList hierBlocks = new ArrayList();

	public SelectionSet(Deletion sel)
	{
		for(Iterator iter = sel.toList().iterator(); iter.hasNext();)
		{
			Component2 obj = (Component2)iter.next();
			this.selectedItems.add(obj);
			if(obj instanceof HierBlock)
			{
				this.hierBlocks.add((HierBlock)obj);
			}
			else if(obj instanceof ExternalPort)
			{
				ExternalPort ep = (ExternalPort)obj;
				if(!ep.getParent().isRoot())
					this.selectedItems.add(ep.getAssociatedBlkPort());
			}
			else if(obj instanceof ExternalInterface)
			{
				ExternalInterface eb = (ExternalInterface)obj;
				if(!eb.getParent().isRoot())
				{
				ConnectedInterface ib = eb.getAssociatedBlkBif();
					//    Also select the associated block interface and its connections
				this.selectedItems.add(ib);	
				this.selectedItems.addAll(ib.getConnections());
				}
				else
				{
				// When the parent is the root, the external interface's own connections are added
				// instead.
				this.selectedItems.addAll(eb.getConnections());
				}
			}
		}
	}

	/** The selected objects, with those that count as selected along with them */
	ArrayList getSelectedItems()
	{
		return this.selectedItems;
	}

	public boolean contains(Selectable target)
	{
		if(target == null)
		{
			return false;
		}
		else if(target instanceof PfmInterface)
		{
			PfmInterface pfmbif = (PfmInterface)target;
			// A platform interface is judged by its primary target, or by its secondary target
			// when there is no primary; with neither it is checked as it is.
			if(pfmbif.getPrimaryTarget() != null)
			{
			target = pfmbif.getPrimaryTarget();
			}
			else if(pfmbif.getSecondaryTarget() != null)
			{
			target = pfmbif.getSecondaryTarget();
			}
		}

		if(target instanceof Component2 && this.selectedItems.contains((Component2)target))
		{
			return true;
		}
		if(target.getKind().equals(RsbObjectType.RSB_ADDR_BLOCK_ADDR_SPACE))
		{
			ListItem aMemMap = (ListItem)target;
			// This kind of address space is replaced by its first child, so it counts as selected
			// when that child does; it must have at least one child.
			target = (Selectable)aMemMap.getChildren().iterator().next();
		}

		if(target instanceof Component2 || target instanceof Comment)
		{
			Block b = null;

			if(target instanceof Block)
			{
			if(((Block)target).getParent() != null)
				b = ((Block)target).getParent().getBlock();
			}
			else if(target instanceof Pin)
			{
			b = ((Pin)target).getParentBlock();
			}
			else if(target instanceof ConnectedInterface)
			{
			b = ((ConnectedInterface)target).getParentBlock();
			}
			else if(target instanceof Net)
			{
			if(((Net)target).getParent() != null)
				b = ((Net)target).getParent().getBlock();
			}
			else if(target instanceof InterfaceNet)
			{
			if(((InterfaceNet)target).getParent() != null)
				b = ((InterfaceNet)target).getParent().getBlock();
			}
			else if(target instanceof Comment)
			{
			if(((Comment)target).getParent() != null)
				b = ((Comment)target).getParent().getBlock();
			}
			else if(target instanceof AddressBlock)
			{
			if(((AddressBlock)target).getInterface() != null)
				b = ((AddressBlock)target).getInterface().getParentBlock();

				// An address block on the root block counts as selected when any external interface is selected
	
			if(b instanceof HierBlock && ((HierBlock)b).getDesign().isRoot())
			{
				for(Iterator iter = this.selectedItems.iterator(); iter.hasNext();)
				{
				Component2 selItem = (Component2)iter.next();
				if(selItem instanceof ExternalInterface)
					return true;
				}
			}
			}
			else if(target instanceof AddrSegment && ((AddrSegment)target).getInterface() != null)
			{
			b = ((AddrSegment)target).getInterface().getParentBlock();
			}
			// A target with no owning block, such as a block without a parent, is not selected.
			if(b == null)
			{
			return false;
			}
			else if(this.selectedItems.contains(b))
			{
			return true;
			}
			//  Check whether the block lies inside a selected hierarchical block  

			for(Iterator iter2 = this.hierBlocks.iterator(); iter2.hasNext();)
			{
				HierBlock selBlk = (HierBlock)iter2.next();
				// The owning block also counts when any selected hierarchical block reports that
				// it contains it.
				if(selBlk.contains(b))
				{
			return true;
				}
			}
		}
		return false;
	}

}
