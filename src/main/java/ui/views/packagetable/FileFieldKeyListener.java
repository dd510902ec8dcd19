package ui.views.packagetable;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import ui.project.Design;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * A key listener that writes the value of a file text field to the model
 * when Enter is pressed.
 */
class FileFieldKeyListener extends KeyAdapter
{
   final String key;
   final ResourceTextField textField;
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
   FileFieldKeyListener(
         final BitstreamConfigDialog dialog,
         final String key,
         final ResourceTextField textField,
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
      // Only a KEY_PRESSED event for Enter commits; other keys leave the model untouched.
      final boolean isEnter = code == KeyEvent.VK_ENTER && id == KeyEvent.KEY_PRESSED;

      final String oldValue = (String) dialog.getDbValue(String.class, key);
      final String newValue = textField.getText();

      // The old and new values are read on every key press, but the write happens only on Enter
      // with changed text.
      if (isEnter & !dialog.valuesEqual(oldValue, newValue))
      {
         try
         {
            // A null text clears the entry instead of building a File.
            dialog.setProperty(design, key, newValue != null ? new File(newValue) : null);
         }
         catch (final Exception ex)
         {
            // restore the original value if the latest change failed
            textField.setText(oldValue);
            textField.setCaretPosition(oldValue.length()); // force the text to be right justified
            // The field shows the old value again before the exception propagates, so display and
            // model stay in step.
            throw ex;
         }
         // Consumed only after a successful commit, so an unchanged Enter still reaches other
         // handlers.
         e.consume();
      }
   }
}
