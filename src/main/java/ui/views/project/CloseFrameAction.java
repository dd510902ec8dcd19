/*
 * Closes a floating view frame from its own frame controls. It records the close as a robot
 * command, runs the frame's floating action, and closes the view in the workspace. A view that
 * survives the close is opened again in an undocked window at its saved floating bounds.
 */
package ui.views.project;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.views.BaseView;
import ui.views.DockableViewFrame;

class CloseFrameAction extends AbstractAction {
    final DockableViewFrame floatingAction;
    final BaseView view;
    final Workspace2 docking;

    CloseFrameAction(Workspace2 docking, String label, DockableViewFrame floatingAction, BaseView view) {
        super(label);
        this.docking = docking;
        this.floatingAction = floatingAction;
        this.view = view;
        // Both tooltips use the same close description from the workspace resource.
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.BaseWorkspace_CLOSE));
        putValue(Action.SHORT_DESCRIPTION, HResourceUtils.getDescription(RdiResource.BaseWorkspace_CLOSE));
    }

    public void actionPerformed(ActionEvent e) {
        HSTRUtils.processFocusOwner();
        final String closeCmd = HRobotUtils.generateCloseFrameCommand(floatingAction);
        if (Strings.isValid(closeCmd)) {
            // Logging is posted to the event queue, so it runs after this handler has finished
            // closing the frame.
            SwingUtilities.invokeLater(() -> HSTRUtils.log(HRobotUtils.construct(closeCmd, true)));
        }
        floatingAction.getFloatingAction().actionPerformed(null);
        docking.closeView(view);
        // A view that is still alive after closeView is not dropped but shown floating again at
        // the rectangle it saved earlier.
        if (!view.isDead()) {
            docking.createUndockedWindow(view, view.getSavedFloatingWindowRect());
        }
    }
}
