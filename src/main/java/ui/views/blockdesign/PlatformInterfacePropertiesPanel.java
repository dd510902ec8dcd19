/*
 * Property panel for one platform interface in a block design, with a General tab and an Options
 * tab. General shows the name and type read-only, and its Enabled checkbox issues a command as
 * soon as it is clicked. Options is a card layout that switches between an editable options table
 * and a "No Options" message. applySelectable swaps in the block design's own copy of the
 * interface and then fills both tabs. Apply writes table edits into the interface info and sends
 * the interface back to the design, while cancel reloads the table from the info.
 */
package ui.views.blockdesign;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.cmd.DesignCommands2;
import ui.data.Selectable;
import ui.data.model.PfmInterface;
import ui.dlg.PropertyDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.ViewResource;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

@SuppressWarnings("serial")
public class PlatformInterfacePropertiesPanel extends PropertyPanelBase
   {
   public static final int GENERAL_TAB = 0;

   private static final int OPTIONS_TAB = 1;

   /**
    * Index for the first tab after the tabs this panel defines.
    */
   public static final int EXTRA_TAB = 2;

   private PropertyPanel generalPanel;
   private JPanel tabCards;

   private ResourceTextField nameField;
   private ResourceTextField typeField;
   /**
    * Package-visible because EnabledCheckListener reads its state.
    */
   ResourceCheckBox enabledCheckBox;

   /**
    * Edits in this table reach notifyModified through the OptionsChangeListener given to it.
    */
   private PropertyDialog optionsTable;

   /** The platform interface being shown **/
   PfmInterface selectedInterface;

   /**
    * Constructor.
    */
   public PlatformInterfacePropertiesPanel(ViewContext2 viewContext, Component parent)
      {
      super(viewContext, parent);
      }

   /**
    * Identify whether this panel supports editing.
    */
   @Override
   protected boolean supportsEditing()
      {
      return true;
      }

   /**
    * Create the panel.
    */
   @Override
   protected void buildPanels()
      {
      createGeneralPanel();
      createOptionsPanels();
      }

   /**
    * Create the General panel that appears as the first tab.
    */
   private void createGeneralPanel()
      {
      generalPanel = new PropertyPanel();
      GridPanel grid = generalPanel.getGridPanel();

      int row = 0;
      int col = 0;
      String accessibleName = "Name";
      nameField = createTextField(grid, 0, row, col++, "Name: ", "", null, (HResource) null, true, false);

      accessibleName = "Type";
      String desc = "";
      boolean isInputField = true;
      boolean isLabelOnly = false;
      typeField = createTextField(grid, 0, row, col++, accessibleName + ":", desc, null, (HResource) null, isInputField, isLabelOnly);

      enabledCheckBox = grid.createCheckBox(row, col, "Enabled", false, ViewResource.PlatformIntfPropPanels_ENABLED, true, true);
      // Enable changes take effect at once through a command; they do not wait for onPanelApply.
      enabledCheckBox.addActionListener(new EnabledCheckListener(this));
      }

   /**
    * Initialize the Options panel
    */
   private void createOptionsPanels()
      {
      // Create the card for the options table
      OptionsChangeListener changeListener = new OptionsChangeListener(this);
      String label = "Options Table";
      optionsTable = new PropertyDialog(changeListener, null, ViewResource.PlatformIntfPropPanels_OPTIONS_TABLE);

      // The card panel that contains the "No Options" and the Options Table cards
      tabCards = new JPanel(new CardLayout());
         {
         // The options table card
         tabCards.add(optionsTable, "Options");

         // Create the "No Options" card
         OverlayPanel overlayPanel = new OverlayPanel(new JPanel());

         JPanel noOptionsPanel = OverlayPanel.createMessagePanel();
         noOptionsPanel.add(OverlayPanel.createLabel("No Options", ViewResource.PlatformIntfPropPanels_NO_OPTIONS));

         overlayPanel.setOverlay(noOptionsPanel);
         // The overlay is kept visible so this card always shows the message.
         overlayPanel.setOverlayVisible(true);

         tabCards.add(overlayPanel, "None");
         }
      }

   /**
    * Populate the panel with a platform interface.
    *
    * @param obj
    *           - The platform interface.
    */
   @Override
   protected void applySelectable(Selectable obj)
      {
      // A null obj leaves selectedInterface null, and the fields are then left unpopulated.
      selectedInterface = (PfmInterface) obj;

      // Get the copy of the object in this block design.
      if (obj != null)
         {
         PfmInterface bi = (PfmInterface) obj;
         BlockDesignWindow window = (BlockDesignWindow) view;
         // Maps the passed interface to the instance held by the window's block design. If that
         // yields null, the check below skips populating.
         selectedInterface = (PfmInterface) window.getBlockDesign().findSelectable(bi);
         }

      createPanels();

      if (selectedInterface != null)
         {
         populateFields();

         showOptionsCard();
         }
      }

   private void populateFields()
      {
      nameField.setText(selectedInterface.getName());
      // Name and type are for display only.
      nameField.setEditable(false);
      typeField.setText(selectedInterface.getType().toString());
      typeField.setEditable(false);

      // setSelected does not fire an ActionEvent, so filling the box does not trigger
      // EnabledCheckListener.
      enabledCheckBox.setSelected(selectedInterface.isEnabled());
      }

   /**
    * Make the Options card active if the selection has any options. Otherwise,
    * show a label indicating there are no options available to be viewed.
    */
   private void showOptionsCard()
      {
      CardLayout cl = (CardLayout) tabCards.getLayout();

      if (selectedInterface.getInfo() != null)
         {
         // reloadProperties takes an iterator, so the single info object is wrapped. The table is
         // editable only when the window is not read-only.
         Iterator iterator = Collections.singletonList(selectedInterface.getInfo()).iterator();

         optionsTable.reloadProperties(iterator, !((BlockDesignWindow) view).isReadOnly());

         ui.utils.jide.table.HTableUtils.setVisibleRowCount(optionsTable.getPropertyTable(), 2);

         // Show the options table panel
         cl.show(tabCards, "Options");
         }
      else
         {
         // Show the "no options" message
         cl.show(tabCards, "None");
         }
      }

   @Override
   public int getPanelCount()
      {
      // Returns 2, the number of tabs this panel defines (indexes 0 and 1).
      return EXTRA_TAB;
      }

   @Override
   public JPanel getPanel(int tab)
      {
      switch (tab)
         {
         case GENERAL_TAB: return generalPanel;
         case OPTIONS_TAB: return tabCards;
         default: return super.getPanel(tab);
         }
      }

   @Override
   public String getPanelName(int tabId)
      {
      switch (tabId)
         {
         case GENERAL_TAB: return "General";
         case OPTIONS_TAB: return "Options";
         }
      return super.getPanelName(tabId);
      }

   @Override
   public HResource getPanelResource(int tabId)
      {
      String desc = "";

      switch (tabId)
         {
         case GENERAL_TAB:
            desc = "General";
            break;
         case OPTIONS_TAB:
            desc = "Options";
            break;
         default:
            return super.getPanelResource(tabId);
         }
         return null;
      }

   @Override
   public void onPanelApply(int tabId)
      {
      switch (tabId)
         {
         case OPTIONS_TAB:
            // Options are written before the base apply runs.
            applyOptions();
            break;
         default:
            break;
         }
      super.onPanelApply(tabId);
      }

   @Override
   public void onPanelCancel(int tabId)
      {
      switch (tabId)
         {
         case OPTIONS_TAB:
            // Rereads the interface info into the table, replacing unapplied edits. This needs a
            // selected interface.
            showOptionsCard();
            break;
         default:
            break;
         }
      super.onPanelCancel(tabId);
      }

   public boolean isPanelValid(int tabId)
      {
      // Only the Options tab is checked here; any other index yields false.
      boolean isValid = false;
      switch (tabId)
         {
         case OPTIONS_TAB:
            isValid = validateOptions();
            break;
         default:
            break;
         }
      return isValid;
      }

   private boolean validateOptions()
      {
      // An interface with no info has no options to check.
      if (selectedInterface.getInfo() == null)
         {
         return true;
         }
      // Ranges are checked against the options spec, not the info values themselves.
      Iterator iterator = Collections.singletonList(selectedInterface.getInfo().getOptionsSpec()).iterator();
          return optionsTable.validateRanges(iterator);
      }

   private void applyOptions()
      {
          // Table edits are copied into the info first, so applyPfmInterface sends the updated
          // interface.
          optionsTable.applyChanges(Collections.singletonList(selectedInterface.getInfo()).iterator());
          DesignCommands2.applyPfmInterface(m_project, view.getDesign().getDesignSource(), selectedInterface);
      }
   }
