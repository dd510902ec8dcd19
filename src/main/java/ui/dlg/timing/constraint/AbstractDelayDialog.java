/*
 * Shared base for the minimum and maximum delay dialogs. It picks the info text from the
 * constraint type and sends initial focus to the delay spinner's text field in the editor.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;

public abstract class AbstractDelayDialog extends AbstractEditPanel
{
	static float defaultDelay = 0.0f;
	static boolean enabled = false;
	static boolean active = false;
	static int counter = 0;
	static boolean visible = false;

	public AbstractDelayDialog(ViewContext2 view, PanelContext panelContext, boolean isNew)
	{
		super(view, panelContext, isNew);
	}

	@Override
	protected String getInfoText()
	{
		// A constraint type of SET_MIN_DELAY gives "Specify minimum delay for timing paths."; any
		// other type, including SET_MAX_DELAY, gives "maximum".
		return("Specify " 
			+ (getConstraintType() == SdcCommand.SET_MIN_DELAY? "minimum":"maximum")
			+ " delay for timing paths.");
	}

	@Override
	protected HResource getInfoResource()
	{
		String text = "Specify delay for timing paths.";
		// One resource key serves both minimum and maximum, unlike getInfoText, which names the
		// kind.
		return(PaResourceKeys.MinMaxDelayCreationPanel_SPECIFY_DELAY_FOR_TIMING_PATHS);
	}

	@Override
	protected JPanel createEditorPanel()
	{
		return(editor);
	}

	@Override
	protected JComponent getDefaultFocusComponent()
	{
		// Assumes every subclass builds an AbstractMinMaxDelayPanel.
		return(((AbstractMinMaxDelayPanel)editor).delaySpinner.getTextField());
	}
}
