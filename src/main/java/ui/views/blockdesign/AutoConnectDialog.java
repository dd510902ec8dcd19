/*
 * Shows a dialog that lists, for each board component passed in, its configuration modes as radio
 * buttons, and records one chosen mode per component. createActionContent builds one titled panel
 * per component and preselects the first mode whose connection check returns null. It attaches a
 * ModeRadioListener to each button, and that listener writes the clicked mode into selectedModes.
 * onOK checks every chosen mode again through the connection model and keeps the dialog open if
 * any of them reports a problem. Callers read the final choices through getSelectedModes.
 */
package ui.views.blockdesign;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.BoardComponent;
import ui.data.model.BITab;
import ui.data.model.BITabComponent;
import ui.data.model.BITabComponentMode;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.radio.ResourceRadioButton;

public class AutoConnectDialog extends AbstractInfoDialog
{
   /**
    * Used both as the dialog caption and as the title of the warning shown by onOK.
    */
   private static String title = "Auto Connect";

   private BlockDesignWindow frame;
   private RsbDiagramTree designData;
   private BITab connectionModel;

   /**
    * Holds its own copy of the caller's list, so later changes to the passed list do not change
    * which component panels are built.
    */
   private ArrayList boardComponents = new ArrayList();

   /**
    * Maps each BoardComponent to its chosen BITabComponentMode. It is package-private so that
    * ModeRadioListener can write to it directly. A component has no entry until one of its modes
    * passes the connection check or the user clicks one of its buttons.
    */
   HashMap selectedModes = new HashMap();

   /**
    * Construct dialog.
    */
   public AutoConnectDialog(BlockDesignWindow blockDesignFrame, Component p, ArrayList bcs)
   {
      super(p, title);
      frame = blockDesignFrame;
      designData = blockDesignFrame.getBlockDesign();
      connectionModel = blockDesignFrame.getBlockDesign().getDesignHolder();
      boardComponents.addAll(bcs);
      createPanels();
      getContentPane().setPreferredSize(SwingUtils.scaleSize(425, 350));
   }

   /**
    * Return the info text html source.
    */
   protected String getInfoText()
   {
      String text = "Select a component mode for board component to do auto connection.";
      // For example, two components produce "Select modes for 2 board components.", while a single
      // component keeps the generic sentence.
      if (boardComponents.size() > 1)
         text = "Select modes for " + boardComponents.size() + " board components.";
      return text;
   }

   /**
    * Returns the resource object for the informational text.
    *
    * @return The info resource.
    */
   protected HResource getInfoResource()
   {
      String text = "Select a component mode for board component to do auto connection.";
      return ResourceStrings.AutoConnectModeSelectionDialog_SELECT_COMPONENT_MODE_FOR_BOARD_COMPONENT;
   }

   /**
    * Adds the components to the panel which shows the action part of the dialog.
    *
    * @return The component to be placed as the action panel.
    */
   protected Component createActionContent()
   {
      JPanel selectComponentPanel = new JPanel();
      selectComponentPanel.setLayout(new JideBoxLayout(selectComponentPanel, JideBoxLayout.Y_AXIS, 5));

      int totalNumberOfComponentMode = 0;

      // Each component gets its own titled panel and button group, so the radio choices of
      // different components do not affect each other.
      for (Iterator it = boardComponents.iterator(); it.hasNext(); )
      {
         BoardComponent bc = (BoardComponent)it.next();

         TitledGridPanel componentPanel = new TitledGridPanel("Select a component mode for '" + bc.getName() + "'", new Insets(0, 4, 0, 0));

         BITabComponent component = connectionModel.getComponentOf(bc);

         ButtonGroup buttonGroup = new ButtonGroup();

         int row = 0;

         boolean optionSelected = false;

         ArrayList componentModes = component.getConfigurationModes();

         for (int i = 0; i < componentModes.size(); i++)
         {
            BITabComponentMode mode = (BITabComponentMode)componentModes.get(i);

            // Incomplete modes get no button at all. A mode whose connection check fails still
            // gets a button, but it is never preselected.
            if (!connectionModel.isModeIncomplete(mode))
            {
               // A null result means the mode can be connected. A non-null result is a message
               // explaining why not, which is the same text onOK shows as a warning.
               String reason = connectionModel.getConnectionConfig(bc, mode);

               // By default, the first connectible mode is chosen.
               //
               ResourceRadioButton btn = componentPanel.createRadioButton(0, row++, mode.getDisplayName(), (HResource) null, buttonGroup, true, !optionSelected && reason == null, true);

               // Counts every button shown across all components, including modes that fail the
               // connection check. The total decides below whether scrolling is needed.
               ++totalNumberOfComponentMode;

               // Only the first mode that passes the check is stored as the default. If none
               // passes, no button starts selected and the component has no entry in
               // selectedModes.
               if (!optionSelected && reason == null)
               {
                  selectedModes.put(bc, mode);
                  optionSelected = true;
               }

               // A click replaces any earlier entry for this component, so the map always holds
               // the last mode clicked.
               btn.addActionListener(new ModeRadioListener(this, bc, mode));
            }
         }

         selectComponentPanel.add(componentPanel);
      }

      // The empty panel added with VARY takes up the extra height, so the component panels stay
      // packed at the top.
      selectComponentPanel.add(new JPanel(), JideBoxLayout.VARY);

      // For example, three components with three buttons each give 9 buttons, which is more than
      // 8, so the panel is wrapped in a scroll pane. Eight or fewer buttons return the bare panel.
      if (totalNumberOfComponentMode > 8)
      {
         HScrollPane scrollPane = new HScrollPane(selectComponentPanel);
         scrollPane.setBorder(SwingUtils.createEmptyBorder(0, 10, 0, 0));
         scrollPane.setVerticalScrollBarPolicy(HScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
         scrollPane.setHorizontalScrollBarPolicy(HScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

         return scrollPane;
      }
      else
      {
         return selectComponentPanel;
      }
   }

   /**
    * Checks that every selected mode can be connected before closing the dialog.
    */
   public void onOK()
   {
      // HashMap gives no fixed order, so when several modes fail, which warning appears first can
      // vary.
      for (Iterator it = selectedModes.entrySet().iterator(); it.hasNext();)
      {
         Map.Entry entry = (Map.Entry)it.next();
         BITabComponentMode mode = (BITabComponentMode)entry.getValue();

         String errorMessage = connectionModel.getConnectionConfig((BoardComponent)entry.getKey(), mode);

         // Only the first failing mode is reported. Returning before super.onOK keeps the dialog
         // open so the user can pick another mode.
         if (errorMessage != null)
         {
            MessageDialogs.showTypedMessage(this, errorMessage, title, JOptionPane.WARNING_MESSAGE);
            return;
         }
      }
      super.onOK();
   }

   /**
    * Returns the dialog's own map rather than a copy, so changes made through it affect the
    * dialog's state.
    */
   public HashMap getSelectedModes()
   {
      return selectedModes;
   }
}
