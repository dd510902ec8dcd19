/*
 * Action listener on the Next button: it runs the onNextClicked hook, records the button and event
 * for getRobotCommand and EnterKeyAction's 200 ms check, then passes m_strRunnable to
 * HSTRUtils.processSTREvent.
 */
package ui.utils.jide.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import ui.frmwork.str.HSTRUtils;

class NextButtonListener implements ActionListener{
	final TimingWizardDialog wizard;
	final AbstractButton button;
	NextButtonListener(TimingWizardDialog wizard, AbstractButton button){
		this.wizard = wizard;
		this.button = button;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
       wizard.onNextClicked();
       wizard.lastButton= button;
	   wizard.lastActionEvent  = e;
       HSTRUtils.processSTREvent(wizard.m_strRunnable, false);
       
	}
}
