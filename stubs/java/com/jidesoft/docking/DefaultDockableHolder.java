package com.jidesoft.docking;

import javax.swing.JFrame;

/*
 * Stand-in for com.jidesoft.docking.DefaultDockableHolder of the commercial component suite, which
 * Maven Central does not serve. A frame whose docking manager lays out its frames in its content pane.
 */
public class DefaultDockableHolder extends JFrame implements DockableHolder {
    private DockingManager dockingManager;

    public DefaultDockableHolder() {
        this("");
    }

    public DefaultDockableHolder(String title) {
        super(title);
        dockingManager = new DefaultDockingManager(this, getContentPane());
    }

    public DockingManager getDockingManager() {
        return dockingManager;
    }
}
