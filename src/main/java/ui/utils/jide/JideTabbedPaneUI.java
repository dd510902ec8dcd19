/*
 * Keeps its own typed reference to the JideTabbedPane it was made for, next to what
 * TabColorProvider is given, so subclasses can call the pane's methods.
 */
package ui.utils.jide;

import com.jidesoft.swing.JideTabbedPane;

/**
 * Tab color provider of the tabbed panes, with the pane at hand as tabPane for subclasses that
 * color tabs by their state.
 */
public class JideTabbedPaneUI extends TabColorProvider {

    protected final JideTabbedPane tabPane;

    public JideTabbedPaneUI(JideTabbedPane tabPane) {
        super(tabPane);
        this.tabPane = tabPane;
    }
}
