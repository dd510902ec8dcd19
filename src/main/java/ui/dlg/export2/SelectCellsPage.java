/*
 * Select Cells wizard page. It creates the CheckPartitionDialog picker, stores it in the dialog as
 * selectDialog, and seeds it with the instances and primitives from the current floorplan
 * selection, excluding any from an RTL netlist. A RefreshListener re-runs updateNextButton on
 * every selection change, so Next tracks whether any cell is chosen.
 */
package ui.dlg.export2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.netlist.PrimitiveNetlist;
import ui.dlg.common.GridPanel;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.SwingUtils;

class SelectCellsPage extends ResourceWizardPage {

   // the main title for the docking window
   public static final String TITLE = "Select Cells";

   // the main description for the docking window
   public static final String DESCRIPTION = "Create Pblocks from the cells in the table.";

   private TimingWizardDialog wizardDialog;

   final CreatePblockDialog dialog;

   public SelectCellsPage(CreatePblockDialog dialog,
         TimingWizardDialog wizardDialog) {
      super(TITLE, DESCRIPTION, ResourceStrings.CreatePblockDialog_CREATE_PBLOCKS_FROM_CELLS_IN);

      this.dialog = dialog;
      this.wizardDialog = wizardDialog;

   }

     public JComponent createWizardContent() {

      GridPanel panel = new GridPanel();

      String name = "Check partition instance";

      // Starts with an empty list; populateSelectables fills the picker through init once the
      // listener is attached.
      dialog.selectDialog = new CheckPartitionDialog(this, wizardDialog,
            dialog.viewContext, new ArrayList(), ResourceStrings.CreatePblockDialog_CHECK_PARTITION_INSTANCE);

      dialog.selectDialog.setSelectionListener(new RefreshListener(this));

      panel.addToCenter(dialog.selectDialog);

      populateSelectables();

      // Scaled with SwingUtils so the 400 by 200 size stays in proportion on scaled displays.
      panel.setPreferredSize(SwingUtils.scaleSize(400, 200));

      updateNextButton();

      return panel;
   }

   /**
    * Keeps only AHInstance objects and PrimitiveNetlist objects whose hierarchy node is not from
    * an RTL netlist; any other object type returned by the query is dropped.
    */
   private void populateSelectables() {
      Collection selectables = new ArrayList();
      Iterator iter;

      iter = dialog.selection.findObjectsOfTypes(new ResourceItem[] {
            ObjectType.INSTANCE, ObjectType.PRIMITIVES }).iterator();

      Selectable selectable;

      while (iter.hasNext()) {
         selectable = (Selectable) iter.next();
         if (selectable instanceof AHInstance) { // leave out RTL floorplan
            if (!((AHInstance) selectable).isRtlNetlist())
               selectables.add(selectable);
         } else if (selectable instanceof PrimitiveNetlist) { // leave out RTL
                                                               // floorplan
            if (!((PrimitiveNetlist) selectable).getHierNode()
                  .isRtlNetlist())
               selectables.add(selectable);
         }

      }

      dialog.selectDialog.init(selectables);

   }

   @Override
   public void setupWizardButtons() {
      super.setupWizardButtons();
      updateNextButton();
   }

   /**
    * Fires a different button event when the picker is empty than when it has cells, and always
    * points Next at the Format Names page.
    */
   final void updateNextButton() {
      if (dialog.selectDialog.getSelectables().size() == 0) {
         fireButtonEvent(3302, "NEXT");
      } else {
         fireButtonEvent(3301, "NEXT");
      }
      dialog.setNextPage(dialog.formatNamesPage);

   }
}
