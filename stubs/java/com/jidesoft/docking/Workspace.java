package com.jidesoft.docking;

import java.awt.BorderLayout;
import javax.swing.JPanel;

/*
 * Stand-in for com.jidesoft.docking.Workspace of the commercial component suite, which Maven Central
 * does not serve. The central area of a docking manager, where the application puts its main view.
 */
public class Workspace extends JPanel {
    private boolean acceptDockableFrame = true;

    public Workspace() {
        super(new BorderLayout());
    }

    public boolean isAcceptDockableFrame() {
        return acceptDockableFrame;
    }

    public void setAcceptDockableFrame(boolean acceptDockableFrame) {
        this.acceptDockableFrame = acceptDockableFrame;
    }
}
