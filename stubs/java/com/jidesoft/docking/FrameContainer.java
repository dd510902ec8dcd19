package com.jidesoft.docking;

import com.jidesoft.swing.JideTabbedPane;

/*
 * Stand-in for com.jidesoft.docking.FrameContainer of the commercial component suite, which Maven
 * Central does not serve. The tabbed pane that holds the frames docked at one place.
 */
public class FrameContainer extends JideTabbedPane {
    private final DockingManager dockingManager;

    public FrameContainer(DockingManager dockingManager) {
        this(dockingManager, DockContext.DOCK_SIDE_EAST, BOTTOM);
    }

    public FrameContainer(DockingManager dockingManager, int side, int tabPlacement) {
        super(tabPlacement);
        this.dockingManager = dockingManager;
        setHideOneTab(true);
    }

    public DockingManager getDockingManager() {
        return dockingManager;
    }
}
