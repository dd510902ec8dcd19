/*
 * Table view for clock-group constraints. It formats and parses the groups column with
 * ClockGroupConverter under ClockGroupTarget's converter context. That column is edited through a
 * ClockGroupsEditor opened on the view's top-level frame, with no resource given.
 */
package ui.views.clockgroups;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;

import ui.frmwork.resource.HResource;
import ui.views.timing.table.editor.FromThruToTable;
import ui.views.timing.table.editor.ThroughPointEditor;
import ui.views.timing.table.editor.ThroughPointTable;

public class ClockGroupsTable extends ThroughPointTable
{
	public ClockGroupsTable(FromThruToTable aTablePanel, HResource aCaption)
	{
		super(aTablePanel, aCaption);
	}

	@Override
	protected ObjectConverter createConverter()
	{
		return new ClockGroupConverter();
	}

	@Override
	protected ConverterContext getThroughConverterContext()
	{
		return ClockGroupTarget.CONVERTER_CONTEXT;
	}

	@Override
	protected ThroughPointEditor createThroughDialog()
	{
		return new ClockGroupsEditor(table.getView().getTopLevelFrame(),
			table, null);
	}
}
