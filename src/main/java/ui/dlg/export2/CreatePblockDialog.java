/*
 * Runs the Create Pblocks wizard and performs the creation. Four pages are appended in order: the
 * Select Cells page fills selectDialog, the Format Names page fills the prefix and suffix widgets,
 * and the summary page installs a Finish action that calls finishCreate. finishCreate runs the
 * checks in checkAll, then calls createPblocks, which works in two passes inside one command
 * group: it first names and creates every Pblock under the parent, then looks each one up by name
 * and adds its cell. The static naming helpers are shared with the preview, the sample label and
 * CreatePblockTask, so all of them build names the same way.
 */
package ui.dlg.export2;

import com.jidesoft.dialog.PageList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import ui.CommandsProcessor;
import ui.MainWindow;
import ui.PACommandsProcessor;
import ui.actions.PrimitiveSelectionMenu;
import ui.cmd.PblockCommands2;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.ahier.AHInstance;
import ui.data.netlist.NetNameResolver;
import ui.dlg.common.TaskDialog;
import ui.frmwork.CommandFailedException;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.tree.FilterTree;
import ui.views.ViewContext;
import ui.views.floorplan.tasks.CaptionedObject;

/**
 * Wizard that creates one Pblock for each selected cell, named either after
 * the cell or with a numeric suffix.
 */
public class CreatePblockDialog extends TimingWizardDialog {

   /**
    * Used as the wizard title, the error dialog title and the task title.
    */
   static String TITLE = "Create Pblocks";

   transient Floorplan floorplan;
   transient SelectionModel selection;

   /**
    * These widgets are created by FormatNamesPage and CreatePblockSummaryPage and are read by this
    * class and the other pages; they are null until those pages build their content.
    */
   JTextField prefixField;
   JLabel sampleLabel;
   ResourceRadioButton cellNameRadio, numericRadio;
   FilterTree previewTree;

   /**
    * Set by SelectCellsPage when it builds its content; selectedCells and every check read the
    * chosen cells from it.
    */
   InstancesSelectDialog selectDialog;

   transient ViewContext viewContext;

   public CreatePblockDialog(ViewContext viewContext) {
      super(viewContext.getTopLevelFrame(), TITLE);
      this.floorplan = viewContext.getFloorplan();
      this.viewContext = viewContext;
      this.selection = floorplan.getSelection();

      // Runs after floorplan, viewContext and selection are set, so anything it triggers can read
      // them.
      buildPageList();
   }

   /**
    * Threshold for the large-count question: 29 selected cells pass silently, while 30 or more
    * prompt the user.
    */
   private static final int LARGE_COUNT = 30;

   /**
    * Returns false only when a CommandFailedException was caught and reported; finishCreate closes
    * the dialog only on true. A null parent resolves to the floorplan's top block.
    */
   protected static boolean createPblocks(Floorplan floorplan,
         MainWindow mainWindow, Collection cells, PhyBlock parentPblock,
         String prefix, boolean radioNumericChecked) {
      PACommandsProcessor cmds = (PACommandsProcessor) CommandsProcessor
            .sharedInstance();

      if (parentPblock == null)
         parentPblock = floorplan.getTopBlock();
      // Groups every create and add command made below into one command group, which is closed
      // after both passes.
      cmds.startCommandGroup(floorplan);
      boolean ret = true;
      try {

         Iterator iter = cells.iterator();
         ArrayList pblockNames = new ArrayList(cells.size());
         String name;
         PhyBlock newPblk;
         int last = 1;
         int i = 0;

         // First pass: each cell gets a name and an empty Pblock, and the names are kept in
         // iteration order so the second pass can find them by index.
         while (iter.hasNext()) {
            Selectable cell = (Selectable) iter.next();

            // Create name
            if (!radioNumericChecked) { // cell name

               name = nameForCell(floorplan, prefix, cell);

            } else { // numeric
               // Find the next available name
               i++;
               // In numeric mode, last carries the next number to try. For example, if prefix
               // "pblock_" gives "pblock_1", parseSuffixNumber returns 1 and the next call starts
               // at 2.
               name = floorplan.getUniqueName(prefix, last);
               last = parseSuffixNumber(prefix, name) + 1;
            }
            // Collect pblock name
            pblockNames.add(name);
            // Create Pblock

            PblockCommands2.createPblock(floorplan, name, parentPblock, null,
                  0, 0, 0, 0);
         }
         // The second pass walks the same collection again, so pblockNames.get(nameIndex) matches this
         // cell only if the iteration order has not changed since the first pass.
         int nameIndex = 0;
         iter = cells.iterator();
         while (iter.hasNext()) {
            // True only for the final cell; with 3 cells, only at nameIndex 2.
            boolean isLast = (nameIndex == cells.size() - 1);
            Selectable cell = (Selectable) iter.next();
            // Retrieve pblock by its collected name
            newPblk = floorplan.findBlockByName((String) pblockNames.get(nameIndex));
            // append selected object into pblock
            if (cell.getKind() == ObjectType.INSTANCE) {
               ArrayList insts = new ArrayList();
               insts.add((HierInstance) cell);
               PblockCommands2
                     .addCellsToPblock(floorplan, newPblk, insts, true,
                           isLast);
            } else {
               PblockCommands2.addCellToPblock(floorplan, newPblk, ((NetNameResolver) cell).getOwnerNode(floorplan.getNetlist()), true);
            }
            nameIndex++;
         }

      } catch (Exception e) {
         // The engine throws CommandFailedException through the commands, which declare none;
         // anything else goes on up.
         if (!(e instanceof CommandFailedException))
            throw e;
         // Reports the failure under the wizard title; the Pblocks created before the failure are
         // not removed here.
         MessageDialogs.showExceptionMessage(mainWindow, e, TITLE, JOptionPane.ERROR_MESSAGE);
         ret = false;
      }
      cmds.finishCommandGroup();
      return ret;
   }

