/*
 * On every tab change, passes the newly selected tab's component to SwingUtils.smartFocus, so
 * keyboard focus follows the visible tab of the bus skew dialog.
 */
package ui.dlg.report2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

class TabFocusListener2
        implements ChangeListener
{
    final TabbedPane tabs;
    final BusSkewReportDialog owner;

    TabFocusListener2(BusSkewReportDialog owner, TabbedPane pane)
    {
        this.owner = owner;
        this.tabs = pane;
    }

    @Override
    public void stateChanged(ChangeEvent changeEvent)
    {
        SwingUtils.smartFocus(tabs.getSelectedComponent());
    }
}
