/*
 * Gets its table from the results holder, keyed by the initial router maximum section name and
 * metric; DesignAnalysisView creates it only when initial router maximum items exist.
 */
package ui.views.designanalysis;

import java.awt.Component;

import ui.views.ViewContext;

/**
 * Section for the initial router maximum congestion metric, built on CongestionTablePanel.
 */
class InitialRouterMaximumView extends AbstractReportView {	
	
	final DesignAnalysisContext resultsHolder;
	final DesignAnalysisView parentView;
	
	InitialRouterMaximumView(DesignAnalysisView parentView, 
			ViewContext viewContext,
			String name,
			String viewKey, 
			DesignAnalysisContext report, DesignAnalysisContext resultsHolder) {
		super(viewContext, name, viewKey, report);
		this.parentView = parentView;
		this.resultsHolder = resultsHolder;
		finishLoading();
	}	

	protected Component createContent() {
		// After initialization the panel is recorded through setContentPanel, so the owning view
		// can find it when hiding columns, and is registered with the results holder.
		CongestionTablePanel panel = new CongestionTablePanel(parentView.getViewContext(), 
							resultsHolder, SetupOption.INITIALROUTERMAXIMUM.getName(), CongestionMetric.INITIALROUTERMAXIMUM);
		panel.initComponent();
		setContentPanel(panel);
		resultsHolder.registerPanel(panel);
		return panel;
	}
}
