/*
 * Works out which tab a close request is for, from the pressed close button's index or else the
 * current selection, and passes it to the tabbed pane, which decides whether that tab can close.
 */
package ui.utils.swing.tabs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.jidesoft.plaf.basic.BasicJideTabbedPaneUI;

/**
 * Close action of the tabbed pane: closes the tab of the close button pressed, or the selected
 * tab when the event does not come from a tab's close button; tabs that are not closable stay.
 */
class TabCloseAction extends AbstractAction {

    final TabbedPane tabPane;

    TabCloseAction(TabbedPane tabPane) {
        this.tabPane = tabPane;
    }

    public void actionPerformed(ActionEvent e) {
        int index = (e.getSource() instanceof BasicJideTabbedPaneUI.TabCloseButton)
            ? ((BasicJideTabbedPaneUI.TabCloseButton) e.getSource()).getIndex()
            : tabPane.getSelectedIndex();
        // Skips an index that is out of range, or -1 when nothing is selected, once the tabs have
        // changed.
        if (index >= 0 && index < tabPane.getTabCount()) {
            tabPane.closeTabIfClosable(index);
        }
    }
}
