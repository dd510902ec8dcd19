/*
 * Static helper that reads a project and keeps no state. A null project counts as having runs
 * disabled.
 */
package ui.views.project;

import ui.project.Project;

/**
 * Whether a project can launch synthesis and implementation runs.
 */
public class ProjectRunState {

	private ProjectRunState() {
	}

	/**
	 * Runs are disabled where the project has no flow: no project, a Tcl project, or a project of
	 * simulation sources only (the cases in which the main menu hides its Flow menu).
	 */
	public static boolean isRunDisabled(Project project) {
		// The null test comes first, so the two project calls run only on a non-null project.
		return project == null || project.isTclProject() || project.isSimulationSourcesOnly();
	}
}
