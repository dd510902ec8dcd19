/*
 * Passes the project's native address to the native layer to read the part-check option, so no
 * value is ever cached on the Java side.
 */
package ui.project;

/**
 * The options of a project. Every flag is read from the project on each call.
 */
public class ProjectOptions {
  private final Project project;

  ProjectOptions(Project project) {
    this.project = project;
  }

  /** Whether a newly selected part is checked before it is applied */
  public boolean isPartCheckEnabled() {
    return projecti.Project_isPartCheckEnabled(project.getCPtr());
  }
}
