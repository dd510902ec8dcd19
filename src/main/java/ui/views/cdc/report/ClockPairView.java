/*
 * Report section that wraps a ClockPairTablePanel beside a vertical toolbar holding a search
 * button. Callers reach the panel's listeners, sorting and zero-row filter through this view.
 * cleanup releases the panel before the section itself.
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

public class ClockPairView extends ReportSectionPanel
{
	private ClockPairTablePanel table;
	
	public ClockPairView(ViewContext tab,
						   String title,
						   CdcReport timing)
	{
		super(tab, title);
		// table is assigned only in createContent, so this call needs the superclass constructor
		// to have built the content. Giving the field an initializer would reset it to null after
		// that.
		table.setTimingData(timing);
	}
	
	public ViewContext getParentTab()
	{
		return (ViewContext)m_baseTab;
	}

	public void addListener(PathSelectionListener l)
	{
		table.addListener(l);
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

		String keyPrefix = "_cdc_report_summary_by_clock_pair_view";
		
		addSearchButton(keyPrefix, table);

		updateToolbar();
		return tb;
	}

	@Override
	protected Component createContent()
	{
		ContentPanel cp = new ContentPanel();
		cp.setLayout(new BorderLayout());
		
		table = new ClockPairTablePanel(getParentTab());
		
		cp.add(table, BorderLayout.CENTER);
		return cp;
	}

	public void setHideZeroRows(boolean suppress)
	{
		table.setHideZeroRows(suppress);
	}
	
	@Override
	public void cleanup()
	{
		// The panel is cleaned up and dropped before the section's own cleanup; the null check
		// covers a view whose content was never built.
		if (table != null) table.cleanup();
		table = null;
		super.cleanup();
	}
}
