/*
 * Split container that supplies SplitDivider dividers and keeps a typed reference to the
 * application's docking manager; FrameDockingManager passes itself for both constructor arguments.
 */
package ui.views;

import com.jidesoft.docking.ContainerContainer;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.JideSplitPaneDivider;

class CustomContainerContainer extends ContainerContainer {
	final FrameDockingManager dockingManager;
	
	CustomContainerContainer (FrameDockingManager m_fdm, DockingManager dockingManager) {
		super (dockingManager);
		this.dockingManager = m_fdm;
	}

	@Override
	protected JideSplitPaneDivider createSplitPaneDivider () {
		return new SplitDivider (this, this);
	}
	
}
