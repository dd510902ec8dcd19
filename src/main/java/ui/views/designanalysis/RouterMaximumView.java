/*
 * Report section for the router maximum congestion metric, shown through a CongestionTablePanel;
 * the constructor sets its fields before calling finishLoading.
 */
package ui.views.designanalysis;

import java.awt.Component;

import ui.views.ViewContext;

class RouterMaximumView extends AbstractReportView {	
	
	final DesignAnalysisContext resultsHolder;
	final DesignAnalysisView parentView;
	
	RouterMaximumView(DesignAnalysisView parentView, 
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
		// The panel is initialized, recorded for the owning view and cleanup, then registered with
		// the results holder.
		CongestionTablePanel panel = new CongestionTablePanel(parentView.getViewContext(), 
							resultsHolder, SetupOption.ROUTERMAXIMUM.getName(), CongestionMetric.ROUTERMAXIMUM);
		panel.initComponent();
		setContentPanel(panel);
		resultsHolder.registerPanel(panel);
		return panel;
	}
}
