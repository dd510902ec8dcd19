package ui.views.designanalysis;

import ui.sdc.SdcCommands;
import ui.views.messages.BackgroundTask;

/**
 * Background task for generating design analysis/timing reports. 
 *
 */
class ReportTask extends BackgroundTask {
	final HyperlinkEditorRenderer owner;
	final String kind;
	
	/**
	 * @param owner renderer whose cell is reported
	 * @param kind "rda" for design analysis, otherwise timing
	 */
	ReportTask(HyperlinkEditorRenderer owner, String kind) {
		this.owner = owner;
		this.kind = kind;
	}
	

	@Override
	public String getTaskTitle() {
		// Only the exact string "rda" picks design analysis; all other kinds are titled as timing.
		return "Run " + (kind.equals("rda") ? "Report design analysis" : "Report Timing") + " on paths";	
	}
	
	@Override
	public String getTaskInitialMessage() {
		return "Running " + (kind.equals("rda") ? "Report design analysis" : "Report Timing") + " on paths ...";	
	}
	
	/**
	 * Runs the selected report on the paths of the cell
	 */
	@Override
	public void runTask() {
		StringBuffer buf = new StringBuffer();
		
		// The inner report_design_analysis call returns the paths for this row key and logic level
		// column, and the outer command runs on them. Example: row key clk, column 3 gives "...
		// -end_point_clock clk -logic_levels 3 ... -name timing_clk_3".
		buf.append(kind.equals("rda") ? "report_design_analysis -timing -of_timing_paths [" : "report_timing -routable_nets -of_objects [");
		buf.append("report_design_analysis -end_point_clock ");
		buf.append(owner.cellValue.getRowKey());
		buf.append(" -logic_levels ");
		buf.append(owner.cellValue.getColumnName());
		buf.append(" -return_timing_paths] -name ");
		// The report name joins kind prefix, row key and column name, so repeating the same cell
		// and kind reuses the same name.
		buf.append((kind.equals("rda") ? "design_analysis_" : "timing_") + owner.cellValue.getRowKey() + "_" + owner.cellValue.getColumnName());
		
		SdcCommands.executeCommand(buf.toString());
	}

	@Override
	public void endTask(int status) {
		
	}
}
