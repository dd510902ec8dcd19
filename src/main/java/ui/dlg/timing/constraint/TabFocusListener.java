/*
 * On every tab switch, hands keyboard focus to the newly selected tab's component through
 * SwingUtils.smartFocus. MulticyclePathCreationPanel registers it on its own tabbed pane.
 */
package ui.dlg.timing.constraint;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

class TabFocusListener implements ChangeListener {

    final TabbedPane tabbedPane;
    final MulticyclePathCreationPanel owner;

    TabFocusListener(final MulticyclePathCreationPanel owner, final TabbedPane tabbedPane) {
        this.owner = owner;
        this.tabbedPane = tabbedPane;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        SwingUtils.smartFocus(tabbedPane.getSelectedComponent());
    }
}
