package com.jidesoft.docking;

import javax.swing.event.MouseInputAdapter;

/*
 * Stand-in for com.jidesoft.docking.AutoHideMouseListener of the commercial component suite, which
 * Maven Central does not serve. Handles the mouse on the button of an autohidden frame.
 */
public class AutoHideMouseListener extends MouseInputAdapter {
    protected final DockingManager dockingManager;
    protected final DockableFrame frame;
    protected final int mode;

    public AutoHideMouseListener(DockingManager dockingManager, DockableFrame frame, int mode) {
        this.dockingManager = dockingManager;
        this.frame = frame;
        this.mode = mode;
    }

    @Override
    public void mouseClicked(java.awt.event.MouseEvent e) {
        // A click docks the frame again in this stub; JIDE instead slides the autohidden frame out
        // over the window.
        dockingManager.showFrame(frame.getKey());
    }
}
