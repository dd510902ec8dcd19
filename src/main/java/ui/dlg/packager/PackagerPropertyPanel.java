/*
 * Shows the facets of a selected BaseObject as one Properties tab of labeled checkboxes, combo
 * boxes and text fields, and writes user edits back through FacetCmds. initPanels builds one
 * widget per displayable facet into fieldMap. loadObject fills the widgets from the object while
 * the updating flag silences their listeners. updateChangedFlag compares widgets with the current
 * values, and applyChanges writes only the differing ones. fieldMap is the state all these steps
 * share, and any panel index other than the Properties tab is delegated to the base class.
 */
package ui.dlg.packager;

import java.awt.Color;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import ui.PlanAhead;
import ui.data.Selectable;
import ui.data.coregen.BaseObject;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.Facet;
import ui.data.coregen.FacetCmds;
import ui.data.coregen.FacetIter;
import ui.data.coregen.FacetVector;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.views.messages.MessageDialog;
import ui.dlg.definition.base.IpUtils;
import ui.dlg.definition.base.ValueType;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.PropertiesView2;
import ui.views.ViewContext2;
import ui.views.messages.MessageListener;
import ui.views.crossprobe.MessageSeverity;
import ui.views.treetable.property.PropertyTableUtils;

public class PackagerPropertyPanel extends PropertyPanelBase {


   /**
    * Constants for the panel tabs
    */
   private static final int PROPERTIES_TAB = 0;
   /**
    * Only PROPERTIES_TAB is served here; ACTION_TAB, like every other index, falls through to the
    * base class.
    */
   private static final int ACTION_TAB = 1;

   /**
    * Holds the currently selected object
    */
   private Selectable selected;

   /**
    * Holds the Properties tab; replaced on each initPanels call and returned by getPanel for index
    * 0.
    */
   private PropertyPanel gridDialogPanel = null;


   /**
    * Whether the properties have been changed
    */
   private boolean changed = false;

   /**
    * Identify if the updating status of the present panel.
    */
   boolean updating;

   /**
    * The default border of a text field, used inside the red border of an invalid field.
    */
   private static final Border errorBorder = new ResourceTextField(null).getBorder();

   /**
    * Instantiated by initPanels through its no-argument constructor when no BaseObject is
    * selected, and the result is cast to BaseObject.
    */
   private final Class dataClass;

   /**
    * Maps each displayed Facet to its widget: a ResourceCheckBox for BOOL, an HComboBox for STRING
    * with valid values, otherwise a ResourceTextField; every later method casts by these same
    * rules.
    */
   private HashMap fieldMap;

   /**
    * Construct a new PackagerPropertyPanel
    *
    * @param viewContext the top level context
    * @param view    the view the object is part of.
    * @param dataClass the class instantiated when no object is selected
    */
   public PackagerPropertyPanel(ViewContext2 viewContext, PropertiesView2 view, Class dataClass) {
      super(viewContext, view);
      this.dataClass = dataClass;
   }

   protected boolean supportsEditing() {
      return false;
   }


