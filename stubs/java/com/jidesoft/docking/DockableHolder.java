package com.jidesoft.docking;

/*
 * Stand-in for com.jidesoft.docking.DockableHolder of the commercial component suite, which Maven
 * Central does not serve. A window part that has a docking manager.
 */
public interface DockableHolder {
    DockingManager getDockingManager();
}
