/*
 * Mouse listener that records presses and double clicks on a RobotCheckBoxTree by storing the
 * event on the tree and passing the runnable to HSTRUtils.processSTREvent.
 */
package ui.utils.swing.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.utils.swing.SwingUtils;

class RobotTreeMouseListener extends MouseAdapter {
   final Runnable runnable;
   final RobotCheckBoxTree tree;

   RobotTreeMouseListener(RobotCheckBoxTree tree, Runnable runnable) {
      super();
      this.tree = tree;
      this.runnable = runnable;
   }

   public void mousePressed(final MouseEvent e) {
      tree.clearSTRVariables();

      // for the context menu
      if (SwingUtils.isPopupTrigger(e)) {
         // Popup triggers are recorded later through invokeLater, after the current mouse event is
         // dispatched, and even when the press is outside any row.
         SwingUtilities.invokeLater(() -> {
            tree.clearSTRVariables();
            tree.m_lastStrMouseEvent = e;
            HSTRUtils.processSTREvent(runnable,false);
         });
         return;
      }else if(tree.getPathForLocation(e.getX(),e.getY()) == null)
         return;
      else if (SwingUtils.isDoubleClick(e)) {
         // The press of a double click is dropped here; mouseClicked records it instead, so it is
         // recorded once.
         tree.clearSTRVariables();
         return;
      }

      tree.m_lastStrMouseEvent = e;
      HSTRUtils.processSTREvent(runnable,false);
   }

   public void mouseClicked(MouseEvent e) {
      if (!SwingUtils.isDoubleClick(e))
         return;
      else if(tree.getPathForLocation(e.getX(),e.getY()) == null)
         return;
      tree.m_lastStrMouseEvent = e;
      HSTRUtils.processSTREvent(runnable,false);
   }
}
