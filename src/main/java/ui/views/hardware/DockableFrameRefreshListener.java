/*
 * Docking listener that handles five visibility events: shown, hidden, tab shown, tab hidden and
 * restored. Each one asks the view's tree panel to resync auto-refresh, and any other frame event
 * keeps the adapter's default handling.
 */
package ui.views.hardware;

import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

/**
 * Keeps the auto-refresh state in sync when the frame is shown, hidden or restored.
 */
class DockableFrameRefreshListener extends DockableFrameAdapter {

    final HardwareView view;

    DockableFrameRefreshListener(HardwareView view) {
        this.view = view;
    }

    /**
     * Each handler ignores the event and reads view.treePanel when called, so the panel must be
     * set before the first event arrives.
     */
    public void dockableFrameShown(DockableFrameEvent dockableFrameEvent) {
		view.treePanel.syncAutoRefresh();
	}

	public void dockableFrameHidden(DockableFrameEvent dockableFrameEvent) {
		view.treePanel.syncAutoRefresh();
	}

	public void dockableFrameTabHidden(DockableFrameEvent dockableFrameEvent) {
		view.treePanel.syncAutoRefresh();
	}

	public void dockableFrameTabShown(DockableFrameEvent dockableFrameEvent) {
		view.treePanel.syncAutoRefresh();
	}

	public void dockableFrameRestored(DockableFrameEvent dockableFrameEvent) {
		view.treePanel.syncAutoRefresh();
	}

}
