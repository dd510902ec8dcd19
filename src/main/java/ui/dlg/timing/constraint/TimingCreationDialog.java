/*
 * Edit dialog whose editor is a DataCheckCreationPanel. It supplies the data-check info text and
 * its resource key, and puts initial focus on the editor's value spinner text field.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.data.timing.sdc.PathType;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;

/**
 * Dialog hosting the data check creation panel.
 * 
 */
public class TimingCreationDialog extends AbstractEditPanel
{	
	/**
	 * Package-wide defaults: applies-to SETUP_HOLD and value 0.
	 */
	static PathType defaultAppliesTo = PathType.SETUP_HOLD;

	static float defaultValue = 0f;
	
	static int counter = 0;

	public TimingCreationDialog(ViewContext2 context, PanelContext container, boolean printOption)
    {
	    super(context, container, printOption);
    }

	@Override
	protected String getInfoText()
    {
		return "Specifies a data-to-data check to be performed between the from object (related pin) and the to object (constrained pin) using the specified setup or hold value. Setup and hold checks of the constrained pin are done taking the related pin as reference." ;
    }

	@Override
	protected HResource getInfoResource()
	{
		return ResourceStrings.DataCheckCreationPanel_SPECIFIES_DATA_TO_DATA_CHECK_TOBE;
	}
	
	@Override
	protected AbstractPanel createEditor()
	{
		return new DataCheckCreationPanel(this);
	}
	

	@Override
	protected JComponent getDefaultFocusComponent()
	{
		// The cast relies on createEditor having built a DataCheckCreationPanel as the editor.
		return ((DataCheckCreationPanel)editor).valueSpinner.getTextField();
	}
}
