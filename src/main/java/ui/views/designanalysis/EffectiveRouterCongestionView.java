/*
 * Report section for the effective router congestion metric. The constructor sets both fields
 * before calling finishLoading, and createContent builds a CongestionTablePanel for that metric
 * from the results holder.
 */
package ui.views.designanalysis;

import java.awt.Component;

import ui.views.ViewContext;

class EffectiveRouterCongestionView extends AbstractReportView {	
	
	final DesignAnalysisContext resultsHolder;
	final DesignAnalysisView parentView;
	
	EffectiveRouterCongestionView(DesignAnalysisView parentView, 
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
		// The panel is initialized, recorded as this section's content so the owning view can hide
		// its columns, and registered with the results holder.
		CongestionTablePanel panel = new CongestionTablePanel(parentView.getViewContext(), 
							resultsHolder, SetupOption.EFFECTIVEROUTERCONGESTION.getName(), CongestionMetric.EFFECTIVEROUTERCONGESTION);
		panel.initComponent();
		setContentPanel(panel);
		resultsHolder.registerPanel(panel);
		return panel;
	}
}
