/*
 * Report section that shows CDC rule types in a TypeTablePanel beside a vertical toolbar with a
 * search button. It builds the panel in createContent, passes the report to it and forwards sort
 * requests. On cleanup it releases the panel before itself.
 */
package ui.views.cdc.report;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.SwingUtilities;

import ui.data.timing.CdcReport;
import ui.utils.ToolBar;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;
import ui.views.ViewType;

public class TypeSummaryView extends ReportSectionPanel
{
	private TypeTablePanel table;
	
	public TypeSummaryView(ViewContext tab,
						   String title,
						   CdcReport timing)
	{
		super(tab, title);
		// table is assigned only in createContent, so it exists here only if that method ran
		// during the superclass constructor.
		table.setTimingData(timing);
	}
	
	public ViewContext getParentTab()
	{
		return (ViewContext)m_baseTab;
	}

	public void sortColumn(int col)
	{
		table.sortColumn(col);
	}
	
	@Override
	protected ToolBar createToolBar2()
	{
		ToolBar tb = new ToolBar(ViewType.TIMING_RESULTS, m_baseTab);
		m_toolBar = tb;
		tb.setOrientation(SwingUtilities.VERTICAL);
		
		String keyPrefix = "_report_cdc_view";
		
		addSearchButton(keyPrefix, table);

		updateToolbar();
		return tb;
	}

	@Override
	protected Component createContent()
	{
		ContentPanel cp = new ContentPanel();
		cp.setLayout(new BorderLayout());
		
		table = new TypeTablePanel(getParentTab());
		
		cp.add(table, BorderLayout.CENTER);
		return cp;
	}
	
	@Override
	public void cleanup()
	{
		// The null check covers a view whose content was never built.
		if (table != null) table.cleanup();
		table = null;
		super.cleanup();
	}
}