   /**
    * Builds the Properties grid from the facets of the selected object, or of a new dataClass
    * instance when nothing suitable is selected. Facets marked core-gen only, and OTHER or
    * EXISTENCE types, get no widget.
    */
   protected void initPanels() {
      BaseObject obj = null;

      if (selected != null && selected instanceof BaseObject) {
         obj = (BaseObject) selected;
      } else {
         // Instantiation failures are passed to HSystem.debug and obj stays null.
         try {
            obj = (BaseObject) dataClass.newInstance();
         } catch (InstantiationException e) {
            HSystem.debug(e, true);
         } catch (IllegalAccessException e) {
            HSystem.debug(e, true);
         }
      }

      // --- First Panel

      gridDialogPanel = new PropertyPanel();

      GridPanel panel = gridDialogPanel.getGridPanel();

      int row = 0;

      // A new map per build, so widgets from an earlier build are no longer tracked.
      fieldMap = new HashMap();

      FacetVector facets = new FacetVector();
      FacetCmds.getObjectFacets(obj, facets);
      IpUtils.asComponent(obj);

      FacetIter it = facets.createIter();
      while (it.hasNext()) {
         Facet facet = it.nextFacet();
         if (facet.isCoreGenOnly()) {
            continue;
         }
         String displayName = capitalizeLabel(facet.getDisplayName());
         final ValueType type = ValueType.fromValue(facet.getType());
         // A facet whose hasSet is false gets a disabled widget.
         boolean locked = facet.hasSet() ? false : true;
         if (type == ValueType.OTHER || type == ValueType.EXISTENCE) {
            continue;
         } else if (type == ValueType.BOOL) {
            // Checkboxes
            panel.createLabel(0, row, displayName, null, false);
            // The label goes in column 0 and the checkbox in column 1 of the same row, and only
            // then does the row advance.
            final ResourceCheckBox checkBox = new ResourceCheckBox(null);
            checkBox.setEnabled(!locked);
            checkBox.addActionListener(new CheckBoxListener(this));
            checkBox.setToolTipText(facet.getDescription());
            panel.addComponent(1, row++, checkBox, false);
            fieldMap.put(facet,checkBox);
         } else if (facet.hasValidValues() && type == ValueType.STRING) {
            HComboBox combo = panel.createComboBox(0, row++, displayName, null, facet.getValidValues().createIter(), false, false);
            combo.addActionListener(new ComboBoxListener(this));
            combo.setToolTipText(facet.getDescription());
            fieldMap.put(facet, combo);
         } else {
            // Any type not handled above, including STRING without valid values and STRING_VECTOR,
            // lands here as a text field.
            final ResourceTextField textField = createTextField(panel, 0, 0, row++, displayName, "", null, null, !locked, false);
            textField.setShowClearIcon(false);
            textField.setMinimumSize(new Dimension(80, textField.getMinimumSize().height));
            textField.setToolTipText(facet.getDescription());
            // INT and DOUBLE fields get a character mask of digits and minus, with DOUBLE also
            // allowing a dot; other types get no mask.
            switch (type) {
               case INT:
                  textField.setMaskWithRefresh("-0123456789", true);
                  break;
               case DOUBLE:
                  textField.setMaskWithRefresh("-0123456789.", true);
                  break;
            }
            fieldMap.put(facet,textField);
         }
      }
   }

   /**
    * Turns a display name into a label: after capitalizeFirstChar, underscores become spaces and a
    * colon is appended, so "max_width" ends as "max width:" with its first character passed
    * through capitalizeFirstChar.
    */
   private String capitalizeLabel(String label) {
      return Strings.capitalizeFirstChar(label).replace('_', ' ') + ":";
   }

