/*
 * Specializes the shared path menu builder so its two set-max-delay entries drive the constraint
 * editor's max-delay action. Each entry looks up the handler registered in the view context for
 * the SET_MAX_DELAY command and does nothing if it is missing or of another type. Otherwise it
 * shows the dialog first and then passes a pair of names to the action, taken either from the
 * selected paths or from their clocks.
 */
package ui.views.cdc.report;

import java.util.Collection;

import ui.actions.PathMenuBuilder;
import ui.data.Floorplan;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.ViewContext2;
import ui.views.timing.constraints.SetMaximumDelayAction;
import ui.views.xdc.ConstraintsEditor;

class PathPopupHelper extends PathMenuBuilder
{
  
  final PathTreeTable owner;

  PathPopupHelper(PathTreeTable owner, Floorplan floorplan, ViewContext2 wp, Collection selectedPaths)
  {
    super(floorplan, wp, selectedPaths);
    this.owner = owner;
  }

  @Override
  protected void runMaxDelayStartEnd()
  {
    ActionCommand command = ConstraintsEditor.toCommand(SdcCommand.SET_MAX_DELAY);
    CommandHandler handler = wp.findCommand(command);

    if (handler == null || handler instanceof SetMaximumDelayAction == false)
    {
      return;
    }

    ((SetMaximumDelayAction)handler).showMaximumDelayDialog();
    final String[] names = selectionArgs();
    // Values are applied only when exactly two names come back; any other result leaves the dialog
    // as shown.
    if (names != null && names.length == 2)
    {
      ((SetMaximumDelayAction)handler).applyValues(names[0], names[1]);
    }
  }

  @Override
  protected void runMaxDelayClock()
  {
    ActionCommand command = ConstraintsEditor.toCommand(SdcCommand.SET_MAX_DELAY);
    CommandHandler handler = wp.findCommand(command);

    if (handler == null || handler instanceof SetMaximumDelayAction == false)
    {
      return;
    }

    ((SetMaximumDelayAction)handler).showMaximumDelayDialog();
    final String[] names = clockArgs();
    if (names != null && names.length == 2)
    {
      ((SetMaximumDelayAction)handler).applyValues(names[0], names[1]);
    }
  }

}
