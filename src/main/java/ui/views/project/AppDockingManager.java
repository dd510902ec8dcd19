/*
 * Docking manager for a DockingPanel that builds colored frame containers and tells the panel's
 * frame listener about a move before each undo step is recorded.
 */
package ui.views.project;

import com.jidesoft.docking.FrameContainer;

import java.awt.Container;

import javax.swing.RootPaneContainer;

import ui.utils.jide.ColoredFrameContainer;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.tabs.TabTitleCellRenderer;

class AppDockingManager extends ExtendedDockingManager {
	final DockingPanel	owner;

	AppDockingManager(DockingPanel s, RootPaneContainer rpc, Container container) {
		super(rpc, container);
		owner = s;
	}

	@Override
	public FrameContainer createFrameContainer() {
		FrameContainer container = new ColoredFrameContainer(this);
		// Under the Synthetica look and feel the tab list gets the shared title renderer;
		// customizeFrameContainer runs afterwards, so inherited customization sees that renderer
		// already set.
		if (HLookAndFeel.isSyntheticaLNF()) {
			container.setTabListCellRenderer(new TabTitleCellRenderer());
		}
		customizeFrameContainer(container);
		return container;
	}

	@Override
	public void addUndo(String name) {
		// The listener is told a frame moved, with a null event, before the superclass records the
		// undo entry.
		owner.frameListener.dockableFrameMoved(null);
		super.addUndo(name);
	}
}
