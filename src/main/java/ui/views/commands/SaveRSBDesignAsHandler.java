/*
 * Opens the save-as dialog for the block design in the window the command was built with; it is
 * always runnable.
 */
package ui.views.commands;

import ui.views.blockdesign.BlockDesignWindow;
import ui.views.blockdesign.SaveBlockDesignDialog;
import ui.views.commands.base.ViewCommand;

public class SaveRSBDesignAsHandler extends ViewCommand {
   
   /**
    * The same window passed to the superclass, kept with its concrete type so it can be handed to
    * the dialog.
    */
   private BlockDesignWindow designTab;

   public SaveRSBDesignAsHandler(BlockDesignWindow context) {
      super(context);
      this.designTab = context;
   }

   @Override
   protected boolean canRun() {
      return true;
   }

   @Override
   public String getHandlerName() {
      return "SaveRSBDesignAs";
   }

   @Override
   protected void run() {
      new SaveBlockDesignDialog(designTab).showDialog();
   }
   
}
