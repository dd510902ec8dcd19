/*
 * Incremental-flow command that opens a ports dialog, aimed at a single selected object when
 * possible. canRun needs a netlist with a signal tree in an incremental-flow project, and canShow
 * simply follows canRun. run reuses one CreatePortsDialog across calls and picks its target by
 * checking the selection for Bel2, then Bel, then Site objects.
 */
package ui.views.commands;

import java.util.List;

import ui.PABaseTab;
import ui.data.Netlist;
import ui.data.PAFloorplan;
import ui.data.Floorplan;
import ui.data.device.bel.Bel;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;
import ui.dlg.signalprops.CreatePortsDialog;
import ui.views.IViewContextProvider;
import ui.views.save.DesignTask;

public class CreatePortsCommand extends TabCommand
{

   //  ***** ***** ***** ***** ***** Member Data  ***** ***** ***** ***** ***** 
   private CreatePortsDialog portDialog;

   //  ***** ***** ***** ***** ***** Constructor and Init  ***** ***** ***** ***** ***** 


   public CreatePortsCommand(IViewContextProvider viewContext) {
      // The provider is cast to PABaseTab, so a provider of any other type throws a
      // ClassCastException here.
      super((PABaseTab) viewContext);
   }



   //  ***** ***** ***** ***** ***** Override base class ***** ***** ***** ***** ***** 
   @Override
   public boolean canRun() {
      Netlist netlist = projectTab.getNetlist();
      return netlist != null && netlist.getSigTree() != null && m_project.isIncrementalFlow();
   }

   @Override
   public boolean canShowForPage(DesignTask task) {
      // This page-level check needs only an incremental-flow project, not a netlist.
      return (m_project != null) && m_project.isIncrementalFlow();
   }

   @Override
   public boolean canShow() {
      return canRun();
   }

   @Override
   protected void run() {
      if (! projectTab.checkEditable()) return;
      if (portDialog == null)
         portDialog = new CreatePortsDialog(projectTab.getDesignView());

      PAFloorplan floorplan = floorplanTab.getFloorplan();
      List selected = getSelection().getSelectionList();
      // The order sets the priority, and each type needs exactly one match. For example, two Bel2
      // objects, no Bel and one Site select the Site.
      List rsites = Floorplan.filterByType(floorplan, selected, Bel2.class);
      if (rsites.size() == 1) {
         portDialog.showDialogFor(rsites.iterator().next());
      } else {
         List bels = Floorplan.filterByType(floorplan, selected, Bel.class);
         if (bels.size() == 1) {
            portDialog.showDialogFor(bels.iterator().next());
         } else {
            List sites = Floorplan.filterByType(floorplan, selected, Site.class);
            if (sites.size() == 1) {
               portDialog.showDialogFor(sites.iterator().next());
            } else {
               // The dialog opens without a target only when none of the classes has exactly one
               // match.
               portDialog.showDialog();
            }
         }
      }
   }



   @Override
   public String getHandlerName() {
      return "CreatePorts";
   }

}
