/*
 * When the project combo changes, looks up the selected project by name and makes it active. A
 * null selection is ignored.
 */
package ui.flow.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.PlanAhead;
import ui.project.Project;

class ProjectSelectionListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {

		String name = FedCommands.projectCombo.getSelectedValue();
		if (name != null) {
			Project p = PlanAhead.sharedInstance().findProject(name);
			PlanAhead.sharedInstance().makeActive(p);
		}
	}
}
