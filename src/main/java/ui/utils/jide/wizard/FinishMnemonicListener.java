/*
 * Change listener on the Finish button: on every state change it sets the F mnemonic if the
 * mnemonic is 0, meaning none, so a mnemonic set elsewhere is kept.
 */
package ui.utils.jide.wizard;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FinishMnemonicListener implements ChangeListener{
	final TimingWizardDialog wizard;
	final AbstractButton button;
	FinishMnemonicListener(TimingWizardDialog wizard, AbstractButton button){
		this.wizard = wizard;
		this.button = button;
	}
	@Override
	public void stateChanged(ChangeEvent e) {
	    if (button.getMnemonic() == 0 ) {
		   button.setMnemonic('F');
		   }
	}
}
