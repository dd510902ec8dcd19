package ui.views.genericreport;

import ui.data.experiment.ExperimentRun;
import ui.project.Design;
import ui.project.Project;
import ui.views.reports.handlers.OpenExistingReportAction;

public class FloorplanHelper {

	/**
	 * Opens, on the floorplan of the project's design, the existing reports of the project's
	 * implementation run, if both are available.
	 * @param project
	 */
	public static void showFloorplan(Project project) {
		Design design = project.getActiveDesign();
		ExperimentRun run = project.getImplRun();
		// Every link is checked before use, so a design without a floorplan or a project without
		// an implementation run opens nothing and reports no error.
		if (design != null && design.getFloorplan() != null && run != null) {
			OpenExistingReportAction.openReports(design.getFloorplan(), run);
		}
	}
}
