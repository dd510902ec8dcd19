/*
 * Report tab for the hold-extend results. It shows a PathTreeTablePanel built from resultsHolder
 * with its flag set to false; the panel is laid out, added to resultsHolder and supplies the tab's
 * toolbar.
 */
package ui.views.designanalysis;

import java.awt.Component;

import ui.utils.ToolBar;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext;

class HoldExtendTab extends AbstractReportView {

	final DesignAnalysisContext resultsHolder;
	final DesignAnalysisView owner;

	HoldExtendTab(DesignAnalysisView owner,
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
		PathTreeTablePanel table = new PathTreeTablePanel(owner.getViewContext(), resultsHolder, SetupOption.HOLDEXTEND.getName(), false);
		// Lays the panel out before it is added and before any toolbar is built from it.
		table.initComponent();
		setContentPanel(table);
		resultsHolder.addPanel(table);
		return table;
	}

	@Override
	protected ToolBar createToolBar2() {
		HPanel panel = getContentPanel();
		// There is no toolbar unless the content is a PathTreeTablePanel.
		if (panel instanceof PathTreeTablePanel) {
			PathTreeTablePanel table = (PathTreeTablePanel) panel;
			return table.createToolBar();
		}
		return null;
	}

}
