/*
 * Shows one AES key as a read-only row with a label and a text field inside the grid of its owning
 * AesKeyPanel. For a valid value it builds a hex mask formatter, installs it and shows the key as
 * returned by ChannelColors.formatKey; otherwise the field shows a placeholder. hasValidKey and
 * getKeyValue read the field text back and treat the status messages as no key. add and remove put
 * the row into the owner's gridPanel, or take it out, using the field's index as the row.
 */
package ui.dlg.efuse;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.FormattedField;
import ui.views.hardware.ChannelColors;

public class AesKeyField {

   private static final String HEX = "H";
   private static final String LABEL_PREFIX = "AES Key ";
   private static final String SEPARATOR = "_";
   
   /**
    * Zero-based position in the owner's key list; it is both the number in the label and the grid
    * row.
    */
   private int m_index;
   private HLabel label;
   FormattedField textField;
   private MaskFormatter formatter;
   
   final AesKeyPanel owner;
   
   public AesKeyField(AesKeyPanel owner, int index, String value) {
      this.owner = owner;
      m_index = index;
      initialize(value);
   }
   
   private void initialize(String value) {
      label = new HLabel(buildLabelText(), (HResource) null);
      
      boolean isValid = Strings.isValid(value);
      
      // The formatter stays null for an invalid value, and hasValidKey relies on that.
      formatter = null;
      if (isValid) {
         try {
            buildMask(EFuseWizard.KEY_DIGITS);
         } catch (Exception e) {
            formatter = null;
         }
      }
      
      // The field is created with the raw value; for a valid key the formatter is installed and
      // the formatted text is set afterwards.
      textField = new FormattedField(value, (HResource) null);
      if (isValid) {
         value = ChannelColors.formatKey(value, EFuseWizard.KEY_DIGITS);
         formatter.install(textField);
         textField.setText(value);
      } else
         textField.setText("No AES key specified");
      textField.setEditable(false);
   }
   
   public boolean hasValidKey() {
      String value = textField.getText();

      // A key counts as valid only with a formatter and text that is none of the three status
      // messages shown by this field or its panel.
      return (formatter != null && Strings.isValid(value) && !value.equals("No AES key specified") && 
            !value.equals("Not available") && !value.equals("AES key is not readable"));
   }
   
   // Builds a hex mask with a separator after every four digits
   private void buildMask(int totalDigits) throws ParseException {
      StringBuilder sb = new StringBuilder();
      int remainder = 0;
      // With 8 digits, i = 4 gives remainder 0, so the mask becomes "HHHH_HHHH"; each H takes one
      // hex character.
      for (int i = 0; i < totalDigits; ++i) {
         remainder = i % 4;
         if (i > 0 && remainder == 0) {
            sb.append(SEPARATOR);
         }
         sb.append(HEX);
      }
      formatter = new MaskFormatter();
      formatter.setMask(sb.toString());
   }
   
   private String buildLabelText() {
      // Index 2 gives "AES Key 2 ".
      return LABEL_PREFIX + m_index + " ";
   }
   
   public void add() {
      // The label goes in column 0 and the field in column 1, both on row m_index.
      owner.gridPanel.addComponent(0, m_index, label, false);
      owner.gridPanel.addComponent(1, m_index, textField, true);
   }
   
   public String getKeyValue() {
      // Without a valid key, callers get an empty string rather than placeholder text.
      if (hasValidKey())
         return textField.getText();
      
      return "";
   }
   
   public void remove() {
      owner.gridPanel.removeComponent(label);
      owner.gridPanel.removeComponent(textField);
   }
   
   public void setBackground(boolean enabled) {
      // Only the enabled state changes; AesKeyPanel calls this when highlighting changes.
      label.setEnabled(enabled);
      textField.setEnabled(enabled);
   }
   
}
