/*
 * On each tab change, passes the tabbed pane's newly selected component to SwingUtils.smartFocus
 * so focus follows the visible tab.
 */
package ui.dlg.report2;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

class TabFocusListener3 implements ChangeListener
{
    final TabbedPane tabbedPane;
    final SlackHistogramDialog owner; // outer

    TabFocusListener3(SlackHistogramDialog owner, TabbedPane tabbedPane)
    {
        this.owner = owner;
        this.tabbedPane = tabbedPane;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        Component selected = tabbedPane.getSelectedComponent();
        SwingUtils.smartFocus(selected);
    }
}
