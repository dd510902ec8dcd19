/*
 * Moves keyboard focus into whichever tab becomes selected by passing the tabbed pane's selected
 * component to SwingUtils.smartFocus on each change event. AbstractMinMaxDelayPanel registers one
 * on its tab pane when it builds its action panel.
 */
package ui.dlg.timing.constraint;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

class SelectedTabFocusListener implements ChangeListener{
    final TabbedPane tabbedPane;
    final AbstractMinMaxDelayPanel owner;
    /** Constructor for the SelectedTabFocusListener object. */
    SelectedTabFocusListener(AbstractMinMaxDelayPanel owner, TabbedPane tabbedPane) {
        this.owner = owner;
        this.tabbedPane = tabbedPane;
    }

    /**
     * Called when a tab is selected.
     */
    @Override
    public void stateChanged(ChangeEvent event) {
        SwingUtils.smartFocus(tabbedPane.getSelectedComponent());
    }
}
