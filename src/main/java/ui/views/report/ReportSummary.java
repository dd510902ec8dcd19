/*
 * Pairs a report with its summary text, which is read once at construction, and a null report
 * leaves the summary null.
 */
package ui.views.report;

import ui.data.reports.rda.ReportData;

public class ReportSummary {

	private ReportData report;
	private String summary;
	
	public ReportSummary(ReportData report) {
		this.report = report;
		if (this.report != null)
			this.summary = report.getReportInfo().getSummary();
	}
	
	public ReportData getReport() {
		return report;
	}
	
	public String getSummary() {
		return summary;		
	}
}
