/*
 * Handles only the Enter, Escape, Up and Down key presses on the table. Enter and Escape are
 * logged at once as commands built by HRobotUtils. Up and Down are recorded as the table's last
 * key event after the current event finishes dispatching, then passed with the runnable to
 * HSTRUtils.processSTREvent.
 */
package ui.utils.jide.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

class TableKeyListener extends KeyAdapter
{
   final Runnable runnable;
   final ExtendedTable table;

   TableKeyListener(ExtendedTable table, Runnable runnable)
   {
      super();
      this.table = table;
      this.runnable = runnable;
   }

   @Override
   public void keyPressed(final KeyEvent e)
   {
      if (!SwingUtils.isEnterKeyEvent(e) && !SwingUtils.isEscapeKeyEvent(e) && !SwingUtils.isUpOrDownKeyEvent(e))
         return;

      // reset the last recorded events
      table.m_lastStrMouseEvent = null;
      // Both are cleared first so that a stale mouse or key event is not taken for this one.
      table.m_lastStrKeyEvent = null;
      HSTRUtils.processFocusOwner();

      String cmdStr = null;
      if (SwingUtils.isEnterKeyEvent(e))
         cmdStr = HRobotUtils.generateApplyEnterCommand(table, true);
      else if (SwingUtils.isEscapeKeyEvent(e))
         cmdStr = HRobotUtils.generateApplyEscapeCommand(table, true);
      else
      {
         SwingUtilities.invokeLater(() ->
         {
            table.m_lastStrMouseEvent = null;
            table.m_lastStrKeyEvent = e;
            HSTRUtils.processSTREvent(runnable, false);
         });
         return;
      }
      // A command string that is not valid logs nothing.
      if (Strings.isValid(cmdStr))
         HSTRUtils.log(HRobotUtils.construct(cmdStr, null));
   }
}
