/*
 * Listens to the find dialog's window. Closing the window runs the dialog's closing hook and then
 * clicks its close button. Once the window has closed, a dismiss-dialog command is built and
 * logged later on the event queue.
 */
package ui.views.editor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;

class FindDialogWindowListener extends WindowAdapter {

    final FindInFilesDialog outer;

    FindDialogWindowListener(FindInFilesDialog anOuter) {
        outer = anOuter;
    }

    public void windowClosing(WindowEvent e) {
        outer.onWindowClosing();
        // doClick sends the title-bar close through the same handling as the close button.
        outer.m_closeButton.doClick();
    }

    public void windowClosed(WindowEvent event) {
        HSTRUtils.processFocusOwner();
        final StringBuilder cmd = HRobotUtils.construct(HRobotUtils.generateDismissDialog(outer), null);
        SwingUtilities.invokeLater(() -> HSTRUtils.log(cmd));
    }

}
