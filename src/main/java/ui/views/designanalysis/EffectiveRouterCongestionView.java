package ui.views.designanalysis;

import java.awt.Component;

import ui.views.ViewContext;

/**
 * Section for the effective router congestion metric; built only when the report has effective
 * router items.
 */
class EffectiveRouterCongestionView extends AbstractReportView {	
	
	final DesignAnalysisContext report7;
	final DesignAnalysisView parentView;
	
	EffectiveRouterCongestionView(DesignAnalysisView parentView, 
			ViewContext viewContext,
			String name,
			String viewKey, 
			DesignAnalysisContext report, DesignAnalysisContext report7) {
		super(viewContext, name, viewKey, report);
		this.parentView = parentView;
		this.report7 = report7;
		finishLoading();
	}	

	protected Component createContent() {
		CongestionTablePanel panel = new CongestionTablePanel(parentView.getViewContext(), 
							report7, SetupOption.EFFECTIVEROUTERCONGESTION.getName(), CongestionMetric.EFFECTIVEROUTERCONGESTION);
		panel.initComponent();
		setContentPanel(panel);
		report7.registerPanel(panel);
		return panel;
	}
}
