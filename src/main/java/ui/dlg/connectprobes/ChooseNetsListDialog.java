/*
 * Non-modal, always-on-top counterpart of the tree chooser, in which the user picks nets from a
 * list that starts with the preselected nets. Any change to the list of chosen values reaches
 * NetsListSelectionListener, which enables OK when the list's selected count equals netCount and
 * refreshes ListSelectionCountLabel. getSelectedNets turns the chosen values into AHNet objects
 * and keeps the user's order.
 */
package ui.dlg.connectprobes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.JPanel;

import ui.data.Floorplan;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstTermIter;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.ahier.Element2;
import ui.data.netlist.InstTerm;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;

class ChooseNetsListDialog extends AbstractInfoDialog {
   public ChooseNetsListDialog(ConnectProbesDialog owner, int netCount, Collection preselectedNets) {
      super(owner, "Choose Nets");
      this.owner = owner;
      this.netCount = netCount;
      this.preselectedNets = preselectedNets;
      this.init();
      // Here OK is checked against the expanded net count, while later list changes compare the
      // list's own selected count.
      this.getOkButton().setEnabled(this.collectSelectedNets().size() == this.netCount);
      this.setModal(false);
      this.setAlwaysOnTop(true);
   }

   public List getSelectedNets() {
      return this.collectSelectedNets();
   }

   public void closeDialog() {
      super.closeDialog();
   }

   protected String getInfoText() {
      return "Choose nets to replace existing probes.";
   }

   protected HResource getInfoResource() {
      return ResourceStrings.ConnectProbesDialog_CHOOSE_NETS_TO_REPLACE_EXISTING_PROBES;
   }

   protected Component createActionContent() {
      JPanel mainPanel = new JPanel(new BorderLayout());
      this.netList = new NetsListView(this.owner);
      // The preselected collection is copied into a new list before it is handed to the view.
      ArrayList netsList = new ArrayList(this.preselectedNets);
      this.netList.setNets(netsList);
      // countLabel is null on the first build, so this update is skipped; the label updates itself
      // when it is created below.
      if (this.countLabel != null) {
         this.countLabel.update();
      }

      // Listening to the data model of the selected list means additions, removals and other
      // content changes all refresh OK and the count.
      this.netList.getSelectedList().getModel().addListDataListener(new NetsListSelectionListener(this));
      mainPanel.add(this.netList, "Center");
      mainPanel.add(this.countLabel = new ListSelectionCountLabel(this), "Last");
      return mainPanel;
   }

   private List collectSelectedNets() {
      Floorplan fp = this.owner.view.getFloorplan();
      LinkedHashSet result = new LinkedHashSet();

      for (Object selected : this.netList.getSelectedValues()) {
         // Instances contribute the nets on their terminals and skip unconnected ones; duplicates
         // collapse in the set.
         if (selected instanceof AHNet || selected instanceof BusNet) {
            result.add((Element2)selected);
         } else if (selected instanceof AHInstance) {
            AHInstance inst = (AHInstance)selected;
            AHInstTermIter instTermIter = inst.createInstTermIter();

            while (instTermIter.hasNext()) {
               AHInstTerm instTerm = instTermIter.nextInstTerm();
               AHNet termNet = fp.getNet(instTerm);
               if (termNet != null) {
                  result.add(termNet);
               }
            }
         }
      }

      // Keep the user's order for directly chosen nets and append the nets added by expansion
      List expandedSelection = fp.expandSelection((Object)result);
      // Example: the user picks B then A and expansion gives [A, B, C]. retainAll leaves [B, A],
      // removeAll leaves [C] in the expansion, and the result becomes [B, A, C]. Chosen values
      // that the expansion does not return are dropped here.
      result.retainAll(expandedSelection);
      expandedSelection.removeAll(result);
      result.addAll(Floorplan.filterByType(fp, expandedSelection, AHNet.class));
      // The final filter keeps only the AHNet entries of the ordered set.
      return Floorplan.filterByType(fp, result, AHNet.class);
   }

   final ConnectProbesDialog owner;
   NetsListView netList;
   int netCount;
   private Collection preselectedNets;
   ListSelectionCountLabel countLabel;
}
