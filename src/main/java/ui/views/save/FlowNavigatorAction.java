/*
 * Swing action, titled by its caller, that makes the main window's flow navigator visible; it
 * never hides it.
 */
package ui.views.save;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FlowNavigatorAction extends AbstractAction {
   final PlanAheadTab view;
   
   FlowNavigatorAction (PlanAheadTab view, String title) {
      super (title);
      this.view = view;
   }
   
   
   @Override
   public void actionPerformed (ActionEvent e) {
      view.m_mainWindow.setFlowNavigatorVisible (true);
   }
}
