/*
 * Abstract constraint task base that keeps the floorplan and maps the error queries onto a
 * subclass's failed command list.
 */
package ui.views.validation;

import java.util.ArrayList;

import ui.data.PAFloorplan;

/**
 * Base of the tasks that apply or restore XDC constraints on a floorplan. A subclass reports the
 * constraints that failed; they are this task's failed commands and its errors.
 */
public abstract class AbstractReportDialog extends ConstraintTaskBase
{
  /** The floorplan the constraints are applied to. */
  protected PAFloorplan floorplan;

  public AbstractReportDialog(PAFloorplan floorplan, boolean trackMessages)
  {
    super(floorplan, trackMessages);
    this.floorplan = floorplan;
  }

  /**
   * @return the constraints that failed, or null when none failed
   */
  public abstract ArrayList getFailedCommandList();

  /**
   * @return true when a constraint failed
   */
  public abstract boolean hasFailedCommand();

  public ArrayList getFailedCommands()
  {
    // A plain pass-through, so it returns null whenever getFailedCommandList does.
    return getFailedCommandList();
  }

  public boolean hasErrorsOrWarnings()
  {
    // Only failed commands count; no separate warning state is checked here.
    return hasFailedCommand();
  }
}
