/*
 * Report tab for the LL distribution results. It shows a PathReportPanel built from resultsHolder
 * under that option's name; the panel is laid out, registered with resultsHolder and supplies the
 * tab's toolbar.
 */
package ui.views.designanalysis;

import java.awt.Component;

import ui.utils.ToolBar;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext;

class LLDistributionTab extends AbstractReportView {

	final DesignAnalysisContext resultsHolder;
	final DesignAnalysisView owner;

	LLDistributionTab(DesignAnalysisView owner,
			ViewContext context,
			String instanceName,
			String title,
			DesignAnalysisContext rda,
			DesignAnalysisContext resultsHolder) {
		super(context, instanceName, title, rda);
		this.owner = owner;
		this.resultsHolder = resultsHolder;
		finishLoading();
	}

	@Override
	protected Component createContent() {
		PathReportPanel table = new PathReportPanel(owner.getViewContext(), resultsHolder, SetupOption.LLDISTRIBUTION.getName());
		// Lays the panel out before it is registered and before any toolbar is built from it.
		table.initComponent();
		setContentPanel(table);
		resultsHolder.registerPanel(table);
		return table;
	}

	@Override
	protected ToolBar createToolBar2() {
		HPanel panel = getContentPanel();
		// There is no toolbar unless the content is a PathReportPanel.
		if (panel instanceof PathReportPanel) {
			PathReportPanel table = (PathReportPanel) panel;
			return table.createToolBar();
		}
		return null;
	}

}
