/*
 * Toolbar action that opens the owner's preset dialog, first placing that dialog just under
 * whatever component fired the event.
 */
package ui.data.coregen.clockconfig;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icon.HIcon;

class ImportXpsAction extends AbstractAction {
   final ZynqDesignPanel owner;

   public ImportXpsAction(ZynqDesignPanel owner, String name) {
      super(name, HIcon.PROJECT_SETTINGS.getIcon());
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if(this.owner.presetDialog != null) {
         Component source = (Component)e.getSource();
         // The dialog's top-left corner goes at the source's screen x and just below its bottom
         // edge; a button at screen (300, 40) with preferred height 24 puts the dialog at (300,
         // 64).
         this.owner.presetDialog.setLocation(source.getLocationOnScreen().x, source.getLocationOnScreen().y + source.getPreferredSize().height);
      }

      this.owner.showPresetDialog();
   }
}
