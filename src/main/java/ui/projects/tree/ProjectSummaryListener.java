/*
 * Menu action that opens the project summary through the reloadSolution method of the panel the
 * owning mouse listener refers to.
 */
package ui.projects.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectSummaryListener implements ActionListener {
	final ProjectsMouseListener listener;
	
	ProjectSummaryListener(ProjectsMouseListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		listener.panel.reloadSolution();
	}
}
