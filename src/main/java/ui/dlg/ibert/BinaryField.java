package ui.dlg.ibert;

import javax.swing.JFormattedTextField;
import javax.swing.text.PlainDocument;

import ui.views.hardware.value.NumberBase;

/**
 * Single character field that accepts 0 and 1, optionally X for don't care
 * and optionally the letters B, F, N, R and T.
 */
class BinaryField extends InputMask
{
   BinaryField(boolean allowX, boolean allowExtraLetters, JFormattedTextField field)
   {
      super(NumberBase.BINARY, 1, field);

      this.allowX = allowX;
      this.allowExtraLetters = allowExtraLetters;

      field.setDocument(document);
   }

   boolean allowX;

   boolean allowExtraLetters;

   /**
    * Field initializers run right after super returns, so the document exists when the constructor
    * installs it. The flags are read on each insert.
    */
   PlainDocument document = new BinaryDocument(this);

}