   /**
    * Fill the panel with content.
    *
    * @param object the new current object for the panel
    */
   protected void loadObject(Selectable object) {
      selected = object;
      createPanels();

      // While updating is true, CheckBoxListener and ComboBoxListener ignore the action events
      // raised by the setSelected calls below.
      updating = true;
      Object obj = null;

      // A selection that is not a BaseObject leaves obj null, and the values below are then read
      // with a null object.
      if (selected != null && selected instanceof BaseObject) {
         obj = selected;
      }

      boolean enabled = true;
      // For a BusDefinition every widget is disabled; otherwise loadObject leaves each widget's
      // enabled state untouched.
      if (obj instanceof BusDefinition) {
         enabled = false;
      }

      for (Iterator it = fieldMap.keySet().iterator(); it.hasNext(); ) {
         final Facet facet = (Facet) it.next();
         final ValueType type = ValueType.fromValue(facet.getType());
         if (type == ValueType.BOOL) {
            // Checkboxes
            ResourceCheckBox checkBox = (ResourceCheckBox) fieldMap.get(facet);
            checkBox.setSelected(Boolean.valueOf(getPropertyValue(facet, (BaseObject) obj)));
            if (!enabled) {
               checkBox.setEnabled(enabled);
            }
         } else if (facet.hasValidValues() && type == ValueType.STRING) {
            HComboBox combo = (HComboBox) fieldMap.get(facet);
            combo.setRenderer(new DisabledAwareRenderer(this,combo));
            // Only slave, master and monitor are offered for interface_mode
            if (facet.getName().equals("interface_mode")) {
               for (Iterator it2 = combo.getAllItems().iterator(); it2.hasNext(); ) {
                  final Object value = it2.next();
                  if (value.equals("slave") || value.equals("master") || value.equals("monitor")) {
                     // Allow this value
                  } else {
                     combo.removeItem(value);
                  }
               }
            }
            combo.setSelectedItem(getPropertyValue(facet, (BaseObject) obj));
            if (!enabled) {
               combo.setEnabled(enabled);
            }
         } else {
            final ResourceTextField textField = (ResourceTextField) fieldMap.get(facet);
            textField.setText(getPropertyValue(facet, (BaseObject) obj));
            // Resetting to the plain border clears any red outline left from a failed write.
            textField.setBorder(errorBorder);
            if (!enabled) {
               textField.setEnabled(enabled);
               // Disabled text is kept black rather than the disabled color.
               textField.setDisabledTextColor(Color.BLACK);
            }
         }
      }

      updating = false;
      // The Properties tab is selected once loading is finished and the listeners react again.
      onPanelSelected(PROPERTIES_TAB);
   }

   /**
    * Reads a facet's current value as text: INT 42 gives "42", BOOL gives "true" or "false", and
    * STRING_VECTOR goes through PropertyTableUtils. Any other type gives an empty string.
    */
   private String getPropertyValue(Facet facet, BaseObject obj) {
      String value = "";
      final ValueType type = ValueType.fromValue(facet.getType());
      switch (type) {
         case INT:
            value = String.valueOf(FacetCmds.getIntValue(obj, facet));
            break;
         case STRING:
            value = FacetCmds.getStringValue(obj, facet);
            break;
         case DOUBLE:
            value = String.valueOf(FacetCmds.getDoubleValue(obj, facet));
            break;
         case BOOL:
            value = String.valueOf(FacetCmds.getBoolValue(obj, facet));
            break;
         case STRING_VECTOR:
            value = PropertyTableUtils.readStringVector(obj, facet);
            break;
      }
      return value;
   }

   /**
    * Writes text to a facet, parsing it for INT and DOUBLE. For example, "12a" for an INT facet
    * throws NumberFormatException, marks the write failed and outlines the field in red, while a
    * valid write removes the outline.
    */
   private void setPropertyValue(Facet facet, BaseObject obj, String value) {
      boolean failed = false;
      final ValueType type = ValueType.fromValue(facet.getType());
      switch (type) {
         case INT:
            try {
               FacetCmds.setIntValue(obj, facet, Integer.valueOf(value).intValue());
            } catch (NumberFormatException exception) {
               failed = true;
            }
            break;
         case DOUBLE:
            try {
               FacetCmds.setDoubleValue(obj, facet, Double.valueOf(value).doubleValue());
            } catch (NumberFormatException exception) {
               failed = true;
            }
            break;
         case BOOL:
            FacetCmds.setBoolValue(obj, facet, Boolean.valueOf(value).booleanValue());
            break;
         case STRING:
            FacetCmds.setStringValue(obj, facet, value);
            break;
         case STRING_VECTOR:
            if (!PropertyTableUtils.writeStringVector(obj, facet, value)) {
               failed = true;
            }
            break;
      }
      if (failed) {
         // Put a red border around the invalid field
         final JComponent component = (ResourceTextField) fieldMap.get(facet);
         final Border redLine = SwingUtils.createLineBorder(Color.RED, 1);
         component.setBorder(BorderFactory.createCompoundBorder(redLine, errorBorder));
      } else {
         // Checkboxes and valid-value combos keep their border; only text fields get the plain
         // border back.
         if (type != ValueType.BOOL && !(facet.hasValidValues() && type == ValueType.STRING)) {
            // Remove the red border
            ((ResourceTextField) fieldMap.get(facet)).setBorder(errorBorder);
         }
      }
   }


