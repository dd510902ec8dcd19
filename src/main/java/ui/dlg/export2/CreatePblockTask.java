/*
 * Background version of the Pblock creation, run through a TaskDialog by
 * CreatePblockDialog.startCreateTask. runTask repeats the dialog's two passes inside one command
 * group: it names and creates every Pblock under the parent, then looks each one up by its
 * collected name and adds its cell. The task cannot be cancelled and shows an indeterminate
 * progress bar. A CommandFailedException is reported in a message dialog, because runTask has no
 * return value.
 */
package ui.dlg.export2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.MainWindow;
import ui.PACommandsProcessor;
import ui.cmd.PblockCommands2;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.netlist.NetNameResolver;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.utils.swing.MessageDialogs;

class CreatePblockTask implements Task {

   final Floorplan floorplan;
   /**
    * Iterated twice by runTask; the name list lines up with the cells only if both iterations
    * return them in the same order.
    */
   final Collection selectables;
   final boolean numeric;
   final String prefix;
   /**
    * Expected to be non-null; startCreateTask substitutes the top block before building the task.
    */
   final PhyBlock parentBlock;
   final MainWindow window;

   CreatePblockTask(Floorplan floorplan, Collection selectables,
         boolean numeric, String prefix, PhyBlock parentBlock,
         MainWindow window) {
      super();
      this.floorplan = floorplan;
      this.selectables = selectables;
      this.numeric = numeric;
      this.prefix = prefix;
      this.parentBlock = parentBlock;
      this.window = window;
   }

   @Override
   public String getTaskTitle() {

      return CreatePblockDialog.TITLE;
   }

   @Override
   public String getTaskInitialMessage() {
      return CreatePblockDialog.TITLE + "...";
   }

   @Override
   public boolean canCancelTask() {
      return false;
   }

   /**
    * The result comes only from the commands run and any error dialog shown; endTask does nothing
    * afterwards.
    */
   @Override
   public void runTask() {
      PACommandsProcessor cmds = (PACommandsProcessor) CommandsProcessor
            .sharedInstance();

      cmds.startCommandGroup(floorplan);
      try {

         Iterator iter = selectables.iterator();
         ArrayList pblockNames = new ArrayList(selectables.size());
         String name;
         PhyBlock newPblk;
         int last = 1;
         int i = 0;

         while (iter.hasNext()) {
            // Every element is cast to NetNameResolver, so each selected object must implement it,
            // instances included.
            NetNameResolver cell = (NetNameResolver) iter.next();

            // Create name
            if (!numeric) { // cell name

               // The numeric branch threads last exactly as createPblocks does. For example, a
               // returned name "pblock_3" makes the next lookup start at 4.
               name = CreatePblockDialog.nameForCell(floorplan, prefix, cell);

            } else { // numeric
               // Find the next available name
               i++;
               name = floorplan.getUniqueName(prefix, last);
               last = CreatePblockDialog.parseSuffixNumber(prefix, name) + 1;
            }
            // Collect pblock name
            pblockNames.add(name);
            // Create Pblock

            PblockCommands2.createPblock(floorplan, name, parentBlock, null, 0,
                  0, 0, 0);
         }
         // Same iteration order as the first pass, so index nameIndex finds this cell's name.
         int nameIndex = 0;
         iter = selectables.iterator();
         while (iter.hasNext()) {
            // True only for the final cell; with 5 cells, only when nameIndex is 4.
            boolean isLast = (nameIndex == selectables.size() - 1);

            NetNameResolver cell = (NetNameResolver) iter.next();
            // Retrieve pblock by its collected name
            newPblk = floorplan.findBlockByName((String) pblockNames.get(nameIndex));
            // append selected object into pblock
            if (cell.getKind() == ObjectType.INSTANCE) {
               ArrayList insts = new ArrayList();
               // Goes through Selectable to reach HierInstance, because the declared type here is
               // NetNameResolver.
               insts.add((HierInstance) (Selectable) cell);
               PblockCommands2
                     .addCellsToPblock(floorplan, newPblk, insts, true,
                           isLast);
            } else {
               AHInstance inst = cell.getOwnerNode(floorplan.getNetlist());
               PblockCommands2.addCellToPblock(floorplan, newPblk, inst, true);
            }
            nameIndex++;
         }

      } catch (Exception e) {
         // The engine throws CommandFailedException through the commands, which declare none;
         // anything else goes on up.
         if (!(e instanceof CommandFailedException))
            throw e;
         // Shows the failure under the wizard title; Pblocks already created in this group are
         // left to the command group.
         MessageDialogs.showExceptionMessage(window, e,
               CreatePblockDialog.TITLE, JOptionPane.ERROR_MESSAGE);

      }
      cmds.finishCommandGroup();

   }

   @Override
   public void endTask(int finalStatus) {

   }

   @Override
   public boolean isIndeterminate() {

      return true;
   }

   @Override
   public boolean showProgressBarImmediately() {

      return false;
   }

}
