/*
 * Input mask for hexadecimal entry that builds a MaskFormatter pattern from a character count and
 * installs it on the text field, together with a converter from hex text to a bit string. With
 * notX the placeholder is X and x, X and ? are also accepted; otherwise the placeholder is 0 and
 * only hex digits are accepted.
 */
package ui.dlg.ibert;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

import ui.views.hardware.value.NumberBase;

// Hex input mask: one '*' per nibble, with '_' between each group of four nibbles.
class HexMaskFormatter extends InputMask {

    HexMaskFormatter(boolean notX, NumberBase base, int charCount,
                     JFormattedTextField textField) {
        super(base, charCount, textField);
        // Build the format string.
        StringBuilder format = new StringBuilder(charCount);
        // One '*' per four counted units, with '_' before each group that starts at a multiple of
        // 16; charCount 20 gives "****_*", which the reversal turns into "*_****" so the partial
        // group sits on the left.
        for (int i = 0; i < charCount; i += 4) {
            if (i != 0 && i % 16 == 0) {
                format.append('_');
            }
            format.append('*');
        }
        format.reverse();
        try {
            formatter = new MaskFormatter();
            formatter.setMask(format.toString());
            if (notX) {
                formatter.setPlaceholderCharacter('X');
                formatter.setValidCharacters("0123456789abcdefxABCDEFX?");
            } else {
                formatter.setPlaceholderCharacter('0');
                formatter.setValidCharacters("0123456789abcdefABCDEF");
            }
            // Installing binds the formatter to the field so the mask governs its text.
            formatter.install(textField);
        } catch (java.text.ParseException ex) {
        }
    }

    // Converts hex characters to bit characters, least significant bit first.
    protected StringBuffer hexToBinary(String ns) {
        // For "1_3" with an inherited width of 5, the loop builds 11001000 and the trim below
        // removes three zeros, leaving 11001.
        StringBuffer answer = new StringBuffer(ns.length() * 4);
        // Walks from the last character, so the rightmost hex digit comes first and each digit's
        // bits are written least significant first; '_' adds nothing and any unknown character
        // adds four '?'.
        for (int idx = ns.length() - 1; idx >= 0; idx--) {
            String tmp;
            switch (ns.charAt(idx)) {
                case '0':
                    tmp = "0000";
                    break;
                case '1':
                    tmp = "1000";
                    break;
                case '2':
                    tmp = "0100";
                    break;
                case '3':
                    tmp = "1100";
                    break;
                case '4':
                    tmp = "0010";
                    break;
                case '5':
                    tmp = "1010";
                    break;
                case '6':
                    tmp = "0110";
                    break;
                case '7':
                    tmp = "1110";
                    break;
                case '8':
                    tmp = "0001";
                    break;
                case '9':
                    tmp = "1001";
                    break;
                case 'a':
                case 'A':
                    tmp = "0101";
                    break;
                case 'b':
                case 'B':
                    tmp = "1101";
                    break;
                case 'c':
                case 'C':
                    tmp = "0011";
                    break;
                case 'd':
                case 'D':
                    tmp = "1011";
                    break;
                case 'e':
                case 'E':
                    tmp = "0111";
                    break;
                case 'f':
                case 'F':
                    tmp = "1111";
                    break;
                case 'x':
                case 'X':
                    tmp = "XXXX";
                    break;
                case '_':
                    tmp = "";
                    break;
                default:
                    tmp = "????";
                    break;
            }
            // We are pushing the LSB onto the buffer first.
            answer.append(tmp);
        }
        // Trim trailing 0, X and ? characters beyond the width.
        while (answer.length() > width && (answer.charAt(answer.length() - 1) == '0'
                || answer.charAt(answer.length() - 1) == 'X'
                || answer.charAt(answer.length() - 1) == '?')) {
            answer.setLength(answer.length() - 1);
        }
        return answer;
    }
}
