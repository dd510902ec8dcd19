/*
 * Change listener that copies the selected tab index into CompatibilityTab.selectedTab on every
 * change, including -1 when the pane has no selected tab.
 */
package ui.views.compatibility;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
    final CompatibilityTab owner;

    TabChangeListener(CompatibilityTab owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent ce) {
        owner.selectedTab = ((JTabbedPane) ce.getSource()).getSelectedIndex();
    }
}
