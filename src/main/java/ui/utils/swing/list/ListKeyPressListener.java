/*
 * Records list keyboard actions for the STR calls, handling only Enter, Escape, Up and Down
 * presses. After the list's stored events are cleared and the focus-owner event is fired, Enter
 * and Escape become apply commands that are logged at once. Up and Down are deferred with
 * invokeLater so the selection has already moved when the key event is exposed on the list and
 * processSTREvent runs.
 */
package ui.utils.swing.list;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

class ListKeyPressListener extends KeyAdapter {
    final Runnable r;
    final FilterableResourceList list;

    ListKeyPressListener(FilterableResourceList list, final Runnable r) {
        this.list = list;
        this.r = r;
    }


    @Override
    public void keyPressed(final KeyEvent keyEvent) {
        //for list, only take enter/escape/up/down key hits
        if (!SwingUtils.isEnterKeyEvent(keyEvent) && !SwingUtils.isEscapeKeyEvent(keyEvent) && !SwingUtils.isUpOrDownKeyEvent(keyEvent))
            return;

        // Clearing both fields first keeps an earlier mouse or key event from being attributed to
        // this press.
        list.m_lastStrMouseEvent = null;
        list.m_lastStrKeyEvent = null;

        //fire focus event first
        HSTRUtils.processFocusOwner();

        String commandLine = null;
        if (SwingUtils.isEnterKeyEvent(keyEvent)) {
            commandLine = HRobotUtils.generateApplyEnterCommand(list, true);
        }
        else if (SwingUtils.isEscapeKeyEvent(keyEvent)) {
            commandLine = HRobotUtils.generateApplyEscapeCommand(list, true);
        }
        else { //up/down key strokes
            //keystrokes selects a new row, so that's what we record.
            SwingUtilities.invokeLater(() -> {
                list.m_lastStrMouseEvent = null;
                // The key event is visible only while processSTREvent runs, so getRobotCommand
                // sees it for this call alone.
                list.m_lastStrKeyEvent = keyEvent;
                HSTRUtils.processSTREvent(r, false);
                list.m_lastStrKeyEvent = null;
            });
        }
        // Up and Down leave commandLine null, so nothing is logged for them here.
        if (Strings.isValid(commandLine)) {
            HSTRUtils.log(HRobotUtils.construct(commandLine, null));
        }
    }
}
