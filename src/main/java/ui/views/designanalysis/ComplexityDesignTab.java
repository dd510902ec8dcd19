/*
 * Report tab that shows the complexity results in a ComplexityTablePanel. The panel is built from
 * resultsHolder under the complexity option's name, laid out, added to resultsHolder, and supplies
 * the tab's toolbar. The rda context goes only to the superclass.
 */
package ui.views.designanalysis;

import java.awt.Component;

import ui.utils.ToolBar;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext;

class ComplexityDesignTab extends AbstractReportView {

	final DesignAnalysisContext resultsHolder;
	final DesignAnalysisView owner;

	ComplexityDesignTab(DesignAnalysisView owner,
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
		ComplexityTablePanel table = new ComplexityTablePanel(owner.getViewContext(), resultsHolder, SetupOption.COMPLEXITY.getName());
		table.initComponent();
		setContentPanel(table);
		// resultsHolder keeps the panel built here; the panel itself also reads its data from
		// resultsHolder.
		resultsHolder.addPanel(table);
		return table;
	}

	@Override
	protected ToolBar createToolBar2() {
		HPanel panel = getContentPanel();
		// There is no toolbar when the content panel is of any other type.
		if (panel instanceof ComplexityTablePanel) {
			ComplexityTablePanel table = (ComplexityTablePanel) panel;
			return table.createToolBar();
		}
		return null;
	}

}
