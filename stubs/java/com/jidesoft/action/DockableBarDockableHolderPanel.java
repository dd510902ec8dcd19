package com.jidesoft.action;

import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockableHolder;
import com.jidesoft.docking.DockingManager;

import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

/*
 * Stand-in for com.jidesoft.action.DockableBarDockableHolderPanel of the commercial component suite,
 * which Maven Central does not serve. A panel with command bars around its main container, and a
 * docking manager that lays out dockable frames in that main container when one is asked for.
 */
public class DockableBarDockableHolderPanel extends JPanel implements DockableBarHolder, DockableHolder {
    private final RootPaneContainer rootPaneContainer;
    private DockableBarManager dockableBarManager;
    private DockingManager dockingManager;

    public DockableBarDockableHolderPanel(RootPaneContainer rootPaneContainer) {
        this.rootPaneContainer = rootPaneContainer;
    }

    /** Sets up the command bar area and the main container. */
    protected void init() {
        getDockableBarManager();
    }

    public RootPaneContainer getRootPaneContainer() {
        return rootPaneContainer;
    }

    public DockableBarManager getDockableBarManager() {
        if (dockableBarManager == null) {
            dockableBarManager = new DefaultDockableBarManager(this);
        }
        return dockableBarManager;
    }

    public DockingManager getDockingManager() {
        if (dockingManager == null) {
            dockingManager = new DefaultDockingManager(rootPaneContainer, getDockableBarManager().getMainContainer());
        }
        return dockingManager;
    }

    /** Releases the docking manager (its floating windows and frames) and empties the panel. */
    public void dispose() {
        if (dockingManager instanceof com.jidesoft.docking.DefaultDockingManager) {
            ((com.jidesoft.docking.DefaultDockingManager) dockingManager).dispose();
        }
        dockingManager = null;
        dockableBarManager = null;
        removeAll();
    }
}
