package ui.views.genericreport;

import ui.project.Design;
import ui.project.Project;
import ui.views.reports.handlers.OpenExistingReportAction;

public class FloorplanHelper {

	/**
	 * Opens the floorplan of the project's design together with its datasheet file, if both are available.
	 * @param project
	 */
	public static void showFloorplan(Project project) {
		Design design = project.getActiveDesign();
		// Every link is checked before use, so a design without a floorplan, part info or
		// datasheet file opens nothing and reports no error.
		if (design != null && design.hasFloorplan() && 
				design.getPartInfo() != null && 
				design.getPartInfo().getDatasheetFile() != null) {
            String designFpIvh = design.getFloorplan();
            String datasheetIvh = design.getPartInfo().getDatasheetFile();
            OpenExistingReportAction.openReports(designFpIvh, datasheetIvh);			
		}
	}
}
