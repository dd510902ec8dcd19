/*
 * Swing action that hands each trigger to its owning preview panel, which copies the selected
 * constraints' SDC text to the clipboard.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CopyAction extends AbstractAction {
   final ConstraintPreviewPanel owner;

   CopyAction(ConstraintPreviewPanel owner, String name, Icon icon) {
      super(name, icon);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      owner.copySelectedText();
   }
}
