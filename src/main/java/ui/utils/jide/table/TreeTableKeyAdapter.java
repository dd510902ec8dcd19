/*
 * Handles Enter, Escape, Up and Down key presses on a tree table and ignores every other key. For
 * these the table's str state is reset and the focus owner processed first. Enter and Escape
 * generate an apply command that is logged at once; Up and Down instead store the key event on the
 * table and pass runnable to HSTRUtils.processSTREvent later on the event thread.
 */
package ui.utils.jide.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

class TreeTableKeyAdapter extends KeyAdapter
{
    TreeTableKeyAdapter(HTreeTable treeTable, Runnable runnable)
    {
        this.treeTable = treeTable;
        this.runnable = runnable;
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        if (!(SwingUtils.isEnterKeyEvent(e) || SwingUtils.isEscapeKeyEvent(e) || SwingUtils.isUpOrDownKeyEvent(e)))
            return;

        treeTable.resetStrState();
        HSTRUtils.processFocusOwner();
        String command = null;
        if (SwingUtils.isEnterKeyEvent(e))
        {
            command = HRobotUtils.generateApplyEnterCommand(treeTable, true);
        }
        else if (SwingUtils.isEscapeKeyEvent(e))
        {
            command = HRobotUtils.generateApplyEscapeCommand(treeTable, true);
        }
        else
        {
            // invokeLater runs this after the current key event has been dispatched, so the table
            // handles the arrow key before the event is stored and runnable is processed.
            SwingUtilities.invokeLater(() ->
            {
                treeTable.m_lastStrKeyEvent = e;
                HSTRUtils.processSTREvent(runnable, false);
            });
            return;
        }

        // Only a non-empty command is logged, and the str state is reset again afterwards.
        if (Strings.isValid(command))
        {
            // log the generated command
            HSTRUtils.log(HRobotUtils.construct(command, null));
            treeTable.resetStrState();
        }
    }

    final HTreeTable treeTable;
    final Runnable runnable;
}
