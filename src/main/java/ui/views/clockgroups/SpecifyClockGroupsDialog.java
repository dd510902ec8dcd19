/*
 * Dialog titled "Specify Clock Groups" whose points panel is a ClockGroupsPanel. That panel is
 * built on the parent window with no document or combo listeners.
 */
package ui.views.clockgroups;

import ui.views.ViewContext2;
import ui.views.target.layout.ThroughTargetPanel;
import ui.views.timing.table.editor.ThroughPointDialog;

public class SpecifyClockGroupsDialog extends ThroughPointDialog
{
	public SpecifyClockGroupsDialog(ViewContext2 aContext)
	{
		super(aContext, "Specify Clock Groups", true);
	}

	@Override
	protected ThroughTargetPanel createPointsPanel()
	{
		return new ClockGroupsPanel(parentWindow, null, null);
	}
}
