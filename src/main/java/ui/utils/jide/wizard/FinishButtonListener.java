/*
 * Action listener on the Finish button. It disables the button while finishBlocked is true, which
 * GuardedFinishAction sets when it passes a finish on. Then it records the click and passes
 * m_strRunnable to HSTRUtils.processSTREvent.
 */
package ui.utils.jide.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import ui.frmwork.str.HSTRUtils;

class FinishButtonListener implements ActionListener{
	final TimingWizardDialog wizard;
	final AbstractButton button;
	FinishButtonListener(TimingWizardDialog wizard, AbstractButton button){
		this.wizard = wizard;
		this.button = button;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
	    if (wizard.finishBlocked)
		  button.setEnabled(false);
	    
	    wizard.lastButton = button;
	    wizard.lastActionEvent=e;
	    HSTRUtils.processSTREvent(wizard.m_strRunnable, false);
	}
}
