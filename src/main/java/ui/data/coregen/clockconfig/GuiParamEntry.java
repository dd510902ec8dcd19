/*
 * Holds one parameter's definition and lazily builds its editor widget and label from the
 * definition's "widgetType" and "name" entries. initEditor does its work at most once, and only
 * when the definition is non-null. Before that, getEditor and getLabel return null, and
 * getParamName needs the param that initEditor stores.
 */
package ui.data.coregen.clockconfig;

import javax.swing.JComponent;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.editor.ParamComboBox;
import ui.data.coregen.editor.ParamTextField;
import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;

/**
 * Simple class representing a parameter in the guidata.xml.
 */
public class GuiParamEntry {
   private ParamDefinition definition;
   private JComponent editor = null;
   private HLabel label = null;
   /**
    * Starts true and is overwritten from the customizer entry when initEditor runs.
    */
   boolean enabled;
   private String m_description;
   private HACGCGuiParam param=null;

   public GuiParamEntry(ParamDefinition def) {
      definition = def;
      enabled=true;
   }

   public boolean isEnabled() {
      return enabled;
   }

   public void initEditor(HACGCJModel model, HACGCGuiParam entry) {
      // If null, ignore
      if (definition == null)
         return;

      // If previously init once, ignore
      if (label != null || editor != null)
         return;

      this.param=entry;

      // Create the editor matching the widget type
      if (definition.lookup("widgetType").equals("comboBox")) {
         // "comboBox" and "spinBox" both get a ParamComboBox whose state is reapplied straight
         // after creation. An unmatched widgetType leaves editor null, but the label is still
         // made, so later calls skip the method.
         editor = new ParamComboBox(model, entry, (HResource) null);
         ((ParamComboBox) editor).reapplyState();
      } else if (definition.lookup("widgetType").equals("spinBox")) {
         // Standard combo box, list
         editor = new ParamComboBox(model, entry, (HResource) null);
         ((ParamComboBox) editor).reapplyState();
      } else if (definition.lookup("widgetType").equals("radioButton")) {
         editor = new ClockToggleBox(model, entry, (HResource) null);
      } else if (definition.lookup("widgetType").equals("checkBox")) {
       // The checkbox shows the parameter name as its own text, in addition to the separate label
       // built below.
       ResourceCheckBox cbox = new ClockCheckBox(model, entry, (HResource) null);
         cbox.setText(definition.lookup("name"));
       editor=cbox;
      } else if (definition.lookup("widgetType").equals("textBox")) {
         // The text field is filled from the model once, at creation.
         editor = new ParamTextField(model, entry, (HResource) null);
         ((ParamTextField) editor).refreshFromModel();
      }

      // pull from the customizer
      this.enabled=entry.getEnabled();

      label = new HLabel(definition.lookup("name"), (HResource) null);

   }

   public JComponent getEditor() {
      return editor;
   }

   public HLabel getLabel() {
      return label;
   }

   public ParamDefinition getDefinition() {
      return definition;
   }

   /**
    * Returns the description
    */
   public String getDescription() {
      return definition.lookup("desc");
   }

   /**
    * Resolves the stored param's name to its full name, so initEditor must have run first.
    */
   public String getParamName() {
      return param.resolve(param.getName()).getFullName();
   }
}
