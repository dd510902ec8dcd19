/*
 * Lets the user pick nets in a searchable tree to take over existing probes, and reports the picks
 * as a list of AHNet objects. The constructor builds the content, then enables OK only when the
 * picked nets, after expansion, number exactly netCount. Every tree selection change repeats that
 * check and refreshes the count label through NetsTreeSelectionListener. collectSelectedNets is
 * the single source of the result, used by the label, the listener and by callers after the dialog
 * closes.
 */
package ui.dlg.connectprobes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.tree.TreePath;

import ui.data.Floorplan;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstTermIter;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.ahier.Element2;
import ui.data.netlist.InstTerm;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;

class ChooseNetsDialog extends AbstractInfoDialog {
   public ChooseNetsDialog(ConnectProbesDialog owner, int netCount, Collection preselectedNets) {
      super(owner, "Choose Nets");
      this.owner = owner;
      this.netCount = netCount;
      this.preselectedNets = preselectedNets;
      // init is expected to build the content through createActionContent, so owner, netCount and
      // preselectedNets must be set before it runs.
      this.init();
      this.getOkButton().setEnabled(this.collectSelectedNets().size() == this.netCount);
   }

   public List getSelectedNets() {
      return this.collectSelectedNets();
   }

   public void closeDialog() {
      // On cancel the tree selection is cleared, so a later getSelectedNets returns an empty list.
      if (!this.m_isOK) {
         this.netTree.clearSelection();
      }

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
      // The tree must exist before NetsSearchPanel is built, since that panel rewires the tree's
      // model.
      this.netTree = new NetsTreeView(this.owner);
      AbstractSearchablePanel searchPanel = new NetsSearchPanel(this, this.netTree.getResource());
      searchPanel.setSearchPanelShowing(true);
      this.netTree.setSelectedNets(this.preselectedNets);
      // On the first build countLabel is still null, so this update is skipped; the label
      // refreshes itself when it is constructed below.
      if (this.countLabel != null) {
         this.countLabel.update();
      }

      // The listener is attached after the preselection, so setting it fires no listener while
      // countLabel is still null.
      this.netTree.addTreeSelectionListener(new NetsTreeSelectionListener(this));
      mainPanel.add(searchPanel, "Center");
      mainPanel.add(this.countLabel = new SelectionCountLabel(this), "Last");
      return mainPanel;
   }

   final List collectSelectedNets() {
      Floorplan fp = this.owner.view.getFloorplan();
      Set result = new LinkedHashSet();
      TreePath[] paths = this.netTree.getSelectionPaths();
      if (paths != null) {
         for (TreePath path : paths) {
            Object selected = path.getLastPathComponent();
            // Nets and bus nets are taken as they are; an instance stands for the nets on its
            // terminals, and terminals with no net are skipped. The LinkedHashSet drops duplicates
            // while keeping the order of first appearance.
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
      }

      // The gathered set is expanded by the floorplan and only AHNet results are kept, so the
      // count compared with netCount is taken after expansion.
      return Floorplan.filterByType(fp, fp.expandSelection((Object)result), AHNet.class);
   }

   final ConnectProbesDialog owner;
   NetsTreeView netTree;
   int netCount;
   private Collection preselectedNets;
   SelectionCountLabel countLabel;
}
