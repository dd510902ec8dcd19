/*
 * Close-button action for the page navigator header under non-Synthetica look-and-feels; it calls
 * showNavigator(false), which hides the navigator and shows its collapsed strip.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideNavigatorAction extends AbstractAction {
   final ZynqDesignPanel owner;

   HideNavigatorAction(ZynqDesignPanel owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.owner.showNavigator(false);
   }
}
