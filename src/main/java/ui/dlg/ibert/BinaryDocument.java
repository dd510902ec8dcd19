/*
 * Swing document behind a one-character binary field: an accepted single character replaces the
 * current text with its upper-case form, while a rejected one leaves the text unchanged and may
 * beep.
 */
package ui.dlg.ibert;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class BinaryDocument extends PlainDocument
{
   BinaryDocument(BinaryField owner)
   {
      this.owner = owner;
   }

   final BinaryField owner;

   @Override
   public void insertString(int offset, String new_text, AttributeSet a) throws BadLocationException
   {
      // Inserts of any length other than one, such as pastes, are dropped without a beep.
      if(new_text.length() != 1)
         return;

      boolean ok = false;
      char c = Character.toUpperCase(new_text.charAt(0));
      switch(c)
      {
         case '0':
         case '1':
            ok = true;
            break;
         case 'N':
         case 'R':
         case 'T':
         case 'B':
         case 'F':
            // Letters and X depend on the owner's flags, and unlisted characters leave ok false.
            ok = owner.allowExtraLetters;
            break;
         case 'X':
            ok = owner.allowX;
            break;
      }

      if(ok)
      {
         try
         {
            owner.updating = true;
            // Clearing first makes the new character replace the content rather than append to it.
            super.remove(0, super.getLength());
            owner.updating = false;
            super.insertString(0, new_text.toUpperCase(), a);
         }
         finally
         {
            owner.updating = false;
         }
      }
      else
      {
         if(owner.beepOnError)
            Toolkit.getDefaultToolkit().beep();
      }

   }
}
