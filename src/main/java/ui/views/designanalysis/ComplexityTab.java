/*
 * Report tab that shows the complexity results as an instance tree. It builds a
 * ComplexityTreeTablePanel from resultsHolder, lays it out, adds it to resultsHolder and takes the
 * tab's toolbar from it.
 */
package ui.views.designanalysis;

import java.awt.Component;

import ui.utils.ToolBar;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext;

class ComplexityTab extends AbstractReportView {

	final DesignAnalysisContext resultsHolder;
	final DesignAnalysisView owner;

	ComplexityTab(DesignAnalysisView owner,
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
		ComplexityTreeTablePanel table = new ComplexityTreeTablePanel(owner.getViewContext(), resultsHolder, SetupOption.COMPLEXITY.getName());
		// Lays the panel out before any toolbar is built from it, because createToolBar hides the
		// notes panel that initComponent creates.
		table.initComponent();
		setContentPanel(table);
		resultsHolder.addPanel(table);
		return table;
	}

	@Override
	protected ToolBar createToolBar2() {
		HPanel panel = getContentPanel();
		// There is no toolbar unless the content is a ComplexityTreeTablePanel.
		if (panel instanceof ComplexityTreeTablePanel) {
			ComplexityTreeTablePanel table = (ComplexityTreeTablePanel) panel;
			return table.createToolBar();
		}
		return null;
	}

}
