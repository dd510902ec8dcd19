/*
 * Default finish action: it closes the wizard only when closeCurrentPage returns true, so a page
 * that refuses to close keeps the wizard open.
 */
package ui.utils.jide.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FinishAction extends AbstractAction {
	final TimingWizardDialog wizard;
	
	FinishAction(TimingWizardDialog wizard, String name){
		super(name);
		this.wizard = wizard;
	} 
	@Override
	public void actionPerformed(ActionEvent ae) {

		if (wizard.closeCurrentPage()) {
			wizard.close();
		}
	}
}
