/*
 * Forwards the docking events of the SIO links frame (shown, hidden, tab shown, tab hidden,
 * restored) to the tree panel, each one making it re-read its link states.
 */
package ui.views.link.tree;

import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

class SioLinksDockAdapter extends DockableFrameAdapter {
	/**
	 * The view whose treePanel is refreshed. registerListeners attaches this adapter only after
	 * buildLayout has created that panel.
	 */
	final SioLinksView owner;
	
	SioLinksDockAdapter(SioLinksView owner){
		super();
		this.owner = owner;
	}
	
	@Override
	public void dockableFrameShown(DockableFrameEvent dockableFrameEvent) {
		owner.treePanel.refreshLinkStates();
	}

	@Override
	public void dockableFrameHidden(DockableFrameEvent dockableFrameEvent) {
		owner.treePanel.refreshLinkStates();
	}

	@Override
	public void dockableFrameTabHidden(DockableFrameEvent dockableFrameEvent) {
		owner.treePanel.refreshLinkStates();
	}

	@Override
	public void dockableFrameTabShown(DockableFrameEvent dockableFrameEvent) {
		owner.treePanel.refreshLinkStates();
	}
	
	@Override
	public void dockableFrameRestored(DockableFrameEvent dockableFrameEvent) {
		owner.treePanel.refreshLinkStates();
	}
}
