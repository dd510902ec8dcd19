package com.jidesoft.docking;

import javax.swing.JFrame;

/*
 * Stand-in for com.jidesoft.docking.FrameFloatingContainer of the commercial component suite, which
 * Maven Central does not serve. A floating frame shown in a top-level frame.
 */
public class FrameFloatingContainer extends JFrame implements FloatingContainer {
    private final DockingManager dockingManager;

    public FrameFloatingContainer(DockingManager dockingManager) {
        this.dockingManager = dockingManager;
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    public DockingManager getDockingManager() {
        return dockingManager;
    }
}
