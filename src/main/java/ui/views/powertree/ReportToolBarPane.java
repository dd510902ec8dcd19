/*
 * Toolbar pane for a power report. It adds the view's buttons, and adds a save button only when
 * the report is neither frozen nor refresh-blocked. outer is assigned only after the superclass
 * constructor returns, so the layout is built again afterwards with outer available.
 * setSaveEnabled lets the report show or hide the save button later, as in refreshReport.
 */
package ui.views.powertree;

import javax.swing.JToolBar;

import ui.utils.ToolBar;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportTreeView;
import ui.views.ViewType;

class ReportToolBarPane extends ReportTreeView
{
	final PowerReportView outer;
	
	public ReportToolBarPane(PowerReportView outer, ReportContainer reportTab, NavigatorTree navigatorTree)
	{
		super(reportTab, navigatorTree);
		
		this.outer = outer;
		buildLayout();
	}

	@Override
	protected ToolBar createToolBar()
	{
		if (outer == null) return null; // built again once bound
		m_toolBar = new ToolBar(ViewType.POWER_ESTIMATION, this.getDocument().getBaseTab());
		m_toolBar.setOrientation(JToolBar.HORIZONTAL);
		addToolBarButtons(outer.getViewKey());
		
		// The save button is added only when the toolbar is built; setSaveEnabled's show or hide
		// can affect it only if it was added here.
		if (!outer.frozen && !outer.isRefreshBlocked())
		{
			addSaveButton(outer.getViewKey());
		}
		
		return m_toolBar;
	}
	
	/**
	 * Relies on m_toolBar having been created, which happens only once outer is bound.
	 */
	public void setSaveEnabled(boolean isEnable)
	{
		if (isEnable)
			m_toolBar.showButton("save");
		else
			m_toolBar.hideButton("save");
	}

}
