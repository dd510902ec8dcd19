/*
 * Mirrors the leaf-cell item of a primitive selection menu: the command is enabled when that item
 * is enabled, and running it clicks the item. Each check and each run builds a new
 * PrimitiveSelectionMenu from the current netlist and selection.
 */
package ui.views.commands;

import java.util.Collection;

import ui.data.Netlist;
import ui.actions.PrimitiveSelectionMenu;
import ui.views.ViewContext;
import ui.views.commands.base.ViewCommand;

public class SelectPrimitivesHandler extends ViewCommand {

   public SelectPrimitivesHandler(ViewContext viewContext) {
      super(viewContext);
   }

   @Override
   protected boolean canRun() {
      return isPrimitiveEnabled();
   }

   @Override
   protected void run() {
      clickPrimitivesButton();
   }

   @Override
   public boolean requiresTcl() {
      return false;
   }

   @Override
   public String getHandlerName() {
      return "SelectPrimitvies";
   }

   private boolean isPrimitiveEnabled() {
      return createPrimitiveSelector().getSelectLeafCellsItem().isEnabled();
   }

   private void clickPrimitivesButton() {
      createPrimitiveSelector().getSelectLeafCellsItem().doClick();
   }

   /**
    * Built afresh on every call rather than cached, so a selection change between canRun and run
    * is picked up.
    */
   private PrimitiveSelectionMenu createPrimitiveSelector() {
      Netlist netlist = viewContext.getNetlist();
      Collection selectionObjects = viewContext.getSelection().getSelectedObjects();
      return new PrimitiveSelectionMenu(viewContext, netlist, selectionObjects);
   }
}
