/*
 * Runs the clock interaction report for its dialog and names the command and result kind. Before
 * the run it remembers which clock interaction report the floorplan view shows, and afterwards it
 * selects that report again.
 */
package ui.dlg.report2;

import ui.data.timing.ReportKind;
import ui.frmwork.ActionCommand;
import ui.views.clockinteraction.ClockInteractionView;

class ClockInteractionTask extends ReportOptionsBase
{
	private String selectedName;

	final ReportClockInteractionDialog m_owner;

	ClockInteractionTask(ReportClockInteractionDialog owner)
	{
		super(owner);
		m_owner = owner;
	}

	@Override
	protected void saveState()
	{
		final ClockInteractionView cv = dialog.view.getFloorplanWorkspace().getClockInteractionView();
		selectedName = (cv != null) ? cv.getReportName() : null;
	}

	@Override
	protected void restoreState()
	{
		// The name is cleared after use, so a later restore without a fresh save does nothing.
		if (selectedName != null) m_owner.view.getFloorplanWorkspace().selectClockInteractionView(selectedName);
		selectedName = null;
	}

	@Override
	protected ActionCommand getCommandType()
	{
		return ActionCommand.REPORT_CLOCK_INTERACTION;
	}

	@Override
	public ReportKind getResultType()
	{
		return ReportKind.CLOCK_INTERACTION_RESULTS;
	}
}
