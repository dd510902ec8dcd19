/*
 * Key listener that logs Enter and Escape as robot commands for a RobotCheckBoxTree and records Up
 * or Down presses as selection events; any other key only clears the tree's recorded state.
 */
package ui.utils.swing.tree;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

class RobotTreeKeyListener extends KeyAdapter {
   final Runnable runnable;
   final RobotCheckBoxTree tree;

   RobotTreeKeyListener(RobotCheckBoxTree tree, Runnable runnable) {
      super();
      this.tree = tree;
      this.runnable = runnable;
   }

   public void keyPressed(final KeyEvent event) {
      if (SwingUtils.isEnterKeyEvent(event) || SwingUtils.isEscapeKeyEvent(event) ||
          SwingUtils.isUpOrDownKeyEvent(event)) {
         // Clearing first keeps an earlier expand, collapse or mouse event out of the command
         // built here.
         tree.clearSTRVariables();

         HSTRUtils.processFocusOwner();

         String robotCommand = null;
         if (SwingUtils.isEnterKeyEvent(event))
            robotCommand = HRobotUtils.generateApplyEnterCommand(tree,true);
         else if (SwingUtils.isEscapeKeyEvent(event))
            robotCommand = HRobotUtils.generateApplyEscapeCommand(tree,true);
         else
            SwingUtilities.invokeLater(() -> {
               // Runs via invokeLater after the current key event is fully dispatched; state is
               // cleared before and after, so only this key event is processed and it is not
               // reused.
               tree.clearSTRVariables();
               tree.m_lastStrKeyEvent = event;
               HSTRUtils.processSTREvent(runnable,false);
               tree.clearSTRVariables();
            });

         if(Strings.isValid(robotCommand)) {
            HSTRUtils.log(HRobotUtils.construct(robotCommand,null));
            tree.clearSTRVariables();
         }
         return;

      }
      tree.clearSTRVariables();
   }
}
