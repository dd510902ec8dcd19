package ui;

import ui.cmd.ProjectCommands;
import ui.data.PAFloorplan;
import ui.data.common.NativeObject;
import ui.project.Design;
import ui.project.Project;
import ui.sdc.SdcCommands;

/**
 * This provides the PlanAhead-specific interface for accepting commands and
 * processing them.
 */

public class PACommandsProcessor extends CommandsProcessor
{
  /**
   * Direct execution of command strings is not supported by this processor.
   * @throws IllegalAccessException always
   */
  @Override
  public int executeCommand(final String[] commands) throws IllegalAccessException
  {
    // Commands must go through command groups instead; this always throws.
    throw new IllegalAccessException("Illegal call to executeCommand");
  }

  /**
   * Starts command group with PlanAhead-specific context:
   * sets the current design as context, or the project when the design
   * is empty, and then starts the general command group.
   */
  public void startCommandGroup(final Project currentProject, final Design currentDesign)
  {
    // currentDesign must not be null; a non-empty design takes precedence over the project as
    // context.
    if (! currentDesign.isEmpty()) {
      SdcCommands.setCurrentDesignContext(currentDesign);
    } else {
      ProjectCommands.setCurrentProject(currentProject);
    }
    super.startCommandGroup();
  }

  @Override
  public void startCommandGroup(final NativeObject nativeObject)
  {
    // The native object must be a PAFloorplan, otherwise this throws ClassCastException.
    final PAFloorplan floorplan = (PAFloorplan) nativeObject;
    startCommandGroup(floorplan.getProject(), floorplan.getDesign());
  }

  /**
   * This returns the command processor, creating one if necessary.
   * @return the command processor
   */
  public static CommandsProcessor sharedInstance()
  {
    if (ms_commandsProcessor == null) {
      // The instance is not assigned here, so the superclass constructor must set
      // ms_commandsProcessor, or null is returned.
      new PACommandsProcessor();
    }
    return ms_commandsProcessor;
  }
}
