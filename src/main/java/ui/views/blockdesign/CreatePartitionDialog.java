/*
 * Dialog that asks for a partition definition name and a default reconfigurable module name for
 * the block that comes first in the design window's selection, then runs partition creation as a
 * background task. The constructor captures the project, the selected block and the module names
 * already used by any partition definition before it builds the panels, because both
 * createActionContent and validateInputs read that list. Both text fields start out filled with
 * the first free numbered name. On OK the inputs are checked in a fixed order, and only when every
 * check passes are the entered names handed to CreatePartitionTask, which is run through a
 * TaskDialog.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.PAEnvUtils;
import ui.data.model.Block;
import ui.data.model.Component2;
import ui.data.model.RsbDiagramTree;
import ui.data.partition.PartitionDef;
import ui.data.partition.PartitionDefIter;
import ui.data.partition.PartitionDefVector;
import ui.data.partition.PartitionMgr;
import ui.data.partition.ReconfigModuleIter;
import ui.data.partition.ReconfigModuleVector;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

public class CreatePartitionDialog extends AbstractInfoDialog {

   private final static String DIALOG_TITLE = "Create Partition Definition";

   // ui controls
   private ResourceTextField partitionNameField; // partition definition name
   private ResourceTextField moduleNameField; // name of first recontigurable module in partition

   // containing window
   BlockDesignWindow designWindow;
   Project m_project;

   // the selected block for which we create a partition
   Block selectedBlock;

   private ArrayList existingModuleNames = new ArrayList();

   public CreatePartitionDialog(Component parent, BlockDesignWindow designWindow) {
      super(parent, DIALOG_TITLE);
      this.designWindow = designWindow;
      m_project = this.designWindow.getProject();
      // Precondition: the first object in the selection must be a Block, because this cast throws
      // ClassCastException for any other type.
      selectedBlock = (Block)this.designWindow.getSelection().getFirst();
      // This must run before createPanels, which reads existingModuleNames to pre-fill the module
      // field; the list is a snapshot taken when the dialog opens.
      existingModuleNames = collectExistingModuleNames(this.designWindow.getProject());
      createPanels();
      setPreferredWidth(SwingUtils.scaleSize(400.0f));
   }

   @Override
   protected String getInfoText() {
      String text = "Please specify a name for the new partition definition. '" + RsbDiagramTree.getRelativeName((Component2) selectedBlock)
            + "' block will be used to create the default reconfigurable module for the new partition definition.";
      return text;
   }

   @Override
   protected HResource getInfoResource() {
      return ResourceStrings.CreateRSBPartitionDialog_SPECIFY_NAME_FOR_NEW_PARTITION;
   }

   // main content panel
   @Override
   protected Component createActionContent() {
      GridPanel panel = new GridPanel(false, new Insets(5, 5, 5, 5));
      int row = 0;

      // The row++ puts the partition field on row 0 and the module field on row 1.
      partitionNameField = panel.createTextField(0, row++, "Partition Definition:", makeUniquePartitionName(m_project, "partitiondef_"),
            ResourceStrings.CreateRSBPartitionDialog_PARTITION_DEFINITION, true, true);

      moduleNameField = panel.createTextField(0, row, "Reconfigurable Module::", makeUniqueModuleName(m_project, "default_rm_", existingModuleNames),
            ResourceStrings.CreateRSBPartitionDialog_RECONFIGURABLE_MODULE, true, true);

      return panel;
   }

   /**
    * Flattens the reconfigurable module names of every partition definition into one list. Names
    * repeated across definitions stay in the list, and a project with no partition definitions
    * gives an empty list.
    */
   public static ArrayList collectExistingModuleNames(Project project) {
      PartitionMgr ptnMgr = project.getPartitionMgr();
      ArrayList moduleNames = new ArrayList();
      PartitionDefVector vec = new PartitionDefVector();
      ptnMgr.getPartitionDefs(vec);
      for (PartitionDefIter iter = vec.iterator(); iter.hasNext();) {
         PartitionDef defn = iter.next();
         ReconfigModuleVector modules = new ReconfigModuleVector();
         defn.getReconfigModules(modules);
         for (ReconfigModuleIter jIter = modules.iterator(); jIter.hasNext();) {
            String modName = jIter.next().getName();
            moduleNames.add(modName);
         }
      }
      return moduleNames;
   }

   /**
    * Tries prefix1, prefix2 and so on, and returns the first name not in existingNames. For
    * example, with default_rm_1 and default_rm_2 taken it returns default_rm_3. If all 9999
    * candidates are taken, the loop ends and the last name tried, prefix9999, is returned without
    * any further check.
    */
   public static String makeUniqueModuleName(Project project, String prefix, ArrayList existingNames) {
      String name = prefix + "1";
      for (int i = 1; i < 10000; i++) {
         name = prefix + i;
         if (!existingNames.contains(name))
            break;
      }
      return name;
   }

   /**
    * Uses the same numbered search, but a name counts as free when the partition manager has no
    * definition by that name, so a project without definitions gets partitiondef_1.
    */
   public static String makeUniquePartitionName(Project project, String prefix) {
      String name = prefix + "1";
      for (int i = 1; i < 10000; i++) {
         name = prefix + i;
         PartitionDef def = project.getPartitionMgr().getPartitionDef(name);
         if (def == null)
            break;
      }
      return name;
   }

   // =================================================================
   // Event handlers
   //
   @Override
   public void onOK() {
      // fetch inputs
      String partName = partitionNameField.getText();
      String modName = moduleNameField.getText();
      // validate 
      if (!validateInputs())
         return;
      // ok's well continue
      super.onOK();
      // The task is given this dialog so it can later read m_project, designWindow and
      // selectedBlock from it; the two names are passed as the text read before validation.
      CreatePartitionTask task = new CreatePartitionTask(this, designWindow, partName, modName);
      new TaskDialog(designWindow.getTopLevelFrame(), task).startLongTask();
   }

   /**
    * Checks the partition name and then the module name. Each one must pass Strings.isValid, then
    * contain ASCII-only text, then pass the alphanumeric test, then be unused. The first failure
    * shows one warning and returns false, so each OK press shows at most one message.
    */
   private boolean validateInputs() {
      String productName = PAEnvUtils.sharedInstance().getProductName();

      // check partition definition name
      String partName = partitionNameField.getText();
      if (!Strings.isValid(partName)) {
         MessageDialogs.showMessage(this, "Please enter a partition definition name.", productName, JOptionPane.WARNING_MESSAGE);
         return false;
      }
      if (!Strings.isStringEnglishLanguage(partName)) {
         SwingUtils.issueUseASCIIMessage(this, productName, "for the partition definition.");
         return false;
      }
      if (!Strings.isAlphaNumeric(partName, true)) {
         MessageDialogs.showMessage(this, "Invalid name for partition definition", DIALOG_TITLE, JOptionPane.WARNING_MESSAGE);
         return false;
      }
      // The partition name is checked against the live partition manager, while the module name
      // below is checked against the list collected when the dialog opened.
      PartitionDef def = m_project.getPartitionMgr().getPartitionDef(partName);
      if (def != null) {
         MessageDialogs.showMessage(this, " '" + partName + "' already exists. Please enter another partition definition name.", DIALOG_TITLE,
               JOptionPane.WARNING_MESSAGE);
         return false;
      }

      // check reconfig module name
      String modName = moduleNameField.getText();
      if (!Strings.isValid(modName)) {
         MessageDialogs.showMessage(this, "Please enter a default reconfigurable module name.", productName, JOptionPane.WARNING_MESSAGE);
         return false;
      }
      if (!Strings.isStringEnglishLanguage(modName)) {
         SwingUtils.issueUseASCIIMessage(this, productName, "for the default reconfigurable module.");
         return false;
      }
      if (!Strings.isAlphaNumeric(modName, true)) {
         MessageDialogs.showMessage(this, "Invalid name for default reconfigurable module", DIALOG_TITLE, JOptionPane.WARNING_MESSAGE);
         return false;
      }
      // ArrayList.contains compares with String.equals, so this duplicate check is case-sensitive.
      if (existingModuleNames.contains(modName)) {
         MessageDialogs.showMessage(this, " '" + modName + "' already exists. Please enter another reconfigurable module name.", DIALOG_TITLE, JOptionPane.WARNING_MESSAGE);
         return false;
      }

      return true;
   }

}
