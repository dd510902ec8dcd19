package ui.dialog;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.data.common.OptGroup;
import ui.data.common.collections.StringIterator;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * The Properties dialog displays the options of an option group so that the user may edit them.
 */
public class PropertiesDialog extends AbstractInfoDialog {
   /**
    * optionsGroup instance that contains options information
    */
   public OptGroup data;

   /**
    * Set up information panel on top of dialog
    */
   private HTextPanel infoComponent;
   private GridPanel gridPanel;
   /**
    * Maps each visible AttrSpec to the widget built for it; validateInputs and onOK read the
    * widgets back through this map.
    */
   private HashMap componentMap = new HashMap();
   private String m_key;


   /**
    * Main constructor for the Properties dialog.
    *
    * @param aParent   The parent component of the Properties dialog.
    * @param key       Key for this properties group
    * @param title    The title of the dialog.
    * @param optionsGroup  OptGroup that holds properties information
    */
   public PropertiesDialog(Component aParent, String key, String title, OptGroup optionsGroup ) {
      // data and m_key must be set before createPanels, because createActionContent reads both.
      super( aParent, title);
      data = optionsGroup;
      m_key = key;
      createPanels();
   }

   /**
    * The string to be displayed in the panel.
    * @return the text to be displayed
    */
   protected String getInfoText(){
      return data.getPrettyDisplayName();
   }

   /**
    * An alternative way to set the description text.
    * @return a proper text resource, or null if not exists.
    */
   protected HResource getInfoResource(){
      // Always null; this dialog supplies its text through getInfoText instead.
      HResource resource = null;
      return resource;
   }

   /**
    * Create the information content panel for the AbstractInfoDialog.
    * @return the info panel.
    */
   protected Component createInfoContent(){
      infoComponent = getInfoComponent();
      return infoComponent;
   }

   /**
    * Creates the panel with a component for each visible option.
    *
    * @return the action panel to be put into the child panel location of a dialog.
    */
   protected Component createActionContent(){
      gridPanel = new GridPanel(false);
      int row = 0;
      int col = 0;

      // Lay out all GUI components appropriately in the GridPanel and
      // store them in componentMap so that we can recall them later
      for (Iterator iter = data.getAttrSpecs().iterator(); iter.hasNext();) {
         AttrSpec attrSpec = (AttrSpec)iter.next();

         if (!attrSpec.isVisible()) {
            continue;
         }

         int type = attrSpec.getAttrType();
         String label = attrSpec.getDescription() + ":";
         // Example: key "gen" and attribute "a:b" give the name "pa.OptGroup_gen_a_b".
         String name = new OptGroupResource( m_key + "_"+attrSpec.getName()).getEnumName();
         // Column 2 holds an empty filler label after rows whose widget spans two columns.
         final int numCols = 2;
         ArrayList descs = new ArrayList();

         if (type == Attr.STRING) {
            for (StringIterator itr = attrSpec.createStringRangeIter(); itr.hasNext();) {
               descs.add(itr.next());
            }
            // A combo box is used only for an editable option with more than one allowed string. A
            // text field is editable only when no allowed strings are listed, so a single allowed
            // value is shown fixed.
            if (descs.size() > 1 && !attrSpec.isReadOnly()) {
               HComboBox comboBox = gridPanel.createComboBox(col, row, label, null, descs.iterator(), false, false);
               comboBox.setName(name);
               // The combo box leaves row unchanged; this filler label is what moves to the next
               // row.
               gridPanel.createLabel(numCols, row++, "", null, true);
               comboBox.setSelectedItem(data.getStrVal(attrSpec));
               componentMap.put(attrSpec, comboBox);
            } else {
               ResourceTextField textField =
                  gridPanel.createTextField(col, row++, label, data.getValueString(attrSpec), null, !attrSpec.isReadOnly() && descs.size() == 0, true);
               textField.setName(name);
               componentMap.put(attrSpec, textField);
            }
         } else if (type == Attr.BOOLEAN) {
            // Label and check box share one row, and the filler label moves to the next row.
            gridPanel.createLabel(col, row, label, null, false);
            ResourceCheckBox checkBox = gridPanel.createCheckBox(col + 1, row, "", data.getBoolVal(attrSpec), null, !attrSpec.isReadOnly(), false);
            checkBox.setName(name);
            gridPanel.createLabel(numCols, row++, "", null, true);
            componentMap.put(attrSpec, checkBox);
         } else if (type == Attr.INTEGER) {
            ResourceTextField textField = gridPanel.createTextField(col, row++, label, data.getValueString(attrSpec), null, !attrSpec.isReadOnly(), true);
            textField.setName(name);
            componentMap.put(attrSpec, textField);
         } else if (type == Attr.HEX) {
            // HEX values are shown through getHexVal; validateInputs checks INTEGER fields only.
            ResourceTextField textField = gridPanel.createTextField(col, row++, label, data.getHexVal(attrSpec), null, !attrSpec.isReadOnly(), true);
            textField.setName(name);
            componentMap.put(attrSpec, textField);
         }
      }
      return gridPanel;
   }

