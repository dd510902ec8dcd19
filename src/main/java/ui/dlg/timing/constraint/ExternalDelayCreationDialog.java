/*
 * Edit dialog for external delay constraints. It supplies the info text and its resource, creates
 * an ExternalDelayPanel as the editor, and gives initial focus to that panel's delay spinner text
 * field. The static fields are mutable and shared by every instance: a 0.0 delay, both flags false
 * and MinMaxMode.MIN.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.data.timing.sdc.MinMaxMode;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.views.ViewContext2;

public class ExternalDelayCreationDialog extends AbstractEditPanel {

	static float defaultDelay = 0.0f;
	static boolean enabledFlag = false;
	static MinMaxMode defaultType = MinMaxMode.MIN;
	static boolean reverseFlag = false;


	public ExternalDelayCreationDialog(ViewContext2 p_view, PanelContext p_context, boolean p_rename)
	{
		super (p_view, p_context, p_rename);
	}

	@Override
	protected String getInfoText()
	{
		return "Set the external (feedback) delay between an output and input port.";
	}
	@Override
	protected HResource getInfoResource ()
	{
		return (PAResourceEtoH.ExternalDelayCreationPanel_SET_EXTERNAL);
	}

	@Override
	protected AbstractPanel createEditor()
	{
		return (new ExternalDelayPanel (this));
	}

	/**
	 * The cast relies on editor having been created by createEditor above.
	 */
	@Override
	protected JComponent getDefaultFocusComponent ()
	{
		return (((ExternalDelayPanel) editor).delaySpinner.getTextField ());
	}
}
