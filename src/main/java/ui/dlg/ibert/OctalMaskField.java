/*
 * Input mask for octal entry. It installs a MaskFormatter that pads with '0' and accepts octal
 * digits, plus x, X and ? when extra letters are allowed. It also converts octal text into binary
 * digits.
 */
package ui.dlg.ibert;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

import ui.views.hardware.value.NumberBase;

class OctalMaskField extends InputMask
{
   OctalMaskField(boolean allowExtraLetters, NumberBase base, int length, JFormattedTextField field)
   {
      super(base, length, field);

      StringBuilder m = new StringBuilder(length);
      // There is one mask position per three bits, rounded up, so a length of 8 gives three
      // positions.
      for(int i = 0; i < length; i += 3)
         m.append('*');
      m.reverse();

      try
      {
         formatter = new MaskFormatter();
         formatter.setMask(m.toString());
         formatter.setPlaceholderCharacter('0');
         if(allowExtraLetters)
            formatter.setValidCharacters("01234567xX?");
         else
            formatter.setValidCharacters("01234567");
         formatter.install(field);
      }
      catch(ParseException ignore)
      {
      }
   }

   // Converts the octal text to binary digits, least significant bit first.
   protected StringBuffer octalToBinary(String value)
   {
      StringBuffer r = new StringBuffer(value.length() * 4);
      // Walks from the last character so the least significant octal digit comes first. Each digit
      // expands to three bits with the lowest bit leftmost; '_' adds nothing and unknown
      // characters become '???'.
      for(int i = value.length() - 1; i >= 0; --i)
      {
         String nextDigit;
         switch(value.charAt(i))
         {
            case '0':
               nextDigit = "000";
               break;
            case '1':
               nextDigit = "100";
               break;
            case '2':
               nextDigit = "010";
               break;
            case '3':
               nextDigit = "110";
               break;
            case '4':
               nextDigit = "001";
               break;
            case '5':
               nextDigit = "101";
               break;
            case '6':
               nextDigit = "011";
               break;
            case '7':
               nextDigit = "111";
               break;
            case 'x':
            case 'X':
               nextDigit = "XXX";
               break;
            case '_':
               nextDigit = "";
               break;
            default:
               nextDigit = "???";
               break;
         }
         r.append(nextDigit);
      }

      // Trims trailing high-order 0, X or ? characters but never below width. With width 4, "15"
      // expands to 101100 and trims to 1011.
      while(r.length() > width && (r.charAt(r.length() - 1) == '0' || r.charAt(r.length() - 1) == 'X'
         || r.charAt(r.length() - 1) == '?'))
         r.setLength(r.length() - 1);

      return r;
   }
}
