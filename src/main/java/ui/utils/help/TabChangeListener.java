/*
 * Mirrors the tabbed pane's selection onto the two toggle buttons: index 0 selects the search
 * toggle and clears the other, while any other index, including -1 for no selection, does the
 * reverse.
 */
package ui.utils.help;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.button.ResourceToggleButton;

class TabChangeListener
implements ChangeListener {
    final ResourceToggleButton searchToggle;
    final ResourceToggleButton otherToggle;
    final SplitHelpUI owner;

    TabChangeListener(SplitHelpUI owner, ResourceToggleButton searchToggle, ResourceToggleButton otherToggle) {
        this.owner = owner;
        this.searchToggle = searchToggle;
        this.otherToggle = otherToggle;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        boolean firstTab = this.owner.getTabbedPane().getSelectedIndex() == 0;
        this.searchToggle.setSelected(firstTab);
        this.otherToggle.setSelected(!firstTab);
    }
}
