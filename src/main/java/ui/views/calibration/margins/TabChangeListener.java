/*
 * Tabbed pane for the margins panel that reacts to tab selection. Tab 0 shows the current table
 * card, and chart tabs refresh their markers. Every handled selection then moves the shared
 * toolbar to the tab, updates the controls and refreshes the main window menu.
 */
package ui.views.calibration.margins;

import ui.data.common.ProjectSettings;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.tabs.TabbedPane;

class TabChangeListener extends TabbedPane
{
	final CalibrationMarginsPanel panel;

	TabChangeListener(CalibrationMarginsPanel p_panel, HResource res)
	{
		super(res);
		panel = p_panel;
	}

	@Override
	public void onTabSelected(int tabIndex)
	{
		// Set while reset rebuilds chart tabs, so the removals and additions do not run this
		// handler.
		if (panel.updatingTabs)
			return;

		super.onTabSelected(tabIndex);

		panel.picosecondsToggle.setVisible(ProjectSettings.isMigPicoSupported());

		HScrollPane scroll_pane = null;

		if (tabIndex == 0)
		{
			panel.showSelectedCard();
		}
		else if ((scroll_pane = panel.getSelectedScrollPane()) != null)
		{
			panel.refreshChart(scroll_pane);
		}
		panel.ensureToolBar();
		panel.updateToolBar();

		panel.calibrationData.getHost().getMainWindow().updateMenu();
	}
}
