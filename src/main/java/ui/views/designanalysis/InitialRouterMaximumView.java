package ui.views.designanalysis;

import java.awt.Component;

import ui.views.ViewContext;

/**
 * Section for the initial router maximum congestion metric, built on CongestionTablePanel.
 */
class InitialRouterMaximumView extends AbstractReportView {	
	
	final DesignAnalysisContext report5;
	final DesignAnalysisView parentView;
	
	InitialRouterMaximumView(DesignAnalysisView parentView, 
			ViewContext viewContext,
			String name,
			String viewKey, 
			DesignAnalysisContext report, DesignAnalysisContext report5) {
		super(viewContext, name, viewKey, report);
		this.parentView = parentView;
		this.report5 = report5;
		finishLoading();
	}	

	protected Component createContent() {
		CongestionTablePanel panel = new CongestionTablePanel(parentView.getViewContext(), 
							report5, SetupOption.INITIALROUTERMAXIMUM.getName(), CongestionMetric.INITIALROUTERMAXIMUM);
		panel.initComponent();
		setContentPanel(panel);
		report5.registerPanel(panel);
		return panel;
	}
}
