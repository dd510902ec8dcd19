/*
 * Close-button action for the page navigator title bar under the Synthetica look-and-feel; like
 * the plain variant, it calls showNavigator(false) to swap the navigator for its collapsed strip.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideNavigatorSyntheticaAction extends AbstractAction {
   final ZynqDesignPanel owner;

   HideNavigatorSyntheticaAction(ZynqDesignPanel owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.owner.showNavigator(false);
   }
}
