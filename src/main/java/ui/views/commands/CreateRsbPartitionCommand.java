/*
 * Block-design command that opens the partition dialog for a hierarchical block. It is shown only
 * when both the PR flow and its IPI setting are on, and enabled only when the selection cursor is
 * a HierBlock. run shows a warning and stops until the block design is validated.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.data.common.ProjectSettings;
import ui.data.model.HierBlock;
import ui.utils.swing.MessageDialogs;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.blockdesign.CreatePartitionDialog;
import ui.views.commands.base.ViewCommand;

public class CreateRsbPartitionCommand extends ViewCommand {

   /**
    * The view is kept as a BlockDesignWindow so its block design methods can be called without
    * casting projectTab.
    */
   private BlockDesignWindow blockDesignView;

   public CreateRsbPartitionCommand(BlockDesignWindow view) {
      super(view);
      blockDesignView = view;
   }

   @Override
   protected boolean canRun() {
      Object cursor = blockDesignView.getSelection().getCursor();
      // instanceof is false for a null cursor, so an empty selection disables the command.
      return cursor instanceof HierBlock;
   }

   @Override
   public boolean canShow() {
      return  ProjectSettings.isPRFlowEnabled() &&
            ProjectSettings.isEnablePRFlowIPI();
   }

   @Override
   public String getHandlerName() {
      return "CreateRSBPartition";
   }

   @Override
   protected void run() {
      if (!blockDesignView.getBlockDesign().isValidated()) {
         MessageDialogs.showMessage(blockDesignView.getMainWindow(),
               "Block Design is not in validated state. Please run Validate Design and resolve errors before creating a partition.",
               "Create Partition", JOptionPane.WARNING_MESSAGE);
         return;
      }
      CreatePartitionDialog dialog = new CreatePartitionDialog(
            blockDesignView.getMainWindow(), blockDesignView);
      dialog.showDialog();
   }

}
