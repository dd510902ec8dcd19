/*
 * Report task for the datasheet dialog that supplies the datasheet command and marks its output as
 * datasheet results.
 */
package ui.dlg.report2;

import ui.data.timing.ReportKind;
import ui.frmwork.ActionCommand;

class DatasheetTask extends ReportOptionsBase
{
	final ReportDatasheetDialog m_owner;

	DatasheetTask(ReportDatasheetDialog owner)
	{
		super(owner);
		m_owner = owner;
	}

	@Override
	protected ActionCommand getCommandType() {return ActionCommand.REPORT_DATASHEET;}

	@Override
	public ReportKind getResultType() {return ReportKind.DATA_SHEET_RESULTS;}
}