   /**
    * Validate user inputs
    */
   protected boolean validateInputs() {
      // Do individual component checks
      AttrSpec attrSpec;
      // Stops at the first bad integer field, shows a warning, focuses that field and returns
      // false. HashMap order is unspecified, so with several bad fields the one reported may not
      // be the first on screen.
      for (Iterator iter = componentMap.keySet().iterator(); iter.hasNext();) {
         attrSpec = (AttrSpec)iter.next();
         int attrType = attrSpec.getAttrType();
         if (attrType == Attr.INTEGER) {
            ResourceTextField intField = (ResourceTextField)componentMap.get(attrSpec);
            String text = intField.getText().trim();
            String errorMessage = "";
            // The text is trimmed first, so input that is only whitespace counts as empty.
            if (text.isEmpty()) {
               errorMessage = "Value for '" + attrSpec.getDescription() + "' cannot be empty.";
            } else {
               try {
                  // Values outside the int range, such as "3000000000", throw here and are
                  // reported as an invalid number.
                  int value = Integer.parseInt(text);
                  if (attrSpec.isRangeSet()) {
                     // Both bounds are inclusive: with range 1 to 10, 10 passes and 11 fails.
                     if ((value < attrSpec.getLowIntRange()) || (value > attrSpec.getHighIntRange())) {
                        errorMessage = "Invalid value '" + text + "' for '" + attrSpec.getDescription() + "'. Valid range is between " + attrSpec.getLowIntRange() + " and " + attrSpec.getHighIntRange() +
                        ".";
                     }
                  }
               } catch (NumberFormatException e) {
                  errorMessage = "Invalid number '" + text + "' for '" + attrSpec.getDescription() + "'.";
               }
            }
            // One or more errors occurred during validation--notify user
            if (errorMessage.length() > 0) {
               MessageDialogs.showTypedMessage(this, errorMessage, "Invalid option", JOptionPane.WARNING_MESSAGE);
               intField.requestFocus();
               return false;
            }
         }
      }
      return true;
   }

   /**
    * Write out changes from widgets to the option group.
    */
   public void onOK() {
      // Stop here if any input is invalid
      if (!validateInputs()) {
         // Invalid input returns before super.onOK and before any value is written, so the option
         // group stays unchanged.
         return;
      }
      super.onOK();

      AttrSpec attrSpec;
      for (Iterator iter = componentMap.keySet().iterator(); iter.hasNext();) {
         attrSpec = (AttrSpec)iter.next();
         int type = attrSpec.getAttrType();
         JComponent component;
         if (type == Attr.STRING) {
            component = (JComponent)componentMap.get(attrSpec);
            // Only STRING options shown in a combo box are written back here.
            if (component instanceof HComboBox) {
               HComboBox combo = (HComboBox)component;
               data.setStrVal(attrSpec, (String)combo.getSelectedItem());
            }
         }
         if (type == Attr.BOOLEAN) {
            ResourceCheckBox checkBox = (ResourceCheckBox)componentMap.get(attrSpec);
            data.setBoolVal(attrSpec, checkBox.isSelected());
         }
         if (type == Attr.INTEGER) {
            ResourceTextField intField = (ResourceTextField)componentMap.get(attrSpec);
            // Uses the same trimmed text that validateInputs already parsed successfully.
            int value = Integer.parseInt(intField.getText().trim());
            data.setIntVal(attrSpec, value);
         }
      }
   }
}
