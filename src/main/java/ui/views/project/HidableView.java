/*
 * Dockable view frame that never reports itself as floated.
 */
package ui.views.project;

import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.views.DockableViewFrame;

class HidableView extends DockableViewFrame {

	final DockingPanel	owner;

	public HidableView(DockingPanel s, String key, Icon icon, HResource resource) {
		super(key, icon, resource);
		owner = s;
	}

	@Override
	public boolean isFloated() {
		return false;
	}

	/**
	 * Hiding is vetoed only when the owner has a docking handler and that handler refuses this
	 * frame's key; with no handler, hiding is allowed.
	 */
	public boolean shouldVetoHiding() {
		return owner.dockingHandler != null && !owner.dockingHandler.canHide(getKey());
	}
}