   /**
    * Does the same creation as createPblocks, but as a CreatePblockTask run through a TaskDialog.
    * The parent is resolved to the top block before the task is built.
    */
   protected static void startCreateTask(Floorplan floorplan,
         MainWindow mainWindow, Collection cells, PhyBlock parentPblock,
         String prefix, boolean radioNumericChecked) {
      if (parentPblock == null) {
         parentPblock = floorplan.getTopBlock();
      }
      CreatePblockTask task = new CreatePblockTask(floorplan, cells,
            radioNumericChecked, prefix, parentPblock, mainWindow);
      // start task
      TaskDialog dlg = new TaskDialog(mainWindow, task);
      dlg.startLongTask();
   }

   /**
    * Returns the digits after the prefix as an int. For example, prefix "pblock_" and name
    * "pblock_12" take the substring from index 7, "12", giving 12. A non-numeric tail throws
    * NumberFormatException.
    */
   static int parseSuffixNumber(String prefix, String existingName) {
      int lastLetter = prefix.length();
      String suffixNumber = existingName.substring(lastLetter);
      int last = Integer.valueOf(suffixNumber);
      return last;
   }

   /**
    * Shortens the cell's name, prepends the prefix and lets the floorplan return a unique block
    * name from that candidate. For example, prefix "pblock_" and short name "u1" give the
    * candidate "pblock_u1".
    */
   static String nameForCell(Floorplan floorplan, String prefix,
         Selectable cell) {
      String name;
      String cellName;

      String shortName = PhyBlock.shortenObjectName(cell.getName());
      cellName = prefix + shortName;

      name = floorplan.getUniqueBlockName(cellName);
      return name;
   }

   /**
    * Creates the four pages in wizard order and stores three of them in fields, which the pages'
    * setupWizardButtons read to pick the next page.
    */
   @Override
   protected void initPages(PageList pageList) {

      CreatePblockIntroPage ix = new CreatePblockIntroPage(this);
      selectCellsPage = new SelectCellsPage(this, this);
      formatNamesPage = new FormatNamesPage(this);
      summaryPage = new CreatePblockSummaryPage(this);

      pageList.append(ix);
      pageList.append(selectCellsPage);
      pageList.append(formatNamesPage);
      pageList.append(summaryPage);

   }

   SelectCellsPage selectCellsPage;
   FormatNamesPage formatNamesPage;
   CreatePblockSummaryPage summaryPage;

