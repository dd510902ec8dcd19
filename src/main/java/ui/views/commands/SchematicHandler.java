/*
 * Opens a schematic view: of the whole netlist when nothing is selected, or of those selected
 * objects that can be drawn. The view is built first and added to the view manager only in a
 * callback from runWithCallback, through ViewRefreshRunnable or SchematicRefreshRunnable. Selected
 * objects that cannot be drawn are reported in a warning after the view starts.
 */
package ui.views.commands;

import java.util.Collection;
import java.util.Collections;

import javax.swing.JOptionPane;

import ui.data.Netlist;
import ui.actions.SelectionMenu;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;
import ui.views.schematic.SchematicView;

public class SchematicHandler extends ViewCommand {

   public SchematicHandler(ViewContext2 viewContext) {
      super(viewContext);
   }

   @Override
   public boolean canRun() {
      // Needs a netlist with child nodes; an empty netlist leaves nothing to draw.
      return viewContext.getNetlist() != null && viewContext.getNetlist().hasChildNodes();
   }

   @Override
   public boolean canShow() {
      // Hidden for lightweight projects and for empty designs.
      return !m_project.isLightweight() && !viewContext.getDesign().isEmpty();
   }

   @Override
   public boolean isAvailableFor(DesignTask dt) {
      // Available in every design task except the project manager, and only for projects that are
      // not lightweight.
      return !m_project.isLightweight() && !dt.equals(DesignTask.PROJECT_MANAGER);
   }

   @Override
   public boolean requiresTcl() {
      return false;
   }

   @Override
   public void run() {
      // With no selection, the whole netlist is drawn.
      if(viewContext.getSelection().size2() == 0) {
         final SchematicView awindow = viewContext.createNetlistView(viewContext.getNetlist());
         awindow.runWithCallback(Collections.singletonList(viewContext.getNetlist()), new ViewRefreshRunnable(this, awindow));
      } else {
         final StringBuilder failedBuf = new StringBuilder();
         // Keeps only the selected objects that can be drawn; messages about rejected objects are
         // appended to failedBuf.
         final Collection elemList = SelectionMenu.filterForSchematic(viewContext.getSelection().getSelectedObjects(),
            getFloorplan(), m_project, failedBuf);
         if(elemList.size() == 0) {
            // No valid nets/pins; assume top-level.
            elemList.add(viewContext.getNetlist());
         }
         if(elemList.size() > 0) {
            // Launch view
            final Netlist fNetlist = viewContext.getNetlist();
            final ViewContext2 frContext = viewContext;
            // A request that is too large stops before any view is built, and the warning about
            // rejected objects is then not shown either.
            if(SchematicView.isTooLarge(elemList, viewContext.getTopLevelFrame(), fNetlist)) {
               return;
            }
            final SchematicView sview = frContext.createNetlistView(fNetlist);
            // The view reaches the view manager only when runWithCallback calls the runnable.
            sview.runWithCallback(elemList, new SchematicRefreshRunnable(this, sview));
         }
         // Shown after the view starts, listing the objects that could not be drawn.
         if(failedBuf.length() > 0) {
            MessageDialogs.showMessage(viewContext.getTopLevelFrame(),
                                        failedBuf.toString(),
                                        "Generate Schematic", JOptionPane.WARNING_MESSAGE);
         }
      }
   }

   @Override
   public String getHandlerName() {
      return "RunSchematic";
   }
}
