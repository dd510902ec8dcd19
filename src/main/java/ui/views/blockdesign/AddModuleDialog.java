/*
 * Dialog for choosing one module to add to a block design. The combo box lists the module types
 * that DesignFactory reports as supported, plus partition definitions when the PR flow setting is
 * on. Changing the type or toggling the hide checkbox calls refreshModuleList, which rebuilds the
 * list from the selected type. For ordinary types, DesignFactory.collectModules splits candidates
 * into libraries and existing modules, and only entries whose block-design status matches the type
 * are shown. Existing modules appear only while the hide box is unchecked, and updateOkButton
 * keeps OK disabled for them.
 */
package ui.views.blockdesign;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.common.collections.IntVector;
import ui.data.design.DesignFactory;
import ui.data.design.DesignFileObject;
import ui.data.design.ModuleType;
import ui.data.design.SourceFile;
import ui.data.partition.PartitionDef;
import ui.data.partition.PartitionDefIter;
import ui.data.partition.PartitionDefVector;
import ui.data.partition.PartitionTclUtils;
import ui.data.partition.ReconfigModule;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.DialogResource;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;

@SuppressWarnings("serial")
public class AddModuleDialog extends AbstractInfoDialog
   {
   BlockDesignWindow design;

   private static final String ADD_MODULE_TITLE = "Add Module";

   HComboBox moduleTypeCombo;
   ModuleListPanel moduleList;
   ResourceCheckBox hideIncompatibleBox;

   /**
    * Filled by collectModules on each refresh and then narrowed to the entries matching the
    * selected type. updateOkButton refuses any selection found here.
    */
   ArrayList existingModules = new ArrayList();
   /**
    * Partition definitions whose default module's top source file is a block design; filled once
    * in createActionContent.
    */
   private ArrayList partitionModules = new ArrayList();
   /**
    * Partition definitions listed only while the hide box is unchecked; its size decides whether
    * that box is enabled.
    */
   ArrayList otherModules = new ArrayList();

   public AddModuleDialog(Component parent, BlockDesignWindow design)
      {
      super(parent, ADD_MODULE_TITLE);

      this.design = design;

      // Create the additional panels.
      createPanels();

      // refreshModuleList reads moduleTypeCombo, moduleList and hideIncompatibleBox, which
      // createActionContent assigns, so those must exist before this call.
      refreshModuleList();

      // Enable the OK button only if an item is selected that is not an existing module.
      updateOkButton();
      }

   @Override
   protected String getInfoText()
      {
      return "Select a module to add to the block design.";
      }

   @Override
   protected HResource getInfoResource()
      {
      return DialogResource.RSBAddModuleDialog_SELECT_MODULE_TO_ADD_TO_BLOCK;
      }

   @Override
   protected Component createActionContent()
      {
      int row = 0;

      JPanel panel = getJPanel();

      IntVector instanceTypes = new IntVector();
      // Fills instanceTypes with type ids; each id is turned into a ModuleType below, so the combo
      // keeps the factory's order.
      DesignFactory.collectBdSupportedModuleTypes(instanceTypes);

      ArrayList list = new ArrayList();
      for (Integer id : (Iterable<Integer>) instanceTypes)
         list.add(ModuleType.fromId(id));

      // Add partition definitions to the combo box if the PR flow is enabled
      if (ProjectSettings.isEnablePRFlowIPI())
          {
          // Appended last, so index 0, selected further down, is a factory type whenever the
          // factory returned any.
          list.add(ModuleType.PARTITION_DEF);
          }

      GridPanel gridPanel = getGridPanel();
      gridPanel.createLabel(0, row, "Module type:", DialogResource.RSBAddModuleDialog_MODULE_TYPE);
      moduleTypeCombo = new HComboBox(list.toArray(), DialogResource.RSBAddModuleDialog_MODULE_TYPE);
      if (ProjectSettings.isPRFlowEnabled() || ProjectSettings.isEnableReferenceBd())
         {
         // Only add a partition definition if its default module has a top source file.
         PartitionDefVector vector = new PartitionDefVector();

         design.getProject().getPartitionMgr().getPartitionDefs(vector);

         PartitionDefIter iter = vector.iterator();
         while (iter.hasNext())
            {
            PartitionDef part = iter.next();
            // A definition with no default reconfigurable module cannot be offered.
            ReconfigModule module = part.getDefaultReconfigModule();
            if (module == null)
               continue;

            boolean hasSrcFile = false;
            // Only the first block-design file matters: it triggers one top-file lookup and the
            // loop breaks. For files [rtl, bd1, bd2], the lookup runs at bd1, and the definition
            // is kept only if the top file it returns is also a block design.
            for (SourceFile file : module.getFileSet().getSourceFiles())
               {
               if (file.getFileType().isBlockDesigns())
                  {
                  SourceFile srcFile = PartitionTclUtils.getTopSourceFile(module, new TaskStatus(""), false);
                  if (srcFile != null && srcFile.getFileType().isBlockDesigns())
                     {
                     hasSrcFile = true;
                     }
                  break;
                  }
               }
            if (hasSrcFile)
               partitionModules.add(part);
            }

         // The row advances only here, so when this branch is skipped the module panel takes row
         // 0.
         gridPanel.addComponent(1, row++, moduleTypeCombo, false /*wide*/);
         }
      // Set before the listener is added, because a refresh now would reach moduleList, which is
      // only created further down.
      moduleTypeCombo.setSelectedIndex(0);
      moduleTypeCombo.addActionListener(new ModuleTypeListener(this));

      HPanel modulePanel = getBorderedHPanel("Modules");
      modulePanel.setBorder(null);

      moduleList = new ModuleListPanel(this, DialogResource.RSBAddModuleDialog_MODULES);

      modulePanel.add(moduleList);
      gridPanel.addComponent(0, row++, modulePanel, true /*wide*/);

      hideIncompatibleBox = gridPanel.createCheckBox(0, row, "Hide incompatible modules", true, DialogResource.RSBAddModuleDialog_HIDE_INCOMPATIBLE_MODULES, true, true);
      hideIncompatibleBox.addActionListener(new HideIncompatibleListener(this));

      panel.add(gridPanel, BorderLayout.CENTER);

      return panel;
      }

   /**
    * OK needs a selected row that is not in existingModules. Selecting an existing module, shown
    * once the hide box is unchecked, disables OK.
    */
   protected void updateOkButton()
      {
      getOKButton().setEnabled(moduleList.getSelectedObject() != null && !existingModules.contains(moduleList.getSelectedObject()));
      }

   /**
    * Update the list of modules of the selected type.
    */
   final void refreshModuleList()
      {
      // The cast holds because the combo is built only from ModuleType values.
      ModuleType instanceType = (ModuleType) moduleTypeCombo.getSelectedItem();
         ArrayList<DesignFileObject> libraries = new ArrayList<>();

      // Cleared so the OK check sees only what this refresh collects.
      existingModules.clear();

      moduleList.clear();

      // True when block designs are wanted. Every later filter compares this with whether an
      // entry's source file is a block design.
      boolean isUnitInstType = instanceType.equals(ModuleType.BLOCK_DESIGN);

      if (instanceType.equals(ModuleType.PARTITION_DEF))
         {
         // Insert Partition Definitions into the list.
         Iterator iter = partitionModules.iterator();
         while (iter.hasNext())
            {
            PartitionDef pdef = (PartitionDef) iter.next();
            moduleList.addItem(pdef);
            }

         if (!hideIncompatibleBox.isSelected())
            {
            iter = otherModules.iterator();
            while (iter.hasNext())
               {
               PartitionDef pdef = (PartitionDef) iter.next();
               moduleList.addItem(pdef);
               }
            }

         // The box only matters when there are extra definitions it could reveal.
         hideIncompatibleBox.setEnabled(otherModules.size() > 0);
         }
      else
         {
         // Fills libraries and existingModules from the design file for the chosen type id.
         DesignFactory.collectModules(design.findDesignFile(), instanceType.getID(), libraries, existingModules);

         for (DesignFileObject lib : libraries)
            {
            boolean isUnitType = lib.getSourceFile().getFileType().isBlockDesigns();

            if (isUnitInstType && isUnitType)
               {
               // unit def in unit instance, add
               moduleList.addItem(lib);
               }
            else if (!isUnitInstType && !isUnitType)
               {
               // leaf def in leaf instance, add
               moduleList.addItem(lib);
               }
            }

         // Collect the unit defs among the existing modules. The enable state
         // of the "hide incompatible" box is based on what remains.
         ArrayList<DesignFileObject> incompatibleModules = new ArrayList<>();
         // Collects the existing entries backed by block-design source files.
         for (DesignFileObject lib : (ArrayList<DesignFileObject>) existingModules)
            {
            boolean isUnitType = lib.getSourceFile().getFileType().isBlockDesigns();

            if (isUnitType)
               {
               incompatibleModules.add(lib);
               }
            }

         // Afterwards existingModules holds only matching entries. For example, with a
         // non-block-design type and existing [x(bd), y(rtl)], only y remains.
         if (isUnitInstType)
            {
            // We wanted unit defs, so we keep them
            existingModules.clear();
            existingModules.addAll(incompatibleModules);
            }
         else
            {
            // Filter out the unit defs
            existingModules.removeAll(incompatibleModules);
            }

         // Don't show existing modules (either incompatible or not) unless the
         // "hide incompatible" is unchecked.
         if (!hideIncompatibleBox.isSelected())
            {
            // Each entry left by the filtering above satisfies one of these branches, so all of
            // them are listed.
            for (DesignFileObject lib : (ArrayList<DesignFileObject>) existingModules)
               {
               boolean isUnitType = lib.getSourceFile().getFileType().isBlockDesigns();

               if (isUnitInstType && isUnitType)
                  {
                  // unit def in unit instance, add
                  moduleList.addItem(lib);
                  }
               else if (!isUnitInstType && !isUnitType)
                  {
                  // leaf def in leaf instance, add
                  moduleList.addItem(lib);
                  }
               }
            }

         // Enabled only when at least one matching existing module could be shown.
         hideIncompatibleBox.setEnabled(existingModules.size() > 0);
         }

      // The list is sorted, so row 0 is the first entry in natural order, not the first added.
      moduleList.selectFirstRow();
      }

   /**
    * Returns the same selection that updateOkButton checks.
    */
   public Selectable getSelectedModule()
      {
      return moduleList.getSelectedObject();
      }
   }
