package com.jidesoft.action;

/*
 * Stand-in for com.jidesoft.action.DockableBarHolder of the commercial component suite, which Maven
 * Central does not serve. A window part that has a dockable bar manager.
 */
public interface DockableBarHolder {
    DockableBarManager getDockableBarManager();
}
