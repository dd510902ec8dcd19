/*
 * On each selection change of the tabbed pane it was built with, passes that pane's newly selected
 * component to SwingUtils.smartFocus. The dialog attaches it in createMainPanel to its own tabbed
 * pane.
 */
package ui.dlg.designanalysis;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

class TabFocusListener2 implements ChangeListener {

    final TabbedPane tabbedPane;
    final DesignAnalysisDialog dialog;

    TabFocusListener2(DesignAnalysisDialog dialog, TabbedPane tabbedPane) {
        this.dialog = dialog;
        this.tabbedPane = tabbedPane;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        Component c = tabbedPane.getSelectedComponent();
        SwingUtils.smartFocus(c);
    }

}
