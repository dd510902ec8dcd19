/*
 * A hyperlink button that shows the background progress bar only while a long task is really
 * running and the superclass also asks for it.
 */
package ui.dlg.clockdomain;

import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.button.HyperlinkButton;

class ActionButton extends HyperlinkButton {

   ActionButton(String string, HResource resource) {
      super(string, resource);
   }

   @Override
   public boolean checkBackgroundProgressBar() {
      return HSystem.isLongTaskReallyRunning() && super.checkBackgroundProgressBar();      
   }
   

}
