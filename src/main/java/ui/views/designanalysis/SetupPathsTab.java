/*
 * Report tab for the setup path results. It shows a PathTablePanel built from resultsHolder with
 * its flag set to true; the panel is laid out, registered with resultsHolder and supplies the
 * tab's toolbar.
 */
package ui.views.designanalysis;

import java.awt.Component;

import ui.utils.ToolBar;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext;

class SetupPathsTab extends AbstractReportView {

	final DesignAnalysisContext resultsHolder;
	final DesignAnalysisView owner;

	SetupPathsTab(DesignAnalysisView owner,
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
		// Differs from the hold paths tab only in the option name and the true flag.
		PathTablePanel table = new PathTablePanel(owner.getViewContext(), resultsHolder, SetupOption.SETUPPATHS.getName(), true);
		table.initComponent();
		setContentPanel(table);
		resultsHolder.registerPanel(table);
		return table;
	}

	@Override
	protected ToolBar createToolBar2() {
		HPanel panel = getContentPanel();
		// There is no toolbar unless the content is a PathTablePanel.
		if (panel instanceof PathTablePanel) {
			PathTablePanel table = (PathTablePanel) panel;
			return table.createToolBar();
		}
		return null;
	}

}
