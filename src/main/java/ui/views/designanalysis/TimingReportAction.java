package ui.views.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * listener for Report Timing on timing paths button
 *
 */
class TimingReportAction implements ActionListener {
	final HyperlinkEditorRenderer owner;

	TimingReportAction(HyperlinkEditorRenderer owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Any kind other than "rda" makes ReportTask run a timing report.
		owner.runReportTask("timing");
	}
}
