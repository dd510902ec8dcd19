/*
 * Command that starts creating a reconfigurable module from the selection, along one of two paths.
 * For a reconfigurable block in a block design window, it checks that the block has a module
 * reference backed by a partition definition, then opens the block design's module dialog.
 * Otherwise it validates the selected design graph node and uses the node's name as the module
 * name. It then finds an optional drop-target source file and opens
 * CreateReconfigurableModuleDialog. checkModuleReference is public and static and needs only a
 * context provider and a block.
 */
package ui.views.commands;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignFactory;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.model.ReconfigBlock;
import ui.utils.swing.MessageDialogs;
import ui.views.IViewContextProvider;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.blockdesign.CreateReconfigModuleDialog;
import ui.views.commands.base.ViewCommand;

public class CreateReconfigurableModuleCommand extends ViewCommand
{

   //  ***** ***** ***** ***** ***** Constructor and Init  ***** ***** ***** ***** ***** 

   public CreateReconfigurableModuleCommand(IViewContextProvider cp) {
      super(cp);
   }

   //  ***** ***** ***** ***** ***** Override base class ***** ***** ***** ***** ***** 

   @Override
   public boolean canShow() {
      return true;
   }

   @Override
   protected boolean canRun() {
      final ResourceItem[] topTypes = new ResourceItem[] {
            ObjectType.DESIGN_GRAPH_NODE, RsbObjectType.RSB_BLOCK};
      // Enabled only when exactly one design graph node or block is selected; unlike partition
      // creation, no PR flow setting is checked.
      ArrayList sel = projectTab.getSelection().findObjectsOfTypes(topTypes);
      if (sel != null) {
         return sel.size() == 1 ;
      }
      return false;
   }

   @Override
   public String getHandlerName() {
      return "CreateReconfigurableModule";
   }

   /**
    * Returns true only when the block has a non-empty module reference that the partition manager
    * knows as a partition definition; otherwise it shows a warning naming the missing part and
    * returns false.
    */
   static public boolean checkModuleReference(IViewContextProvider cp,
         ReconfigBlock block ) {
      String moduleRef = block.getModuleReference();
      if (moduleRef.length() == 0) {
         String title = "Missing Module Reference";
         String msg = "Unable to find module reference for block '" + block.getName() + "'";
         MessageDialogs.showMessage(cp.getMainWindow(), msg, title, JOptionPane.WARNING_MESSAGE);
         return false;
      } else {
         if (cp.getProject().getPartitionMgr().getPartitionDef(moduleRef) == null) {
            String title = "Missing Partition Definition";
            String msg = "Unable to find partition definition for module reference '" + moduleRef  + "'";
            MessageDialogs.showMessage(cp.getMainWindow(), msg, title, JOptionPane.WARNING_MESSAGE);
            return false;
         }
      }
      return true;
   }
   @Override
   protected void run() {
      Selectable sel = projectTab.getSelection().getFirstOfType(RsbObjectType.RSB_BLOCK);
      // This path needs a block design window, a selected block and reconfiguration info marking
      // it reconfigurable; a block that is not reconfigurable falls through to the design node
      // path.
      if ((projectTab instanceof BlockDesignWindow) && (sel != null) &&
            ((ReconfigBlock)sel).getReconfigInfo().isReconfigurable()) {
         if (checkModuleReference(projectTab, (ReconfigBlock)sel)) {
            CreateReconfigModuleDialog dialog = new CreateReconfigModuleDialog(
                  projectTab.getMainWindow(), (BlockDesignWindow)projectTab);
            dialog.showDialog();
         }
         // Returns even when the reference check fails, so the design node path is never tried for
         // a reconfigurable block.
         return;
      }

      sel = projectTab.getSelection().getFirstOfType(ObjectType.DESIGN_GRAPH_NODE);
      if (sel == null) {
         return;
      }
      StringVector errors = new StringVector();
      DesignFileObject df = (DesignFileObject)sel;
      // isValidForModule fills errors, and that text is shown as the message when the node is
      // rejected.
      if ( (!df.isValidForModule(errors)) ){
         MessageDialogs.showMessage(projectTab.getTopLevelFrame(),
               errors.toString(),
               "Create Reconfigurable Definition",
               JOptionPane.INFORMATION_MESSAGE);
         return;
      }
      String moduleName = "";
      if (sel != null) {
         moduleName = ((DesignFileObject)sel).getName();
      }
      String targetSrcFile = "";

      sel = projectTab.getSelection().getFirstOfType(ObjectType.SRC_FILE);
      if ( (!moduleName.isEmpty()) && (sel != null)) {
         SourceFile srcFile = (SourceFile) sel;
         // The fileset is found through the group containing the file, and design data is synced
         // before its graph is fetched. The drop target is set only when that graph lacks a module
         // of this name.
         DesignGroup dg = m_project.getDesignMgr().getFileSetContaining(srcFile.getFile());
         m_project.syncDesignData();
         DesignFactory dfactory = m_project.getDesignMgr().getGraph(dg);
         if ( (dfactory != null) && (!dfactory.containsModule(moduleName))) {
            /*Set Drop target source */
            targetSrcFile = srcFile.getFullPath();
         }
      }

      // moduleName is both the initial text of the name field and the module reference that the
      // task later passes on.
      CreateReconfigurableModuleDialog dialog = new CreateReconfigurableModuleDialog(this, getProjectTab(), moduleName, targetSrcFile);
      dialog.showDialog();


   }


}
