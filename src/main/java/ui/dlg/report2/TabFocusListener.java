package ui.dlg.report2;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

/**
 * This class listens to changes made to the selected tab in the tabbed pane.
 * When the user selects a different tab, the first component for which focus
 * is enabled in the focus traversal is given focus in the newly selected tab.
 */
class TabFocusListener implements ChangeListener {
	final TabbedPane tabPane;
    final TimingSummaryDialog dialog;
    
    TabFocusListener(TimingSummaryDialog dialog, TabbedPane tabPane) {
        this.dialog = dialog;
        this.tabPane = tabPane;
    }
    
    @Override
    public void stateChanged(ChangeEvent e) {
        // When the tab changes, set the focus (if possible) to the
        // first component in focus traversal order that's focusable.
        Component component = tabPane.getSelectedComponent();
        SwingUtils.smartFocus(component);
    }
}
