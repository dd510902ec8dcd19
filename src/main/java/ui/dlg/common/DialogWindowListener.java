/*
 * Sends a title-bar close through closeDialog. Once the window has closed, it logs a
 * dismiss-dialog robot command for the owner.
 */
package ui.dlg.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;

class DialogWindowListener extends WindowAdapter {
    final MultiPageDialogBase owner;

    DialogWindowListener(MultiPageDialogBase owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        super.windowClosing(e);
        
        owner.closeDialog();
    }

    @Override
    public void windowClosed(WindowEvent e) {
        HSTRUtils.processFocusOwner();
        String comment=HRobotUtils.generateDismissDialog(owner);
        
        StringBuilder command=HRobotUtils.construct(comment, null);
        // Logging is queued to a later event-queue turn, so it runs after the close handling now
        // in progress has finished.
        SwingUtilities.invokeLater(() -> {
            HSTRUtils.log(command);
        });
    }
}
