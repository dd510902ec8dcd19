/*
 * Supplies the popup button set for a memory map table, returning the owning table from
 * createActionSet instead of building a new action set.
 */
package ui.views.packager2;

import java.util.Collection;

import ui.views.ViewContext2;

class MemoryMapPopupMenu extends AbstractMemoryMapFacetTable {

	final MemoryMapFacetTable owner;
	
	MemoryMapPopupMenu(MemoryMapFacetTable owner, ViewContext2 context, Collection selection) {
		super(context, selection);
		this.owner = owner;
	}

	@Override
	protected MemoryMapFacetTable createActionSet() {
		return owner;
	}	
}
