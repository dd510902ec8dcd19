/*
 * Cell editor for the clock-groups column. It opens a SpecifyClockGroupsDialog on the table's view
 * and reports the clock-group converter context to its base class.
 */
package ui.views.clockgroups;

import com.jidesoft.converter.ConverterContext;

import java.awt.Component;

import ui.frmwork.resource.HResource;
import ui.views.timing.constraints2.ConstraintTablePanel;
import ui.views.timing.table.editor.ThroughPointDialog;
import ui.views.timing.table.editor.ThroughPointEditor;

public class ClockGroupsEditor extends ThroughPointEditor
{
	public ClockGroupsEditor(Component aParent,
		ConstraintTablePanel aTable, HResource aResource)
	{
		super(aParent, aTable, aResource, true);
	}

	@Override
	protected ConverterContext getConverterContext()
	{
		return ClockGroupTarget.CONVERTER_CONTEXT;
	}

	@Override
	protected ThroughPointDialog createDialog()
	{
		return new SpecifyClockGroupsDialog(table.getView());
	}
}
