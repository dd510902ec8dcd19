package com.jidesoft.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.PanelUI;

/*
 * Stand-in for com.jidesoft.plaf.CollapsiblePaneUI of the commercial component suite, which Maven
 * Central does not serve. The look of a collapsible pane; it owns the title pane.
 */
public abstract class CollapsiblePaneUI extends PanelUI {
    public abstract JComponent getTitlePane();
}
