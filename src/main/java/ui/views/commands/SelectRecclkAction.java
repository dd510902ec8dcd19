/*
 * A static-only helper, with a private constructor, that looks up the block's partition definition
 * by name in the project's partition manager. It warns the user when the definition is missing.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.data.model.ReposBlock;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

/**
 * Checks a reconfigurable block of a block design before a reconfigurable module is added to it.
 */
public class SelectRecclkAction {

   private SelectRecclkAction() {
   }

   /**
    * True when the project holds the partition definition the block names. Otherwise the user is
    * told so and false is returned.
    */
   public static boolean apply(ViewContext2 wp, ReposBlock block) {
      // wp.getProject must not be null here, since the lookup dereferences it.
      if (wp.getProject().getPartitionMgr().getPartitionDef(block.getPartitionDefName()) != null) {
         return true;
      }
      // Example: block rp1 naming a definition pd1 that the project lacks produces a message that
      // names pd1 and rp1.
      String message = "The partition definition '" + block.getPartitionDefName() + "' of block '"
            + block.getName() + "' is not in the project.";
      MessageDialogs.showTypedMessage(wp.getTopLevelFrame(), message, "Add Reconfigurable Module",
            JOptionPane.WARNING_MESSAGE);
      return false;
   }
}
