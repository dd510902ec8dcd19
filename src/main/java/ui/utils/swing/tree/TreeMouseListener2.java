/*
 * Mouse listener for a filter tree that records presses and double clicks by storing the event on
 * the tree and passing the runnable to HSTRUtils.processSTREvent.
 */
package ui.utils.swing.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.options.CheckTree;

class TreeMouseListener2 extends MouseAdapter {
   final Runnable runnable;
   final FilterTree owner;

   TreeMouseListener2( FilterTree filterTree, Runnable r) {
      owner = filterTree;
      runnable = r;
   }

   public void mousePressed( final MouseEvent e) {
      owner.clearSTRVariables();

      // for the context menu
      if( SwingUtils.isPopupTrigger( e)) {
         // Popup triggers are recorded after the current event is dispatched, and even when the
         // press is outside any row.
         SwingUtilities.invokeLater( () -> {
            owner.clearSTRVariables();
            owner.m_lastStrMouseEvent = e;
            HSTRUtils.processSTREvent( runnable, false);
         });
         return;
      }
      else if( owner.getPathForLocation( e.getX(), e.getY()) == null) {
         return;
      }
      else if( SwingUtils.isDoubleClick( e)) {
         // The press of a double click is dropped; mouseClicked records it once.
         owner.clearSTRVariables();
         return;
      }

      // Single presses from a CheckTree source are not recorded at all.
      if(e.getSource() instanceof CheckTree)
         return;

      owner.m_lastStrMouseEvent = e;
      HSTRUtils.processSTREvent( runnable, false);
   }

   public void mouseClicked(MouseEvent e) {
      if( !SwingUtils.isDoubleClick( e)) {
         return;
      }
      else if( owner.getPathForLocation( e.getX(), e.getY()) == null) {
         return;
      }

      owner.m_lastStrMouseEvent = e;
      HSTRUtils.processSTREvent( runnable, false);
   }
}
