/*
 * Dialog for a set_max_fanout constraint. It supplies the info text and its resource key, creates
 * a MaxFanoutPanel as the editor, and sends initial focus to that panel's fanout spinner text
 * field.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;

public class MaxFanoutDialog extends AbstractEditPanel
{
	static float defaultFanout = 0.0f;

	public MaxFanoutDialog(ViewContext2 view, PanelContext panelContext, boolean isNew)
	{
		super(view, panelContext, isNew);
	}

	@Override
	protected String getInfoText()
	{
		return("This command specifies the maximum fanout allowed for the port or ports "
			+ "specified in the <ports> argument. Altering the fanout allowed affects "
			+ "both placement and routing as well as timing closure.");
	}

	@Override
	protected HResource getInfoResource()
	{
		return(PaResourceKeys.MaxFanoutCreationPanel_THIS_COMMAND_SPECIFIES_MAXIMUM_FANOUT);
	}

	@Override
	protected AbstractPanel createEditor()
	{
		return(new MaxFanoutPanel(this));
	}

	@Override
	protected JComponent getDefaultFocusComponent()
	{
		// The cast assumes editor is the MaxFanoutPanel from createEditor; any other editor type
		// would throw ClassCastException.
		return(((MaxFanoutPanel)editor).fanoutSpinner.getTextField());
	}
}
