/*
 * Key listener for a filter tree that logs Enter and Escape as robot commands and records Up or
 * Down presses as selection events; any other key only clears the tree's recorded state.
 */
package ui.utils.swing.tree;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

class TreeKeyListener2 extends KeyAdapter {
   final Runnable runnable;
   final FilterTree owner;

   TreeKeyListener2( FilterTree filterTree, Runnable r) {
      owner = filterTree;
      runnable = r;
   }

   public void keyPressed( final KeyEvent event) {
      if( SwingUtils.isEnterKeyEvent( event) || SwingUtils.isEscapeKeyEvent( event) || SwingUtils.isUpOrDownKeyEvent( event)) {
         // Clearing first keeps an earlier recorded event out of the command built here.
         owner.clearSTRVariables();

         HSTRUtils.processFocusOwner();

         String robotCommand = null;
         if( SwingUtils.isEnterKeyEvent( event)) {
            robotCommand = HRobotUtils.generateApplyEnterCommand( owner, true);
         }
         else if( SwingUtils.isEscapeKeyEvent( event)) {
            robotCommand = HRobotUtils.generateApplyEscapeCommand( owner, true);
         }
         else {
            // invokeLater runs this after the current key event is dispatched; the stored event is
            // cleared again once processed so it is not reused.
            SwingUtilities.invokeLater( () -> {
               owner.clearSTRVariables();
               owner.m_lastStrKeyEvent = event;
               HSTRUtils.processSTREvent( runnable,false);
               owner.clearSTRVariables();
            });
         }

         if( Strings.isValid( robotCommand)) {
            HSTRUtils.log( HRobotUtils.construct( robotCommand, null));
            owner.clearSTRVariables();
         }
      }
      else {
         owner.clearSTRVariables();
      }
   }
}
