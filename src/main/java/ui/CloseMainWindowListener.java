package ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;

/**
 * Listener that logs a robot command when the main window is closing.
 */
class CloseMainWindowListener extends WindowAdapter {

    final MainWindowFrame frame;

    CloseMainWindowListener(final MainWindowFrame frame) {
        this.frame = frame;
        }

    /**
     * The focus owner is processed before the close command is logged, so the robot log keeps its
     * order.
     */
    @Override
    public void windowClosing(final WindowEvent event) {
        HSTRUtils.processFocusOwner();
        HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateCloseMainWindowCommand(frame.m_frame), null));
        }

}
