/*
 * Netlist menu items for the popup of a ReuseObjectTreePanel, keeping that panel as owner.
 */
package ui.views.report;

import java.util.Collection;

import ui.actions.NetlistMenuItems;
import ui.data.ahier.Netlist;
import ui.views.ViewContext2;

class ObjectPopupActions extends NetlistMenuItems {

	final ReuseObjectTreePanel owner;

	public ObjectPopupActions(final ReuseObjectTreePanel owner, ViewContext2 view, Netlist netlist, Collection collection) {
		super(view, netlist, collection);
		this.owner = owner;
	}
}
