/*
 * Action listener on the Back button: it runs the onBackClicked hook, then records this button and
 * its event in the wizard and passes m_strRunnable to HSTRUtils.processSTREvent with false.
 */
package ui.utils.jide.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import ui.frmwork.str.HSTRUtils;

class BackButtonListener implements ActionListener{
	final TimingWizardDialog wizard;
	final AbstractButton button;
	BackButtonListener(TimingWizardDialog wizard, AbstractButton button){
		this.wizard = wizard;
		this.button =button;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
	   wizard.onBackClicked();
	   wizard.lastButton = button;
	   wizard.lastActionEvent = e;
	   HSTRUtils.processSTREvent(wizard.m_strRunnable, false);
	}
}
