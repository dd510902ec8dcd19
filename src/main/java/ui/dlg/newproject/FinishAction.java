/*
 * Swing action that, when fired, hands the wizard's Finish step to the summary page's
 * performFinish.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FinishAction extends AbstractAction {

	final ProjectCreationTasks summary;

	FinishAction(ProjectCreationTasks summary, String name) {
		super(name);
		this.summary = summary;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		summary.performFinish();
	}
 
}