   /**
    * Check whether the properties on the given panel have been changed.
    */
   public boolean isPanelModified(int panel) {

      // For the Properties tab the flag is recomputed from the widgets before it is returned.
      switch (panel) {
         case PROPERTIES_TAB:
            updateChangedFlag();
            return changed;
         default:
            return super.isPanelModified(panel);
      }
   }

   /**
    * Check the properties have been changed or not
    * and store the result in the changed flag.
    */
   void updateChangedFlag() {

      // change is only ever set to true, so changed ends true when any one facet differs.
      boolean change = false;
      final BaseObject obj = selected instanceof BaseObject ? (BaseObject) selected : null;
      for (Iterator it = fieldMap.keySet().iterator(); it.hasNext(); ) {
         final Facet facet = (Facet) it.next();
         final ValueType type = ValueType.fromValue(facet.getType());
         if (type == ValueType.BOOL) {
            // Checkboxes
            final ResourceCheckBox checkBox = (ResourceCheckBox) fieldMap.get(facet);
            if (checkBox.isSelected() != Boolean.valueOf(getPropertyValue(facet, obj)).booleanValue()) {
               change = true;
            } else {
               continue;
            }
         } else if (facet.hasValidValues() && type == ValueType.STRING) {
            final HComboBox combo = (HComboBox) fieldMap.get(facet);
            // Combo items match case-insensitively against the value with trailing whitespace
            // stripped, so "Master " in the model equals a selected "master".
            if (!combo.getSelectedItem().toString().equalsIgnoreCase(Strings.stripTrailingWhiteSpaces(getPropertyValue(facet, obj)))) {
               change = true;
            }
         } else {
            final String text = ((ResourceTextField) fieldMap.get(facet)).getText();
            // Both sides are stripped of trailing whitespace, so "10 " in the field counts as
            // unchanged against "10".
            if (!Strings.stripTrailingWhiteSpaces(text).equals(Strings.stripTrailingWhiteSpaces(getPropertyValue(facet, obj)))) {
               change = true;
            } else {
               ((JComponent) fieldMap.get(facet)).setBorder(errorBorder); // To remove the red line.
            }
         }
      }
      changed = change;
   }


   /**
    * Applies the changes of the given panel.
    *
    * @param panel the index of the panel
    */
   public void onPanelApply(int panel) {

      switch (panel) {
         case PROPERTIES_TAB:
            applyChanges();
            break;
         case ACTION_TAB:
         default:
            super.onPanelApply(panel);
            break;
      }
   }

