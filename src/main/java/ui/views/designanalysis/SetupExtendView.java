/*
 * Report section for setup paths whose first entry hasPrePath, shown in a PathTreeTablePanel built
 * with the last argument true. The toolbar comes from that content panel, so it exists only once
 * the content does.
 */
package ui.views.designanalysis;

import java.awt.Component;

import ui.utils.ToolBar;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext;

class SetupExtendView extends AbstractReportView {	
	
	final DesignAnalysisContext resultsHolder;
	final DesignAnalysisView parentView;
	
	SetupExtendView(DesignAnalysisView parentView, 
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
		// Initialized, recorded as content for column hiding and cleanup, and registered with the
		// results holder.
		PathTreeTablePanel panel = new PathTreeTablePanel(parentView.getViewContext(), 
							resultsHolder, SetupOption.SETUPEXTEND.getName(), true);
		panel.initComponent();
		setContentPanel(panel);
		resultsHolder.registerPanel(panel);
		return panel;
	}
	
	protected ToolBar createToolBar2() {
		// Returns null when no PathTreeTablePanel has been recorded as content yet.
		ToolBar toolBar = null;
		HPanel panel = getContentPanel();
		if (panel instanceof PathTreeTablePanel) {
			toolBar = ((PathTreeTablePanel)panel).createToolBar();
		}		
		return toolBar;
	}
}
