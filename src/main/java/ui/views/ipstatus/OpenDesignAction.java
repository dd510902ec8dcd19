/*
 * Action that opens the given design through ProjectSettingsAction, using the owning view's tab.
 */
package ui.views.ipstatus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.views.dragdrop.ProjectSettingsAction;

class OpenDesignAction extends AbstractAction {
    OpenDesignAction(IpStatusTablePanel o, String name, Selectable design1) {
        super(name);
        owner = o;
        design = design1;
    }
    public void actionPerformed(ActionEvent e) {
        // The design must be a SourceFile or the cast throws, and the owner's view must be set.
        ProjectSettingsAction.openDesign(owner.view.getPlanAheadTab(), (SourceFile) design);
    }
    final Selectable design;
    final IpStatusTablePanel owner;
}
