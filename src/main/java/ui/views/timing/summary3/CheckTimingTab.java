/*
 * Report section tab holding a single CheckTimingPanel. createContent builds the panel, the
 * constructor fills it with the given results, and the vertical toolbar's search button acts on
 * it.
 */
package ui.views.timing.summary3;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.SwingConstants;

import ui.data.timing.CheckTimingResults;
import ui.utils.ToolBar;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;
import ui.views.ViewType;

public class CheckTimingTab extends ReportSectionPanel {

	private CheckTimingPanel checkTimingPanel;
	
	public CheckTimingTab(ViewContext context, String section, CheckTimingResults timingData) {
		super(context, section);
		
		// checkTimingPanel is assigned only in createContent, so that method must already have run
		// inside super before this line.
		checkTimingPanel.setTimingData(timingData);
	}
	
	public ViewContext getBaseTab() {
        return (ViewContext) m_baseTab;
    }
	
	protected ToolBar createToolBar2() {

        // Create a new toolbar for this view.
        m_toolBar = new ToolBar(ViewType.TIMING_RESULTS, m_baseTab);
        m_toolBar.setOrientation(SwingConstants.VERTICAL);
        // The search button is bound to the panel, whose searchable target is its table.
        addSearchButton("_checktiming_view", checkTimingPanel);
        
        super.updateToolbar();
        return m_toolBar;
    }

	@Override
	protected Component createContent() {
		ContentPanel contentPanel = new ContentPanel();
		contentPanel.setLayout(new BorderLayout());
		
		checkTimingPanel = new CheckTimingPanel(this);
		contentPanel.add(checkTimingPanel,BorderLayout.CENTER);
		
		return contentPanel;
	}
}
