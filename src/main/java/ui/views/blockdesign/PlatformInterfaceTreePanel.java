package ui.views.blockdesign;

import static ui.data.RsbObjectType.RSB_BLOCK;
import static ui.data.RsbObjectType.RSB_HIERBLOCK;
import static ui.data.RsbObjectType.RSB_PLATFORM_INTERFACE;

import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import ui.cmd.DesignCommands2;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.common.SelectableGroup;
import ui.data.model.PfmInterface;
import ui.dlg.common.SelectableTreeTableBase;
import ui.resource.ViewResource;
import ui.utils.HSystem;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.ViewportPositionSaver;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Tree panel in the {@link PlatformInterfaceView} dialog.
 *
 */
class PlatformInterfaceTreePanel extends SelectableTreeTableBase
   {
   /**
    * Owning view; the overlay, toolbar, filter toggle, category check boxes and state keeper are
    * all read and written through it.
    */
   final PlatformInterfaceView dialog;

   /**
    * Registers itself as a selection listener on the view context, so selection changes reach this
    * panel.
    */
   public PlatformInterfaceTreePanel(PlatformInterfaceView parent)
      {
      super(parent.viewContext, true, ViewResource.PlatformInterfaceView_PLATFORM_INTERFACES);
      dialog = parent;
      setModel(new PlatformInterfaceTreeModel(parent));
      dialog.viewContext.getSelection().addEventListener(this);

      // Hiding the header alone still leaves its space, so the preferred size is also zeroed to
      // collapse it.
      m_treeTable.getTableHeader().setVisible(false);

      m_treeTable.getTableHeader().setPreferredSize(new Dimension(0, 0));

      // Specify the zebra striping with just one color.
      m_treeTable.setTableStyleProvider(new RowStripeTableStyleProvider(new Color[] {m_treeTable.getBackground()}));

      // Enables the overlay so createOverlayComponent can cover the tree when there is nothing to
      // show.
      setOverlayEnabled(true);

      // The state keeper is stored on the parent so clearTable, clearTreeModel and refreshTree can
      // save and restore scroll and expansion state across repopulation.
      parent.auxiliaryPanel = new ViewportPositionSaver(m_treeTable, getScrollPane(), true);
      }

   /**
    * Builds the overlay message. An invalid design gets a link that runs the enable command;
    * otherwise the panel is empty unless the data source has no interfaces.
    */
   @Override
   protected JComponent createOverlayComponent()
      {
      JPanel panel = OverlayPanel.createMessagePanel();
      if (dialog.isInvalid())
         {
         String linkText = "Enable platform interfaces";
         panel.add(OverlayPanel.createLabel("If you are creating an SDx platform,", ViewResource.PlatformInterfaceView_IF_YOU_CREATING_SDX_PLATFORM));
         panel.add(OverlayPanel.createLink(linkText, ViewResource.PlatformInterfaceView_ENABLE_PLATFORM_INTERFACES, new EnableInterfacesListener(this)));
         panel.add(OverlayPanel.createLabel("for this block design", ViewResource.PlatformInterfaceView_FOR_THIS_BLOCK_DESIGN));
         }
      else
         {
         // There are no interfaces
         if (dialog.dataSource.getInterfaces().size() == 0)
            {
            panel.add(OverlayPanel.createLabel("Platform interfaces not available in this design", ViewResource.PlatformInterfaceView_PLATFORM_INTERFACES_NOT_AVAILABLE_IN));
            }
         }
      return panel;
      }

   public void refreshOverlay()
      {
      // Rebuilds the overlay content before its visibility is decided, so the shown message
      // matches the current state.
      updateOverlay();

      // Show the overlay if the design is from an invalid platform or if there are no interfaces
      boolean isOverlayVisible = dialog.isInvalid() || dialog.dataSource.getInterfaces().size() == 0;

      setOverlayVisible(isOverlayVisible);
      // The toolbar shows only when the overlay is hidden and the block design has at least one
      // interface; the overlay test reads the data source instead.
      dialog.getToolbar().setVisible(!isOverlayVisible && dialog.viewContext.getBlockDesign().getInterfaces().size() > 0);
      }

   @Override
   protected void doubleClick()
      {
      Selectable obj = getSelectedObject();

      // Skipped while a long task runs; a double click on an interface flips its enabled state.
      if (obj != null && obj instanceof PfmInterface && !HSystem.checkLongTaskRunning(this))
         {
         DesignCommands2.setPfmInterface(view.getProject(), view.getDesign().getDesignSource(), (PfmInterface) obj, !((PfmInterface) obj).isEnabled());
         }
      }

   /**
    * Initialize the popup menu for the tree.
    *
    * @param popup
    *           - The popup menu to be initialized.
    */
   protected void initPopup(JPopupMenu popup)
      {
      // Filter on the types of interest.
      final ResourceItem[] SRC_TYPES = {RSB_BLOCK, RSB_BLOCK, RSB_HIERBLOCK, RSB_PLATFORM_INTERFACE};

      SelectionModel selection = view.getSelection();
      // Only blocks, hierarchical blocks and platform interfaces reach the controller; RSB_BLOCK
      // is listed twice, which does not change the filter.
      ArrayList objs = selection.findObjectsOfTypes(SRC_TYPES);

      DesignController controller = new DesignController(dialog.viewContext, objs);

      // Only when a platform interface is selected
      if (selection.getFirstOfType(RSB_PLATFORM_INTERFACE) != null)
         {
         popup.add(controller.enableItem());
         popup.add(controller.disableItem());
         }

      // This tree never offers the spreadsheet export item.
      setSpreadSheetExportMenuItemDisplayed(false);
      }

   /**
    * Clear the table.
    */
   public void clearTable()
      {
      // Saves state only when rows exist; saving from an empty table would overwrite the
      // previously saved expansion and scroll state.
      if (m_treeTableModel.getRowCount() > 0)
         {
         dialog.auxiliaryPanel.saveRelativePosition();
         m_treeTableModel.saveExpandedRows();
         m_treeTableModel.clear();
         clearObjectMap();
         }
      }

   /**
    * Clear and populate the tree of platform interfaces.
    */
   public void populateTree()
      {
      // Clear the tree first
      clearTable();

      // Disable all the categories. We will enable the ones that have interfaces.
      for (ResourceCheckBox cb : dialog.checkBoxes.values())
         cb.setEnabled(false);
      // Everything is disabled first; only categories that have interfaces get re-enabled in the
      // loop below.
      dialog.checkAllBox.setEnabled(false);

      // If the design source is not a platform, return immediately
      if (!dialog.dataSource.hasPfmName())
         {
         // With a non-platform source the tree stays empty and every check box stays disabled.
         return;
         }

      // Counts enabled interfaces that pass the category filter; zero turns the enabled-only
      // filter off.
      int inCount = 0;
      // Create top-most entry for the platform
      PlatformRow pRow = new PlatformRow(dialog, dialog.dataSource.getPfmHolder());
      addRow(null, pRow);

      GroupRow groupRow = null;
      Map<Object, CategoryRow> map = new HashMap<>();

      // Row order follows the block design's interface list. Null entries are skipped; every
      // interface type needs an entry in checkBoxes, or the cast call below throws.
      for (PfmInterface data : (ArrayList<PfmInterface>) dialog.viewContext.getBlockDesign().getInterfaces())
         {
         if (data == null)
            continue;

         dialog.checkBoxes.get(data.getType()).setEnabled(true);

         if (dialog.isItemChecked(data))
            {
            // Interfaces with an external interface go under one shared group row, created lazily
            // on first use; the rest go under one row per category.
            if (data.getPlatform() != null)
               {
               if (groupRow == null)
                  {
                  groupRow = new GroupRow(dialog, new SelectableGroup(ObjectType.NONE, "External Interfaces", ViewResource.PlatformInterfaceView_EXTERNAL_INTERFACES));
                  addRow(pRow, groupRow);
                  }

               addRow(groupRow, new ItemRow(dialog, data));
               if (data.isEnabled())
                  inCount++;
               }
            else
               {
               CategoryRow catRow = map.get(data.getOwner());
               if (catRow == null)
                  {
                  catRow = new CategoryRow(dialog, data.getOwner());
                  map.put(data.getOwner(), catRow);
                  addRow(pRow, catRow);
                  }
               addRow(catRow, new ItemRow(dialog, data));
               if (data.isEnabled())
                  inCount++;
               }
            }
         }
      expandAll();
      sizeAllColumns();
      dialog.checkAllBox.setEnabled(dialog.dataSource.getInterfaces().size() > 0);
      // With the filter on and nothing enabled shown, the filter is turned off and the tree
      // rebuilt once. The second pass has the filter off, so it cannot recurse again.
      if (inCount == 0 && dialog.filterToggle.isSelected())
         {
         // No enabled interfaces are shown. Toggle the button and repopulate the tree.
         dialog.filterToggle.setSelected(false);
         populateTree();
         }
      else
         {
         dialog.filterToggle.setEnabled(inCount > 0);
         }
      }

   @Override
   protected SortableTable createTable()
      {
      m_treeTable = new PlatformInterfaceTreeTable(this, getResource());
      return m_treeTable;
      }

   /**
    * Clear the tree model.
    */
   public void clearTreeModel()
      {
      // Same guard as clearTable, but saves expansion through the panel and clears the table's
      // tree model directly.
      if (getTreeTable().getModel().getRowCount() > 0)
         {
         dialog.auxiliaryPanel.saveRelativePosition();
         saveExpandedState();

         getTreeTable().getTreeTableModel().clear();
         }
      }

   /**
    * Repopulate and refresh the tree. Expanded nodes sustained.
    */
   public void refreshTree()
      {
      // ...but first, save the expanded state from the existing tree.
      // If not saved and set, the tree populate below will display
      // in fully expanded state.
      if (getTreeTable().getTreeTableModel().getRowCount() > 0)
         {
         saveExpandedState();
         }

      // Populate the tree first.
      populateTree();

      // Now, expand the nodes previously saved, if any.
      restoreExpandedState();

      // If there's only one root node, expand the first level.
      if (getTreeTable().getTreeTableModel().getRowCount() == 1)
         expandFirstLevel();

      // Runs after expansion is restored, so the saved scroll position applies to the final row
      // layout.
      dialog.auxiliaryPanel.restoreViewPosition(false);
      }
   }
