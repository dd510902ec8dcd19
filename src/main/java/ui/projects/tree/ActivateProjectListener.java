/*
 * Menu action that makes the given project node's project active by handing it to the panel
 * reached through the owning mouse listener.
 */
package ui.projects.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActivateProjectListener implements ActionListener {
	final ProjectNode project;
	final ProjectsMouseListener listener;
	
	ActivateProjectListener(ProjectsMouseListener listener, ProjectNode project) {
		this.listener = listener;
		this.project = project;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		listener.panel.activateProject(project);
	}
}
