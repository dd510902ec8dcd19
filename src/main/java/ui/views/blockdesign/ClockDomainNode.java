package ui.views.blockdesign;

import ui.data.ResourceItem;
import ui.data.common.SelectableGroup;
import ui.frmwork.resource.HResource;

class ClockDomainNode extends SelectableGroup
{
	final NavigationTreeModel owner;

	ClockDomainNode(NavigationTreeModel owner, ResourceItem kind, String name, HResource resource)
	{
		super(kind, name, resource);
		this.owner = owner;
	}

	/**
	 * Equality depends only on the name, so domain lookups match any node with the same key.
	 * hashCode likewise depends only on the name.
	 */
	public boolean equals(Object obj)
	{
		return obj instanceof ClockDomainNode && this.getName().equals(((ClockDomainNode) obj).getName());
	}

	public int hashCode()
	{
		return this.getName().hashCode();
	}

}
