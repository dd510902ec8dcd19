/*
 * Swing action that opens search in the owning console's editor, then revalidates the view so the
 * search UI gets laid out.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FindAction extends AbstractAction {
   final TclConsoleView owner;

   FindAction(TclConsoleView view) {
      owner = view;
   }

   public void actionPerformed(ActionEvent event) {
      assert this.owner.consoleTab != null && this.owner.getConsoleEditor() != null;
      this.owner.getConsoleEditor().find();
      this.owner.revalidate();
   }
}
