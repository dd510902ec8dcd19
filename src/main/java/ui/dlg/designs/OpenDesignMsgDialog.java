/*
 * Message dialog titled Critical Messages that reports the errors and warnings raised while a
 * design opens. Both constructors hide the cancel button, and the second one also replaces the
 * message with the caller's text. The error string is the preamble from getErrorPreamble followed
 * by "while opening this design".
 */
package ui.dlg.designs;

import java.awt.Component;

import ui.resource.PAResourceKey2;
import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

@SuppressWarnings("serial")
public class OpenDesignMsgDialog extends MessageDialog
{
	public OpenDesignMsgDialog(final Component parent, final PlanAheadTab projectView, final String msgProjectTime,
			final MessageListener msgListener)
	{
		super(parent, "Critical Messages", projectView, msgProjectTime, msgListener,
				PAResourceKey2.OpenDesignMsgDialog_THERE_WERE_ERROR_AND_WARNING_MESSAGES);

		final String infoFormat = "There were error and warning messages while opening this design";
		updateCancelButton();
	}

	public OpenDesignMsgDialog(final Component parent, final PlanAheadTab projectView, final String msgProjectTime,
			final MessageListener msgListener, final String infoText)
	{
		super(parent, "Critical Messages", projectView, msgProjectTime, msgListener,
				PAResourceKey2.OpenDesignMsgDialog_THERE_WERE_ERROR_AND_WARNING_MESSAGES);
		updateCancelButton();
		// The caller's text replaces whatever message the superclass constructor set.
		setMessage(infoText);
	}

	@Override
	protected void initErrorString()
	{
		m_errorStr = getErrorPreamble(true, false) + " while opening this design.";
	}
	
	@Override
	protected void updateCancelButton() {
		// Hiding the button, rather than disabling it, leaves close as the only way out of the
		// dialog.
		m_cancelButton.setVisible(false);
	}

}
