/*
 * Adapts PathMenuBuilder's max delay actions for the CDC table: each finds the registered
 * SET_MAX_DELAY handler, opens its dialog and fills it with a two-value pair.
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

class PathPopupMenu extends PathMenuBuilder {
	final ClockToClockTablePanel panel;
	
	PathPopupMenu(ClockToClockTablePanel panel, Floorplan floorplan, ViewContext2 view, Collection objects) {
		super(floorplan, view, objects);
		this.panel = panel;
	}
	
	@Override
	protected void runMaxDelayStartEnd() {
		ActionCommand command = ConstraintsEditor.toCommand(SdcCommand.SET_MAX_DELAY);
		
		CommandHandler handler = wp.findCommand(command);
		if (handler != null && handler instanceof SetMaximumDelayAction) {
			((SetMaximumDelayAction)handler).showMaximumDelayDialog();
			String[] args = selectionArgs();
			if (args != null && args.length == 2) {
				((SetMaximumDelayAction)handler).applyValues(args[0], args[1]);
			}
		}
	}
	
	@Override
	protected void runMaxDelayClock() {
		ActionCommand command = ConstraintsEditor.toCommand(SdcCommand.SET_MAX_DELAY);
		
		CommandHandler handler = wp.findCommand(command);
		if (handler != null && handler instanceof SetMaximumDelayAction) {
			((SetMaximumDelayAction)handler).showMaximumDelayDialog();
			String[] args = clockArgs();
			if (args != null && args.length == 2) {
				((SetMaximumDelayAction)handler).applyValues(args[0], args[1]);
			}
		}
	}
}
