package ui.utils.swing.textfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

/**
 * Records STR edits. Non-Enter keys mark the field as modified, and Enter sends either the pending
 * change or an apply-Enter command.
 */
class FormattedKeyAdapter extends KeyAdapter {

    final FormattedField owner;

    FormattedKeyAdapter(FormattedField owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (SwingUtils.isEnterKeyEvent(e)) {
            // Signal value modification if there is.
            if (owner.m_isStrModified) {
                // Mark last key event as enter.
                owner.m_lastStrKeyEvent = e;
                owner.processSTRModified();
            }
            // If value is not modified: log only the apply-enter command.
            else {
                String command = HRobotUtils.generateApplyEnterCommand(owner, true);
                if (Strings.isValid(command)) {
                    HSTRUtils.log(HRobotUtils.construct(command, null));
                }
            }
        } else {
            // Signal value modification.
            owner.m_isStrModified = true;
        }

        // Cleared after every key press, so the Enter flag only holds while the runnable runs.
        owner.m_lastStrKeyEvent = null;
    }
}
