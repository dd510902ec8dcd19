package ui.utils.swing.combobox;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

/**
 * ****************************************
 * STR tree combo box key adapter
 * ****************************************
 */

class TreeKeyListener extends KeyAdapter {

    final Runnable runnable;
    final StrTreeComboBox combo;

    TreeKeyListener(StrTreeComboBox combo, Runnable runnable) {
        this.combo = combo;
        this.runnable = runnable;
    }

    /**
     * Key pressed event: logs enter and escape commands, and processes up or
     * down keys as STR events.
     */
    @Override
    public void keyPressed(KeyEvent e) {

        // here, if it's not an exact keyboard event
        if (!SwingUtils.isEnterKeyEvent(e)
                && !SwingUtils.isEscapeKeyEvent(e)
                && !SwingUtils.isUpOrDownKeyEvent(e)) {
            // Only enter, escape, up and down keys are recorded.
            return;
        }

        // clear the last recorded events
        combo.m_lastStrMouseEvent = null;
        // Clears both events so a stale event does not reach the command built below.
        combo.m_lastStrKeyEvent = null;

        // process the modified focus owner
        HSTRUtils.processFocusOwner();

        final String cmd;

        // Enter and escape are logged at once as apply commands on the tree.
        if (SwingUtils.isEnterKeyEvent(e)) {
            cmd = HRobotUtils.generateApplyEnterCommand(combo.tree, true);
        } else if (SwingUtils.isEscapeKeyEvent(e)) {
            cmd = HRobotUtils.generateApplyEscapeCommand(combo.tree, true);
        } else {

            // process the key event later on the event dispatch thread
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    combo.m_lastStrMouseEvent = null;
                    // recode the key event
                    combo.m_lastStrKeyEvent = e;

                    // process the STR event
                    HSTRUtils.processSTREvent(runnable, false);

                    // clear the key event, for toggle selection
                    combo.m_lastStrKeyEvent = null;
                }

            });

            // Arrow keys log through the STR runnable, not here.
            cmd = null;
        }

        // save the returned command to the STR log
        if (Strings.isValid(cmd)) {
            String actual = HRobotUtils.construct(cmd, null).toString();
            HSTRUtils.log(actual);
        }

    }
}