   /**
    * Writes every property whose value has been changed to the selected object.
    */
   void applyChanges() {
      ((PropertiesView2) component).setLocked(true);
      // Snapshot of every facet's value as text, taken before any write, so each comparison below
      // uses values from before this apply.
      final HashMap map = new HashMap();
      final BaseObject obj = selected instanceof BaseObject ? (BaseObject) selected : null;

      for (Iterator it = fieldMap.keySet().iterator(); it.hasNext();) {
         final Facet facet = (Facet) it.next();
         final ValueType type = ValueType.fromValue(facet.getType());
         if (type == ValueType.BOOL) {
            final Boolean val = Boolean.valueOf(getPropertyValue(facet, obj));
            map.put(facet, val.toString());
         } else if (facet.hasValidValues() && type == ValueType.STRING) {
            map.put(facet, Strings.stripTrailingWhiteSpaces(getPropertyValue(facet, obj)).toString());
         } else {
            map.put(facet, getPropertyValue(facet, obj).toString());
         }
      }

      // Only widgets that differ from the snapshot are written; unlike updateChangedFlag, text
      // fields are compared exactly, so "10 " against "10" is written.
      for (Iterator it = fieldMap.keySet().iterator(); it.hasNext(); ) {
         final Facet facet = (Facet) it.next();
         try {
            final ValueType type = ValueType.fromValue(facet.getType());
            if (type == ValueType.BOOL) {
               // Checkboxes
               final Boolean value = ((ResourceCheckBox) fieldMap.get(facet)).isSelected();
               if (!value.toString().equals(map.get(facet))) {
                  setPropertyValue(facet, obj, value.toString());
               }
            } else if (facet.hasValidValues() && type == ValueType.STRING) {
               final String value = ((HComboBox) fieldMap.get(facet)).getSelectedItem().toString();
               if (!value.equalsIgnoreCase((String) map.get(facet))) {
                  setPropertyValue(facet, obj, value);
               }
            } else {
               final String value = ((ResourceTextField) fieldMap.get(facet)).getText();
               if (!value.equals(map.get(facet))) {
                  setPropertyValue(facet, obj, value);
               }
            }
         } catch (Exception e) {
            // A failure on one facet is reported in a dialog and the loop goes on with the
            // remaining facets.
            final String errorStr = e.getMessage();
            MessageListener listener = new MessageListener(true);
            listener.addMessage(errorStr +"Error occurred while setting the property " + facet.getName() + " on " + selected.getName(),
                                MessageSeverity.error);
            final MessageDialog dlg = new ErrorMessageDialog(this, component, PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab(), "SHOW_CW_MSG_DIALOG_PACKAGER", listener);
            dlg.hideCheckBox();
            // The dialog is shown later on the event queue, after the current event handling
            // finishes.
            SwingUtilities.invokeLater(new Runnable() {
               public void run() {
                  dlg.showDialog();
               }
            });
         }
      }
      ((PropertiesView2) component).setLocked(false);
      // After the view is unlocked, a framework event carrying the selected object announces the
      // applied changes.
      m_project.fireEvent(new FrameworkEvent(287, this, selected));
   }


   /**
    * Restore the current properties.
    *
    * @param panel the index of the panel
    */
   public void onPanelCancel(int panel) {
      // Cancel discards edits by reloading the widgets from the selected object.
      loadObject(selected);
   }

   public void cleanup() {

      // After this, any method that walks fieldMap throws NullPointerException until the map is
      // created again.
      fieldMap.clear();
      fieldMap = null;
      super.cleanup();
   }

   /**
    * @return the number of panels
    */
   public int getPanelCount() {
      // Reports one panel, the Properties tab at index 0.
      return 1;
   }

   /**
    * Index 0 returns the grid built by initPanels; every other index is handled by the base class.
    */
   public JPanel getPanel(int panel) {
      JPanel panelObj = null;
      switch (panel) {
         case PROPERTIES_TAB:
            panelObj = gridDialogPanel;
            break;
         case ACTION_TAB:
         default:
            panelObj = super.getPanel(panel);
            break;
      }
      return panelObj;
   }

   public String getPanelName(int panel) {
      String name = "";
      switch (panel) {
         case PROPERTIES_TAB:
            name = "Properties";
            break;
         case ACTION_TAB:
         default:
            name = super.getPanelName(panel);
            break;
      }
      return name;
   }

   /**
    * Index 0 maps to the packager Properties resource key; other indices use the base class's
    * resource.
    */
   public HResource getPanelResource(int panel) {
      HResource result = null;
      String text = "";
      switch (panel) {
         case PROPERTIES_TAB:
            text = "Properties";
            result = PAResourceKey2.PackagerPropertyPanel_PROPERTIES;
            break;
         case ACTION_TAB:
         default:
            result = super.getPanelResource(panel);
            break;
      }
      return result;
   }

}
