/*
 * Swing action that builds a SetLibraryAction for the active project tab and invokes it only when
 * that action reports itself enabled.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CoreContainerAction extends AbstractAction {
    final HierarchyView panel;
    CoreContainerAction(HierarchyView p) {
		panel = p;
	}
    @Override
    public void actionPerformed(ActionEvent e) {
        SetLibraryAction act = new SetLibraryAction(panel.projectTab.getActiveProjectTab());
        if (act.isEnabled())
            act.invokeAction();
    }
}
