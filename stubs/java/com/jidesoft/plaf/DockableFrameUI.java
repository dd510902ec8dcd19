package com.jidesoft.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.PanelUI;

/*
 * Stand-in for com.jidesoft.plaf.DockableFrameUI of the commercial component suite, which Maven
 * Central does not serve. Gives access to the title pane of a dockable frame.
 */
public abstract class DockableFrameUI extends PanelUI {
    public abstract JComponent getTitlePane();
}
