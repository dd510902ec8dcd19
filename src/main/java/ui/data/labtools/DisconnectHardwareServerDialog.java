/*
 * Message dialog reporting that errors occurred during a hardware-server disconnect. Its text is
 * an error preamble followed by " during " and the task name, with the closing html tag moved to
 * the very end. It has neither a cancel button nor a don't-show-again checkbox. It clears
 * LabTools.viewHolder on close when it is the registered dialog.
 */
package ui.data.labtools;

import java.awt.Component;

import ui.resource.RdiResource;
import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

class DisconnectHardwareServerDialog extends MessageDialog {
	public DisconnectHardwareServerDialog(Component parent,
			PlanAheadTab parentView, String program,
			MessageListener msl, String taskName) {		
		super(parent, "Disconnect Hardware Server", parentView, program, msl, RdiResource.HardwareManager_THERE_WERE_ERROR_MESSAGES); //$NON-NLS-1$
		String errorMessage = "There were error messages"; //$NON-NLS-1$
		
		updateCancelButton();
		// Removes every closing html tag so the task name lands inside the markup. For example,
		// "<html>Errors</html> during " becomes "<html>Errors during ", and for task Disconnect
		// the final text is "<html>Errors during Disconnect.</html>".
		m_errorStr = m_errorStr.replace("</html>", ""); //$NON-NLS-1$ //$NON-NLS-2$
		setMessage(m_errorStr + taskName + ".</html>");		
		
		// Don't show the 'don't show again' checkbox here
		hideCheckBox();
	}

	@Override
	public void closeDialog() {
		if (LabTools.viewHolder != null && LabTools.viewHolder.equals(this)) {
			LabTools.viewHolder = null;
		}	

		super.closeDialog();
	}
	
	@Override
	protected void initErrorString() {
    	// The trailing " during " is completed with the task name by the constructor.
    	m_errorStr = getErrorPreamble(true, false) + " during ";
	}
	
	@Override
	protected void updateCancelButton() {
		m_cancelButton.setVisible(false); // no cancel button in this dialog
	}
}
