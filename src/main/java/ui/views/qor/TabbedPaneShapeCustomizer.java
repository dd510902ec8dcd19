/*
 * Hides the tab area of the tabbed pane passed to customize and sets its tab shape, so the
 * ReportView's reports are displayed without a visible tab strip.
 */
package ui.views.qor;

import com.jidesoft.document.DocumentPane;
import com.jidesoft.swing.JideTabbedPane;

class TabbedPaneShapeCustomizer implements DocumentPane.TabbedPaneCustomizer {
	final ReportView owner;

	TabbedPaneShapeCustomizer(ReportView reportView) {
		this.owner = reportView;
	}

	public void customize(JideTabbedPane tabbedPane) {
		// hide tab area
		tabbedPane.setShowTabArea(false);
		// change tab shape
		tabbedPane.setTabShape(3);
	}
}
