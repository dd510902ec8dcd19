/*
 * Change listener on the datasheet dialog's tabbed pane. Each time the selected tab changes, it
 * passes the newly selected tab's component to SwingUtils.smartFocus.
 */
package ui.dlg.report2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

class TabSmartFocusListener implements ChangeListener
{
	final TabbedPane tabbedPane;
	final ReportDatasheetDialog owner;

	TabSmartFocusListener(ReportDatasheetDialog owner, TabbedPane tabbedPane)
	{
		this.owner = owner;
		this.tabbedPane = tabbedPane;
	}

	@Override
	public void stateChanged(@SuppressWarnings("unused") ChangeEvent e)
	{
		SwingUtils.smartFocus(tabbedPane.getSelectedComponent());
	}
}
