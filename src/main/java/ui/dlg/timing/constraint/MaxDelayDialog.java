package ui.dlg.timing.constraint;

import ui.views.ViewContext2;

/**
 * Dialog for set_max_delay; all the layout comes from AbstractDelayDialog.
 */
public class MaxDelayDialog extends AbstractDelayDialog
{
	public MaxDelayDialog(
		ViewContext2 view, PanelContext panelContext, boolean isNew)
	{
		super(view, panelContext, isNew);
	}

	@Override
	protected AbstractPanel createEditor()
	{
		return(new MaxDelayPanel(this));
	}

	/** Fills the from and to points of the editor, as AbstractClockDialog.setValues does. */
	public void setEndpoints(String from, String to)
	{
		((ConstraintDialogBase) editor).showMessage(from, to);
	}
}
