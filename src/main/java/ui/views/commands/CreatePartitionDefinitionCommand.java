/*
 * Command that starts creating a partition definition from the current selection, along one of two
 * paths. For a hierarchical block in a block design window, it requires a validated design and
 * then runs a SelectPartitionBlockTask. It runs that task directly in a PR-flow project and hands
 * it to project conversion otherwise. For a design graph node, it validates the node and derives a
 * module name, a library and an optional drop-target source file. It then opens
 * CreatePartitionDefinitionDialog when module naming is allowed, or shows the collected errors.
 */
package ui.views.commands;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignFactory;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignElement;
import ui.data.design.SourceFile;
import ui.data.model.Block;
import ui.utils.swing.MessageDialogs;
import ui.views.IViewContextProvider;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;
import ui.views.partialreconfig.EnablePartialReconfigCommand;

public class CreatePartitionDefinitionCommand extends ViewCommand
{

   //  ***** ***** ***** ***** ***** Constructor and Init  ***** ***** ***** ***** ***** 

   public CreatePartitionDefinitionCommand(IViewContextProvider cp) {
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
            ObjectType.DESIGN_GRAPH_NODE, RsbObjectType.RSB_HIERBLOCK};
      // Exactly one object of either type must be selected, and the project must already use the
      // PR flow or have the IPI PR setting on; a null search result disables the command.
      ArrayList sel = projectTab.getSelection().findObjectsOfTypes(topTypes);
      if (sel != null) {
         return (sel.size() == 1) &&
               (m_project.isPrFlowProject() || ProjectSettings.isEnablePRFlowIPI());
      }
      return false;
   }

   @Override
   protected void run() {
      Selectable sel = projectTab.getSelection().getFirstOfType(RsbObjectType.RSB_HIERBLOCK);
      if ((sel != null) && (projectTab instanceof BlockDesignWindow)) {
         // Only the block's full name is kept, and the task looks the block up again by that path
         // when it runs.
         String blockName = ((Block)sel).getFullName();
         if (!((BlockDesignWindow)projectTab).getBlockDesign().isValidated()) {
            MessageDialogs.showMessage(projectTab.getMainWindow(),
                  "Block Design is not in validated state. Please run Validate Design and resolve errors before creating a partition.",
                  "Create Partition", JOptionPane.WARNING_MESSAGE);
            return;
         }
         Runnable runnable = new SelectPartitionBlockTask(this,blockName);
         // In a PR-flow project the task runs at once; otherwise it is handed to convertProject
         // together with the tab.
         if (m_project.isPrFlowProject()) {
            runnable.run();
         } else {
            EnablePartialReconfigCommand.convertProject(projectTab, runnable);
         }
         return;
      }

      sel = projectTab.getSelection().getFirstOfType(ObjectType.DESIGN_GRAPH_NODE);
      if (sel == null) {
         return;
      }
      DesignFileObject df = (DesignFileObject)sel;
      // errors collects messages from both isValidForPartition and, later, isValidForModuleName;
      // each set is shown as a single message.
      StringVector errors = new StringVector();
      if ( (!df.isValidForPartition(errors)) ){
         MessageDialogs.showMessage(projectTab.getTopLevelFrame(),
               errors.toString(),
               "Create Partition Definition",
               JOptionPane.INFORMATION_MESSAGE);
         return;
      }
      String moduleName = "";
      String moduleLibrary = "";
      boolean isModuleBySource = false;
      boolean isModuleBySourceEnabled = false;
      if (sel != null) {
         moduleName = df.getName();
         DesignElement ref = df.getDefinition();
         boolean hasReference = ref != null;
         // With the HSV elab setting on and no definition, a name such as "lib.top" is cut after
         // the first dot to "top". A name with no dot gives index 0, and a name such as "lib."
         // gives index 4 equal to its length, so both are kept whole.
         if (ProjectSettings.isHsvElab2017Enabled() && !hasReference) {
            int index = moduleName.indexOf(".") + 1;
            if ((index > 0) && (moduleName.length() > index)) {
               moduleName = moduleName.substring(index);
            }
         }

         // A library is recorded only when the definition's library differs from the project
         // default; a null library name is compared as the empty string, so it matches an empty
         // default.
         if (hasReference) {
            String currentLibrary = m_project.getDefaultLibrary();
            String referencedLibrary = (ref.getLibraryName() != null) ? ref.getLibraryName() : "";
            if (!referencedLibrary.equals(currentLibrary)) {
               moduleLibrary = referencedLibrary;
            }
         }
         isModuleBySource = df.isSourceOwned();
         isModuleBySourceEnabled = df.isValidForModuleName(errors);
      }
      String targetSrcFile = "";

      // A selected source file becomes the drop target only when the design graph of its fileset
      // does not already contain a module of this name.
      sel = projectTab.getSelection().getFirstOfType(ObjectType.SRC_FILE);
      if ( (!moduleName.isEmpty()) && (sel != null)) {
         SourceFile srcFile = (SourceFile) sel;
         DesignFactory dfactory =  m_project.getDesignMgr().getGraph(srcFile.getFileSet());
         if ( (dfactory != null) && (!dfactory.containsModule(moduleName))) {
            /*Set Drop target source */
            targetSrcFile = srcFile.getFullPath();
         }
      }

      // The dialog opens only when isValidForModuleName passed; moduleLibrary is passed as the
      // dialog's partitionRef argument.
      if ( isModuleBySourceEnabled ){
         CreatePartitionDefinitionDialog dialog = new CreatePartitionDefinitionDialog(this,
               getProjectTab(), moduleName, moduleLibrary, isModuleBySource, isModuleBySourceEnabled, targetSrcFile);
         dialog.showDialog();
      }else {
         MessageDialogs.showMessage(projectTab.getTopLevelFrame(),
               errors.toString(),
               "Create Partition Definition",
               JOptionPane.INFORMATION_MESSAGE);
      }
   }

   @Override
   public String getHandlerName() {
      return "CreatePartitionDefinition";
   }


}
