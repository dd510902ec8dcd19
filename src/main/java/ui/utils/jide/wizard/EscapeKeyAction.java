/*
 * Escape key action: each call runs the wizard's onEscape hook, which does nothing unless a
 * subclass overrides it.
 */
package ui.utils.jide.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EscapeKeyAction extends AbstractAction {
	final  TimingWizardDialog wizard;
	
	EscapeKeyAction(TimingWizardDialog wizard){
		this.wizard = wizard;
	};

	@Override
	public void actionPerformed(ActionEvent e) {
		wizard.onEscape();
		if (!wizard.isAutoProcessEscapeEvent())
			return;
   }
}
