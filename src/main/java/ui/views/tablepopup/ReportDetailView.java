/*
 * Shows the single report entry named by entryKey as a ClockUtilPanel built from the model and the
 * owner's view, and takes its second toolbar from that panel.
 */
package ui.views.tablepopup;

import java.awt.Component;

import ui.utils.ToolBar;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext;

class ReportDetailView extends ReportViewBase {
	final ReportResultsModel model;
	final String entryKey;
    final ReportResultsTab owner;
	
	ReportDetailView(ReportResultsTab owner, ViewContext view,  String reportId,
			String reportName, ReportResultsModel reportModel, ReportResultsModel model, String entryKey) {
		super(view, reportId, reportName, reportModel);
        this.owner = owner;
		this.model = model;
		this.entryKey = entryKey;
		finishLoading();
	}

	@Override
	protected Component createContent() {
		ClockUtilPanel tp = new ClockUtilPanel(owner.getView(), model, entryKey);		
		tp.initComponent();
		setContentPanel(tp);
		return tp;
	}	
	
	@Override
    protected ToolBar createToolBar2()
    {
		// Returns no toolbar when createContent has not yet stored a ClockUtilPanel as the content
		// panel.
		HPanel content = getContentPanel();
		if(content instanceof ClockUtilPanel)
		{
			ClockUtilPanel uCp = (ClockUtilPanel) content;
			return uCp.createToolBar();
		}
		return null;
    }
}
