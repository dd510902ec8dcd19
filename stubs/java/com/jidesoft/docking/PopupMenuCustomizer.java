package com.jidesoft.docking;

import javax.swing.JPopupMenu;

/*
 * Stand-in for com.jidesoft.docking.PopupMenuCustomizer of the commercial component suite, which
 * Maven Central does not serve. Fills the context menu of a dockable frame.
 */
public interface PopupMenuCustomizer {
    void customizePopupMenu(JPopupMenu popup, DockingManager dockingManager, DockableFrame frame, boolean onTab);
}
