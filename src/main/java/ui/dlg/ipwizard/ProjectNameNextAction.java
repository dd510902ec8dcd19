/*
 * Next action for the project-name page. It moves to the preview page only after the location
 * panel accepts the input.
 */
package ui.dlg.ipwizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProjectNameNextAction extends AbstractAction {
    final ProjectNamePage owner;

    ProjectNameNextAction(final ProjectNamePage owner, final String label) {
        super(label);
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(final ActionEvent event) {
        // Rejected input leaves the wizard on this page.
        if (!owner.locationPanel.validateInput()) {
            return;
        }
        owner.wizardDialog.setCurrentPage(owner.wizard.previewPage);
    }
}
