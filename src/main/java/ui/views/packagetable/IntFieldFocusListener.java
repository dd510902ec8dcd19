package ui.views.packagetable;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

import ui.project.Design;

/**
 * Commits an integer text field to the model when focus leaves it; unparseable text is written as
 * null.
 */
class IntFieldFocusListener extends FocusAdapter
{
   final String key;
   final JTextField textField;
   final Design design;
   final BitstreamConfigDialog dialog;

   /**
    * Class constructor.
    *
    * @param dialog BitstreamConfigDialog that created this listener
    * @param key Key of the dictionary entry associated with the field
    * @param textField External field that will be used to represent this field in the UI
    * @param design Design object
    */
   IntFieldFocusListener(
         final BitstreamConfigDialog dialog,
         final String key,
         final JTextField textField,
         final Design design
   )
   {
      this.dialog = dialog;
      this.key = key;
      this.textField = textField;
      this.design = design;
   }

   @Override
   public void focusLost(final FocusEvent e)
   {
      final Integer oldValue = (Integer) dialog.getDbValue(Integer.class, key);
      Integer newValue;
      try
      {
         newValue = Integer.parseInt(textField.getText());
      }
      catch (final NumberFormatException nfe)
      {
         newValue = null;
      }

      // integersEqual decides whether a null and a parsed value differ, so clearing a field counts
      // as a change.
      if (!dialog.integersEqual(oldValue, newValue))
      {
         try
         {
            dialog.setProperty(design, key, newValue);
         }
         catch (final Exception ex)
         {
            // restore the original value if the latest change failed
            textField.setText(oldValue != null ? oldValue.toString() : "");
            textField.setCaretPosition(textField.getText().length()); // force the text to be right justified
            // Rethrown after restoring the previous text so the failure still surfaces.
            throw ex;
         }
      }
      else
      {
         super.focusLost(e);
      }
   }
}
