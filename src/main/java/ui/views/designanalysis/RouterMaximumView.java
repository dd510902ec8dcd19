package ui.views.designanalysis;

import java.awt.Component;

import ui.views.ViewContext;

/**
 * Section for the router maximum congestion metric, counted in the congestion total.
 */
class RouterMaximumView extends AbstractReportView {	
	
	final DesignAnalysisContext report8;
	final DesignAnalysisView parentView;
	
	RouterMaximumView(DesignAnalysisView parentView, 
			ViewContext viewContext,
			String name,
			String viewKey, 
			DesignAnalysisContext report, DesignAnalysisContext report8) {
		super(viewContext, name, viewKey, report);
		this.parentView = parentView;
		this.report8 = report8;
		finishLoading();
	}	

	protected Component createContent() {
		CongestionTablePanel panel = new CongestionTablePanel(parentView.getViewContext(), 
							report8, SetupOption.ROUTERMAXIMUM.getName(), CongestionMetric.ROUTERMAXIMUM);
		panel.initComponent();
		setContentPanel(panel);
		report8.registerPanel(panel);
		return panel;
	}
}
