/*
 * A key listener for recording tree actions. Enter and Escape are logged at once as apply
 * commands. Up and Down are recorded as the tree's last key event later on the event thread, and
 * processSTREvent is run for them. Every other key only clears the tree's recorded state.
 */
package ui.utils.swing.tree;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

/* package */ class TreeKeyListener extends KeyAdapter {

    final Runnable runnable;
    final FilterableTree tree;

    /* package */ TreeKeyListener(FilterableTree filterableTree, Runnable runnable) {
        tree = filterableTree;
        this.runnable = runnable;
    }

    @Override
    public void keyPressed(final KeyEvent ev) {
        // Any other key clears the recorded state and stops here.
        if (SwingUtils.isEnterKeyEvent(ev) || SwingUtils.isEscapeKeyEvent(ev) || SwingUtils.isUpOrDownKeyEvent(ev)) {
            // handled below
        } else {
            tree.clearLastEvent();
            return;
        }
        tree.clearLastEvent();
        HSTRUtils.processFocusOwner();
        String cmd = null;
        if (SwingUtils.isEnterKeyEvent(ev)) {
            cmd = HRobotUtils.generateApplyEnterCommand(tree, true);
        } else if (SwingUtils.isEscapeKeyEvent(ev)) {
            cmd = HRobotUtils.generateApplyEscapeCommand(tree, true);
        } else {
            // invokeLater runs this after the current key event has been fully dispatched, so the
            // selection move the key causes has already happened when it is recorded.
            SwingUtilities.invokeLater(() -> {
                tree.clearLastEvent();
                tree.m_lastStrKeyEvent = ev;
                HSTRUtils.processSTREvent(runnable, false);
                tree.clearLastEvent();
            });
        }
        // Up and Down leave cmd null and end here; only Enter and Escape reach the log.
        if (!Strings.isValid(cmd)) {
            return;
        }
        // Log
        HSTRUtils.log(HRobotUtils.construct(cmd, null));
        tree.clearLastEvent();
    }

}
