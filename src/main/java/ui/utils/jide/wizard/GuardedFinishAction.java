/*
 * Finish action wrapper installed by setFinishAction. A click while checkBackgroundProgressBar
 * reports a long task is dropped with finishBlocked set false; otherwise finishBlocked becomes
 * true and the wrapped action runs.
 */
package ui.utils.jide.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GuardedFinishAction extends AbstractAction{
	 final AbstractAction action;
	 final TimingWizardDialog wizard;
	 
	 GuardedFinishAction(TimingWizardDialog wizard, AbstractAction action){
		this.wizard = wizard;
	    this.action = action;
	 }
	 
	 /**
	  * Name, keys and enabled state all come from the wrapped action, so a button bound to this
	  * wrapper shows and tracks that action.
	  */
	 public Object getValue(String key) {
	     return action.getValue(key);
	 }
	 
	 public boolean isEnabled() {
	     return action.isEnabled();
	 }
	     
	 public void setEnabled(boolean value) {
	     action.setEnabled(value); 
	 }
	     
	 public Object[] getKeys() {
	     return action.getKeys();
	 } 
	 
	 public void actionPerformed(ActionEvent ae) {
		if (wizard.checkBackgroundProgressBar()) {
			wizard.finishBlocked = false;
			return;
		}
		else {
			wizard.finishBlocked = true;
			action.actionPerformed(ae);
		}
	 }
}
