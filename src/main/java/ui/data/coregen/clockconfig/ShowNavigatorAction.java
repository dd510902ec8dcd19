/*
 * Action behind the collapsed "Page Navigator" strip; it calls showNavigator(true), which brings
 * back the navigator container and hides the strip.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowNavigatorAction extends AbstractAction {
   final ZynqDesignPanel owner;

   ShowNavigatorAction(ZynqDesignPanel owner, String name) {
      super(name);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.owner.showNavigator(true);
   }
}
