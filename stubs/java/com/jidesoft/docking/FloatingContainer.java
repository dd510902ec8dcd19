package com.jidesoft.docking;

/*
 * Stand-in for com.jidesoft.docking.FloatingContainer of the commercial component suite, which Maven
 * Central does not serve. The window a floating dockable frame is shown in.
 */
public interface FloatingContainer {
    DockingManager getDockingManager();
}
