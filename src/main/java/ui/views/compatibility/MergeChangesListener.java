/*
 * Handles one "Merge changes" link on the review panel. It makes the packager tab's project
 * current, then merges project changes into the stored component for the stored step's wizard
 * enum.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.ProjectCommands;
import ui.views.packager.PackagerStep;

class MergeChangesListener implements ActionListener {
	
	final IPComponentDefinition ip;
	final PackagerStep section;
	final PackagerReviewPanel panel;

	
	MergeChangesListener(PackagerReviewPanel panel, IPComponentDefinition component, PackagerStep section) {
		this.panel = panel;
		this.ip = component;
		this.section = section;
	}
	
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
    	// This runs first so that the merge, which takes no project argument, acts on the packager
    	// tab's project.
    	ui.cmd.ProjectCommands.setCurrentProject(panel.context.getPackagerTab().getProject());
        ProjectCommands.mergeProjectChanges(ip, section.getWizardEnum());
    }
}
