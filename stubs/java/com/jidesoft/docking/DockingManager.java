package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.LayoutPersistence;

import java.awt.Container;
import java.util.Collection;
import java.util.List;
import javax.swing.RootPaneContainer;
import javax.swing.undo.UndoManager;

/*
 * Stand-in for com.jidesoft.docking.DockingManager of the commercial component suite, which Maven
 * Central does not serve. Lays out dockable frames around a workspace and moves them between docked,
 * autohidden, floating and hidden.
 */
public interface DockingManager extends LayoutPersistence {
    /** Customizes each tabbed pane that holds frames. */
    interface TabbedPaneCustomizer {
        void customize(JideTabbedPane tabbedPane);
    }

    RootPaneContainer getRootPaneContainer();

    Container getContentContainer();

    Workspace getWorkspace();

    void addFrame(DockableFrame frame);

    void removeFrame(String key);

    void removeAllFrames();

    void setFrameAvailable(String key);

    void setFrameUnavailable(String key);

    DockableFrame getFrame(String key);

    List getAllFrameNames();

    void updateComponentTreeUI();

    Collection getAllFrames();

    void showFrame(String key);

    void hideFrame(String key);

    void activateFrame(String key);

    void floatFrame(String key);

    void dockFrame(String key);

    void maximizeFrame(String key);

    void restoreFrame();

    void autohideFrame(String key, int side, int index);

    void autohideAll();

    void toggleAutohideState(String key);

    AutoHideContainer getAutoHideContainer(int side);

    String getActiveFrameKey();

    String getLastFrameKey();

    void setUseFrameBounds(boolean useFrameBounds);

    void setUseFrameState(boolean useFrameState);

    UndoManager getUndoManager();

    void undo();

    void redo();

    void addDockableFrameListener(DockableFrameListener l);

    void removeDockableFrameListener(DockableFrameListener l);
}
