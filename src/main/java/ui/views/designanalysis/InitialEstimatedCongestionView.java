/*
 * Report section for the initial estimated congestion metric; DesignAnalysisView creates it only
 * when there are estimated congestion items but no initial router maximum items.
 */
package ui.views.designanalysis;

import java.awt.Component;

import ui.views.ViewContext;

class InitialEstimatedCongestionView extends AbstractReportView {	
	
	final DesignAnalysisContext resultsHolder;
	final DesignAnalysisView parentView;
	
	InitialEstimatedCongestionView(DesignAnalysisView parentView, 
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
		// Built from the results holder for this metric, then recorded as content for column
		// hiding and cleanup, and registered with the holder.
		CongestionTablePanel panel = new CongestionTablePanel(parentView.getViewContext(), 
							resultsHolder, SetupOption.INITIALESTIMATEDCONGESTION.getName(), CongestionMetric.INITIALESTIMATEDCONGESTION);
		panel.initComponent();
		setContentPanel(panel);
		resultsHolder.registerPanel(panel);
		return panel;
	}
}
