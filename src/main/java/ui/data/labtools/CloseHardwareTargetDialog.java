/*
 * Message dialog shown after a hardware target is closed. It hides its cancel button and shows a
 * fixed shutdown heading. When it closes, it clears the shared LabTools.viewHolder slot, but only
 * if that slot still holds this dialog.
 */
package ui.data.labtools;

import java.awt.Component;

import ui.resource.RdiResource;
import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

class CloseHardwareTargetDialog extends MessageDialog {
	public CloseHardwareTargetDialog(Component parent,
			PlanAheadTab parentView, String program,
			MessageListener msl, String taskName) {		
		super(parent, "Close Hardware Target", parentView, program, msl, RdiResource.HardwareManager_HARDWARE_TARGET_HAS_BEEN_CLOSED); //$NON-NLS-1$
		String closedMessage = "Hardware target has been closed"; //$NON-NLS-1$
		
		// Hides the cancel button through the override below, before the heading is set.
		updateCancelButton();
		m_errorStr = "Hardware Target Shutdown"; //$NON-NLS-1$
		setMessage(m_errorStr);		
	}

	@Override
	public void closeDialog() {
		// Clears the slot only when it still points at this dialog, so closing an older dialog
		// that was already replaced does not drop the reference to the newer one.
		if (LabTools.viewHolder != null && LabTools.viewHolder.equals(this)) {
			LabTools.viewHolder = null;
		}	

		super.closeDialog();
	}
	
	@Override
	protected void initErrorString() {
    	// Starts with empty error text; the constructor then replaces it with its own shutdown
    	// heading.
    	m_errorStr = ""; //$NON-NLS-1$
	}
	
	@Override
	protected void updateCancelButton() {
		m_cancelButton.setVisible(false); // no cancel button in this dialog
	}
}
