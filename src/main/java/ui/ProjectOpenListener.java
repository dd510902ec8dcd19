package ui;

import ui.data.coregen.CoreGenService;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.project.Project;
import ui.utils.HSystem;

// Listener for 'project_open' event so that we can create a new Project wrapper in Java land
// to go with the newly created low level HProject object.
class ProjectOpenListener implements HTclEventListener {
  final PlanAhead planAhead;

  ProjectOpenListener(PlanAhead planAhead) {
    this.planAhead = planAhead;
  }

  public void handleTclEvent(HTclEvent event) {
    // Only the after-phase of the event is handled, once the low-level project object exists and
    // its pointer can be read.
    if (event.isAfter()) {
      final long tclProjectPtr = event.getDataCPtr();
      // If suppression flag is set, projects are created but not wrapped yet
      if (!planAhead.suppressProjectOpen) {
        // Skips pointers that already have a wrapper, so a repeated event never adds a second
        // Project for the same object.
        if (planAhead.findProject(tclProjectPtr) == null) {
          final Project project = new Project(tclProjectPtr, HSystem.isLabtoolsStandaloneMode());
          planAhead.addProject(project);

          // Create CORE Generator project, if required.
          if (project.isCoreGenRequired() && !HSystem.isLabtoolsStandaloneMode()) {
            CoreGenService.updateCatalogForProject(project, CommandsProcessor.getTaskStatus(), false);
          }
        }
      }
    }
  }
}
