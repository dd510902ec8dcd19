/*
 * Wraps a native project-state helper created from the project's pointer and freed by
 * deleteCObject. Every query except the status text goes to the native side on each call. The
 * status text is cached, starting as "Ready", and changes only in refreshStatusText. getStatusIcon
 * picks an icon by priority: running, failed, stale, done, else a placeholder. hashCode,
 * matchesState and captureState use the same three values, so a ProjectKey taken by captureState
 * keeps matching while none of them changes.
 */
package ui.project;

import ui.data.common.OwnedNativeObject;
import ui.data.experiment.ExperimentRunStepVector;
import ui.data.stale.StaleDetails;
import ui.data.stale.StaleReasons;
import ui.icon.HIcon;

public class ProjectState extends OwnedNativeObject {
  private String statusText = "Ready";

  public ProjectState(Project proj) {
    super(projecti.new_ProjStateHelper(proj.getCPtr()), true);
  }

  @Override
  public void deleteCObject() {
    projecti.delete_ProjStateHelper(m_cPtr);
  }

  public String getStatusText() {
    return statusText;
  }

  public void refreshStatusText() {
    // This is the only place the cached text changes; getStatusText, hashCode and matchesState see
    // the old text until it runs.
    statusText = projecti.ProjStateHelper_getBlingString(m_cPtr);
  }

  public boolean isRunning() {
    return projecti.ProjStateHelper_isRunning(m_cPtr);
  }

  public boolean isStale() {
    return projecti.ProjStateHelper_isStale(m_cPtr);
  }

  public boolean isStaleFor(StaleReasons reason) {
    return projecti.ProjStateHelper_getStaleReasons(m_cPtr, reason.getCPtr());
  }

  public ExperimentRunStepVector getStaleRuns() {
    // The native side fills the vector passed by pointer, and each call returns a new vector.
    ExperimentRunStepVector staleRuns = new ExperimentRunStepVector();
    projecti.ProjStateHelper_getStaleRuns(m_cPtr, staleRuns.getCPtr());
    return staleRuns;
  }

  /** All the run steps of the project's flow, stale or not. */
  public ExperimentRunStepVector getAllSteps() {
    ExperimentRunStepVector allSteps = new ExperimentRunStepVector();
    projecti.ProjStateHelper_getAllSteps(m_cPtr, allSteps.getCPtr());
    return allSteps;
  }

  /** What makes the project stale: its new, deleted and modified files. */
  public StaleDetails getStaleDetails() {
    return new StaleDetails(projecti.ProjStateHelper_getStaleDetails(m_cPtr));
  }

  public boolean isFailed() {
    return projecti.ProjStateHelper_isFailed(m_cPtr);
  }

  public boolean isDone() {
    return projecti.ProjStateHelper_isDone(m_cPtr);
  }

  public boolean isPartiallyDone() {
    return projecti.ProjStateHelper_isPartiallyDone(m_cPtr);
  }

  /** The project's run status as the engine reports it. */
  public int getStatus() {
    return projecti.ProjStateHelper_getStatus(m_cPtr);
  }

  public HIcon getStatusIcon() {
    // Order matters: a project that is both running and failed shows the running icon, and a
    // failed stale one shows the error icon.
    if(isRunning()) {
      return HIcon.RUN_RUNNING;
    }
    if(isFailed()) {
      return HIcon.ERROR;
    }
    if(isStale()) {
      return HIcon.RUN_STALE;
    }
    if(isDone()) {
      return HIcon.CHECKMARK_GREEN;
    }
    return HIcon.DUMMY;
  }

  @Override
  public int hashCode() {
    int result = statusText.hashCode();
    // Stale and failed are queried natively on each call, so the hash can change without
    // refreshStatusText.
    result = 31 * result + (Boolean.valueOf(isStale())).hashCode();
    result =  31 * result + (Boolean.valueOf(isFailed())).hashCode();
    return result;
  }

  public boolean matchesState(ProjectKey state) {
    // The key stores the status text in key, stale in isPrimary and failed in isHidden; a null key
    // never matches.
    if (state == null) return false;
    return getStatusText().equals(state.key) &&
           isStale() == state.isPrimary &&
           isFailed() == state.isHidden;
  }

  public ProjectKey captureState() {
    return new ProjectKey(getStatusText(), isStale(), isFailed());
  }
}
