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
   public void actionPerformed(ActionEvent var1) {
      // Places the dialog just below the clicked button, at its left edge in screen coordinates.
      if(this.owner.presetDialog != null) {
         Component var2 = (Component)var1.getSource();
         this.owner.presetDialog.setLocation(var2.getLocationOnScreen().x, var2.getLocationOnScreen().y + var2.getPreferredSize().height);
      }

      // Runs even when the dialog is null; showPresetDialog then fails.
      this.owner.showPresetDialog();
   }
}