   /**
    * Stops at the first check that fails. A nested conflict only shows an error, the next two
    * checks ask yes/no questions, and the last one asks about reassigning the leaf cells,
    * primitives included.
    */
   private boolean checkAll() {
      if (!checkNoNestedConflicts())
         return false;
      if (!confirmLargeCount())
         return false;
      if (!confirmSingleLeafCells()) {
         return false;
      }
      Collection leafCells = leafCellList();
      if (!CaptionedObject
            .confirmReassign(leafCells, floorplan, viewContext.getMainWindow()))
         return false;
      return true;
   }

   /**
    * Asks once if any selected instance is a leaf; a selection with no leaf instance passes
    * without a question. Any reply other than 0 cancels.
    */
   private boolean confirmSingleLeafCells() {
      boolean leafFound = false;
      Collection selectables = selectedCells();
      Iterator iter = selectables.iterator();
      while (iter.hasNext()) {
         Selectable s = (Selectable) iter.next();
         if (s.getKind() == ObjectType.INSTANCE) {
            HierInstance inst = (HierInstance) s;
            if (inst.isLeaf()) {
               leafFound = true;
               break;
            }
         }
      }
      if (!leafFound)
         return true;
      int reply = MessageDialogs
            .askYesNo(
                  this,
                  "You are about to create at least one Pblock containing a single leaf cell. Is this your intention?");
      if (reply != 0)
         return false;
      return true;
   }

   /**
    * Any reply other than 0 cancels; selections below LARGE_COUNT skip the question.
    */
   private boolean confirmLargeCount() {
      Collection selectables = selectedCells();
      if (selectables.size() < LARGE_COUNT)
         return true;
      int reply = MessageDialogs.askYesNo(this,
            "You are about to create a large number of Pblocks. "
                  + "Is this your intention?");
      if (reply != 0)
         return false;
      return true;
   }

   /**
    * For each selected cell, walks up the ancestor chain through getParentInstance until it
    * reaches null. The first ancestor found in the selection triggers an error naming both cells
    * and makes the method return false, because one Pblock per cell cannot hold both a cell and
    * its ancestor.
    */
   private boolean checkNoNestedConflicts() {
      Collection selectables = selectedCells();

      Iterator iter = selectables.iterator();
      Netlist netlist = floorplan.getNetlist();
      while (iter.hasNext()) {
         Selectable cell = (Selectable) iter.next();
         boolean isInst = cell.getKind() == ObjectType.INSTANCE;
         // Instances start from their hierarchical object, and other cells start from their owner
         // node in the netlist.
         AHInstance parent = isInst ? ((HierInstance) cell).toHierObject(netlist) : ((NetNameResolver) cell).getOwnerNode(netlist);
         while (parent != null) {
            if (selectables.contains(parent)) {
               StringBuilder msg = new StringBuilder();
               msg.append("You are attempting to assign cells within "
                     + "the same hierarchy to different Pblocks.  ");
               msg.append("(Ancestor: "
                     + netlist.getHierName(parent)
                     + "; Descendant: " + (isInst ? ((HierInstance) cell).getLabel(netlist) : ((NetNameResolver) cell).getLabel(netlist)) + "). ");
               msg.append("This is not allowed. ");
               msg.append("You can resolve the issue in one of two ways:\n");
               msg.append("(1) Remove one of these cells from the list\n");
               msg
                     .append("(2) Create one Pblock for all cells instead of one per cell.\n");
               MessageDialogs.showTypedMessage(this, msg.toString(), TITLE,
                     JOptionPane.ERROR_MESSAGE);
               return false;
            }
            parent = netlist.getParentInstance(parent);
         }
      }
      // okay
      return true;

   }

   /**
    * Always read from the live picker, so the checks and the creation use the selection as it
    * stands when Finish is pressed.
    */
   final Collection selectedCells() {
      return selectDialog.getSelectables();
   }

   private Collection leafCellList() {
      Collection selectables, leafCells;
      selectables = selectedCells();

      boolean includePrimitives = true;
      leafCells = PrimitiveSelectionMenu.toLeafCellList(selectables, floorplan,
            includePrimitives);
      return leafCells;
   }

   /**
    * Closes the wizard only when every check passes and createPblocks returns true; otherwise the
    * dialog stays open so the user can adjust the selection.
    */
   final void finishCreate() {
      if (!checkAll())
         return;
      if (createPblocks(floorplan, viewContext.getMainWindow(),
            selectedCells(), null, prefixField.getText(), numericRadio
                  .isSelected())) {
         // close dialog
         close();
      }

   }
}
