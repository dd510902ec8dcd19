/*
 * Global key post-processor for the main window. Control+Tab on key press, with or without Shift,
 * goes to the frame's cycleTabs, and that result is returned. Control+Z is recorded as a robot
 * command in the log. Every other key event returns true.
 */
package ui;

import java.awt.KeyEventPostProcessor;
import java.awt.event.KeyEvent;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

/**
 * Key event post processor for global key processing.
 */
class ControlKeyPostProcessor implements KeyEventPostProcessor {

    /** Main window frame. */
    final MainWindowFrame frame;

    ControlKeyPostProcessor(final MainWindowFrame frame) {
        this.frame = frame;
        }

    public boolean postProcessKeyEvent(final KeyEvent keyEvent) {
        if (keyEvent.getID() == KeyEvent.KEY_PRESSED && keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
            // This is true whenever Control is held, and Shift does not change the result, so
            // Ctrl+Shift+Tab takes the same path as Ctrl+Tab.
            boolean controlKeyDown = keyEvent.isControlDown() || (keyEvent.isControlDown() && keyEvent.isShiftDown());
            if (controlKeyDown) {
                return frame.cycleTabs(keyEvent);
                }
            }
        else if (SwingUtils.isControlDown(keyEvent) && keyEvent.getKeyCode() == KeyEvent.VK_Z) { // Typing ^Z in main window
            // Record the undo keystroke in the robot log
            HSTRUtils.processFocusOwner();

            // VK_Z equals the character code of 'Z', so the cast yields 'Z' and the lowercase
            // conversion passes 'z' to the robot command.
            char key = (char) keyEvent.getKeyCode();
            String command = HRobotUtils.generateTypeControlKeyCommand(null, Character.toLowerCase(key));
            // The command is logged only when generation returned a valid string; otherwise the
            // keystroke goes unrecorded.
            if (Strings.isValid(command)) {
                HSTRUtils.log(HRobotUtils.construct(command, null));
                }
            }

        return true;
        }

}
