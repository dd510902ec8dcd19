/*
 * Minimum-delay dialog: the shared delay dialog, with a MinDelayPanel as its editor.
 */
package ui.dlg.timing.constraint;

import ui.views.ViewContext2;

public class MinDelayDialog extends AbstractDelayDialog
{
	public MinDelayDialog(ViewContext2 view, PanelContext panelContext, boolean isNew)
	{
		super(view, panelContext, isNew);
	}

	@Override
	protected AbstractPanel createEditor()
	{
		return(new MinDelayPanel(this));
	}
}
