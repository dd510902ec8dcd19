package ui.views.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * listener for Report Design Analysis on timing paths button 
 *
 */
class DesignAnalysisAction implements ActionListener {
	final HyperlinkEditorRenderer owner;
	
	/**
	 * @param owner renderer whose cell is reported
	 */
	DesignAnalysisAction(HyperlinkEditorRenderer owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// "rda" selects the design analysis command in ReportTask; any other string gives timing.
		owner.runReportTask("rda");
	}
}
