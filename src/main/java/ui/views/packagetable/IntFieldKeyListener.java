package ui.views.packagetable;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import ui.project.Design;

/**
 * Commits an integer text field to the model under key when Enter is pressed.
 */
class IntFieldKeyListener extends KeyAdapter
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
   IntFieldKeyListener(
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
   public void keyPressed(final KeyEvent e)
   {
      final int code = e.getKeyCode();
      final int id = e.getID();
      final boolean isEnter = code == KeyEvent.VK_ENTER && id == KeyEvent.KEY_PRESSED;

      final Integer oldValue = (Integer) dialog.getDbValue(Integer.class, key);
      Integer newValue;
      try
      {
         // Text that does not parse, including empty text, becomes null, so a bad entry is written
         // as a cleared value.
         newValue = Integer.parseInt(textField.getText());
      }
      catch (final NumberFormatException nfe)
      {
         newValue = null;
      }

      // The non-short-circuit & still evaluates the comparison on every key, but only Enter with a
      // changed value writes.
      if (isEnter & !dialog.integersEqual(oldValue, newValue))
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
            throw ex;
         }
         // Consumed only after a successful write.
         e.consume();
      }
   }
}
