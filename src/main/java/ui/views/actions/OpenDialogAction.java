/*
 * Swing action that opens a compatible-families dialog for the IP selected in a core details view,
 * using that view's top-level frame, selected IP and workspace.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;

import ui.dlg.ip.CompatibleFamiliesDialog;
import ui.views.BannerAction;

/**
 * Private action class to show the "CompatibleFamiliesDialog".
 */
class OpenDialogAction extends BannerAction 
{


   final CoreDetailsView panel;

   OpenDialogAction(CoreDetailsView panel)
   {
      super();
      this.panel = panel;
   }
   
   /**
    * Shows the dlg.
    * 
    * {@inheritDoc}
    */
   @Override
   public void actionPerformed(ActionEvent e)
   {
      // Reads the panel's fields when the action fires, not at construction, so each dialog
      // reflects the current selection and workspace.
      CompatibleFamiliesDialog dlg = new CompatibleFamiliesDialog(this.panel.getTopLevelFrame(),
                                                                  this.panel.selectedIp,
                                                                  this.panel.workspace);
      dlg.showDialog();
   }
}
