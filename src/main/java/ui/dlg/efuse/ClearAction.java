/*
 * Path text field whose resource hook reports a cleared path to the owning file chooser's
 * listener, passing an empty string.
 */
package ui.dlg.efuse;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

class ClearAction extends ResourceTextField {
   final FileChooserAction owner;

   ClearAction(final FileChooserAction owner, HResource resource) {
      super(resource);
      this.owner = owner;
   }

   @Override
   public void onResourceHook() {
      this.owner.listener.onPathCleared("");
   }
}
