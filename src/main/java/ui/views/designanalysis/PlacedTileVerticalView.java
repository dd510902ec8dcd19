/*
 * Report section showing the same placed tile items as the horizontal section, through a
 * ReportPanel built with the last argument true. createToolBar2 asks that content panel for its
 * toolbar.
 */
package ui.views.designanalysis;

import java.awt.Component;

import ui.utils.ToolBar;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext;

class PlacedTileVerticalView extends AbstractReportView {	
	
	final DesignAnalysisContext resultsHolder;
	final DesignAnalysisView parentView;
	
	PlacedTileVerticalView(DesignAnalysisView parentView, 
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
		ReportPanel panel = new ReportPanel(parentView.getViewContext(), 
							resultsHolder, SetupOption.PLACEDTILEVERTICAL.getName(), true);
		panel.initComponent();
		setContentPanel(panel);
		resultsHolder.registerPanel(panel);
		return panel;
	}
	
	protected ToolBar createToolBar2() {
		// Returns null when no ReportPanel has been recorded as content yet.
		ToolBar toolBar = null;
		HPanel panel = getContentPanel();
		if (panel instanceof ReportPanel) {
			toolBar = ((ReportPanel)panel).createToolBar();
		}		
		return toolBar;
	}
}
