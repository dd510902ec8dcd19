package com.jidesoft.docking;

import com.jidesoft.swing.JideSplitPane;

/*
 * Stand-in for com.jidesoft.docking.ContainerContainer of the commercial component suite, which Maven
 * Central does not serve. A split pane of frame containers and of other container containers.
 */
public class ContainerContainer extends JideSplitPane {
    private final DockingManager dockingManager;

    public ContainerContainer(DockingManager dockingManager) {
        this(dockingManager, HORIZONTAL_SPLIT);
    }

    public ContainerContainer(DockingManager dockingManager, int orientation) {
        super(orientation);
        this.dockingManager = dockingManager;
    }

    public DockingManager getDockingManager() {
        return dockingManager;
    }
}
