package com.jidesoft.docking;

import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

/*
 * Stand-in for com.jidesoft.docking.DockableHolderPanel of the commercial component suite, which
 * Maven Central does not serve. A panel whose docking manager lays out its frames inside it.
 */
public class DockableHolderPanel extends JPanel implements DockableHolder {
    private final DockingManager dockingManager;

    public DockableHolderPanel() {
        this(null);
    }

    public DockableHolderPanel(RootPaneContainer rootPaneContainer) {
        dockingManager = createDockingManager(rootPaneContainer);
    }

    /** Creates the docking manager; called while this panel is being constructed. */
    protected DockingManager createDockingManager(RootPaneContainer rootPaneContainer) {
        return new DefaultDockingManager(rootPaneContainer, this);
    }

    public DockingManager getDockingManager() {
        return dockingManager;
    }

    public void dispose() {
        if (dockingManager instanceof DefaultDockingManager) {
            ((DefaultDockingManager) dockingManager).dispose();
        }
    }
}
