/*
 * Cancel action installed by registerListeners: it records the Cancel button and the event, passes
 * m_strRunnable to HSTRUtils.processSTREvent, then calls onCancel.
 */
package ui.utils.jide.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.str.HSTRUtils;

class CancelAction extends AbstractAction {
	final TimingWizardDialog wizard;
	
	CancelAction(TimingWizardDialog wizard, String name){
		super(name);
		this.wizard = wizard;
	} 
	@Override
	public void actionPerformed(ActionEvent ae) {
		
		wizard.lastButton = wizard.getCancelButton();
		wizard.lastActionEvent = ae;
		HSTRUtils.processSTREvent(wizard.m_strRunnable, false);
		
   	    // Runs last, after the click has been recorded, because onCancel's default dismiss
   	    // disposes the dialog.
   	    wizard.onCancel();
	}
}
