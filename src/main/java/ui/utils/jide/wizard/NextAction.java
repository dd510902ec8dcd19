/*
 * Next action set by installNextAction: it moves to getNextPage with the flag false, and does
 * nothing when getNextPage returns null.
 */
package ui.utils.jide.wizard;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextAction extends AbstractAction{
	
	final TimingWizardDialog wizard;
	
	NextAction(TimingWizardDialog wizard, String name){
		super(name);
		this.wizard = wizard;
	} 
	@Override
	public void actionPerformed(ActionEvent ae) {
		AbstractDialogPage nextPage = wizard.getNextPage();
		if (nextPage != null) {
			wizard.setCurrentPage(nextPage, false);
		}
	}

}
