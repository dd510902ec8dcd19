package ui.views.designanalysis;

import java.awt.Component;

import ui.views.ViewContext;

/**
 * Section for the initial estimated congestion metric, shown only when there are no initial router
 * maximum items.
 */
class InitialEstimatedCongestionView extends AbstractReportView {	
	
	final DesignAnalysisContext report6;
	final DesignAnalysisView parentView;
	
	InitialEstimatedCongestionView(DesignAnalysisView parentView, 
			ViewContext viewContext,
			String name,
			String viewKey, 
			DesignAnalysisContext report, DesignAnalysisContext report6) {
		super(viewContext, name, viewKey, report);
		this.parentView = parentView;
		this.report6 = report6;
		finishLoading();
	}	

	protected Component createContent() {
		CongestionTablePanel panel = new CongestionTablePanel(parentView.getViewContext(), 
							report6, SetupOption.INITIALESTIMATEDCONGESTION.getName(), CongestionMetric.INITIALESTIMATEDCONGESTION);
		panel.initComponent();
		setContentPanel(panel);
		report6.registerPanel(panel);
		return panel;
	}
}
