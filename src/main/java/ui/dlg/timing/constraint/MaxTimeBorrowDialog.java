/*
 * Dialog for a set_max_time_borrow constraint. It supplies a fixed info text and resource key, and
 * creates a MaxTimeBorrowPanel as its editor.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;

public class MaxTimeBorrowDialog extends AbstractEditPanel
{
	static float defaultDelay = 0.0f;

	/**
	 * Passes only the view to the base, with no panel context or new flag.
	 */
	public MaxTimeBorrowDialog(ViewContext2 view)
	{
		super(view);
	}

	public MaxTimeBorrowDialog(ViewContext2 view, PanelContext panelContext, boolean isNew)
	{
		super(view, panelContext, isNew);
	}

	@Override
	protected String getInfoText()
	{
		return("Specify delay for objects.");
	}

	@Override
	protected HResource getInfoResource()
	{
		String text = "Specify delay for objects.";
		return(PaResourceKeys.MaxTimeBorrowCreationalPanel_SPECIFY_DELAY_FOR_OBJECTS);
	}

	@Override
	protected AbstractPanel createEditor()
	{
		return(new MaxTimeBorrowPanel(this));
	}

	@Override
	protected JComponent getDefaultFocusComponent()
	{
		// Returns null rather than one of the editor's fields.
		return(null);
	}
}
