/*
 * Command that can appear in menus but never runs itself; it is shown when a focus handler is set,
 * and otherwise only for a dummy design that is not an example.
 */
package ui.views.commands;

import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

//This handler is never runnable from the menu
public class SaveFileProxyHandler extends ViewCommand {

   public SaveFileProxyHandler(ViewContext2 viewContext) {
      super(viewContext);
   }

   @Override
   protected boolean canRun() {
      return false;
   }

   @Override
   public boolean canShow() {
      // A focus handler takes precedence over the design checks.
      if (m_focusHandler != null) {
         return true;
      } else {
         return !viewContext.getDesign().isExample() && viewContext.getDesign().isDummy();
      }
   }

   @Override
   public String getHandlerName() {
      return "SaveFileProxyHandler";
   }

}
