package ui.views.blockdesign;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.textfield.ResourceTextField;

/**
 * Key listener for decimal text fields. When a digit is typed behind the decimal point, it is inserted at the
 * caret position and the fractional part is kept at six digits, padding it with zeros or discarding the extra
 * digit. Other keys are left to the text field.
 */

class DecimalKeyListener extends KeyAdapter {
    final ResourceTextField textField;

    DecimalKeyListener (ResourceTextField textField) {
        this.textField = textField;
    }

    public void keyTyped(KeyEvent ke) {
        char caractere = ke.getKeyChar();
        if (caractere >= '0' && caractere <= '9') { // if this a decimal number
            String text = textField.getText();
            int cursor_pos = textField.getCaretPosition();
            int position = text.indexOf("."); // get the location of the decimal point
            // Digits typed before the point, or in text with no point, fall through to the field
            // unchanged.
            if((position!=-1) && (cursor_pos>position)) { // the cursor should be located behind the decimal point
                text = (text.substring(0, cursor_pos)) + caractere + (text.substring(cursor_pos)); // concatenate substring before cursor with the new added char + substring after cursor
                // we don't allow more than six digits beyond the decimal point
                if(position!=(text.length()-1)) { // verify if we are not in the last char
                    if((text.substring(position+1).length()) > 6) { // if they are more than 6 chars beyond point
                        // Keeps the point and the six characters after it, so "1.1234567" becomes
                        // "1.123456".
                        textField.setText((text.substring(0,position )) +  (text.substring(position,position+7))); // discard the 7th char
                        // The caret moves one past its old position to sit after the typed digit.
                        textField.setCaretPosition(cursor_pos+1);
                        // Consuming the event keeps the text field from inserting the digit a
                        // second time.
                        ke.consume();
                        return;
                    }
                }
                // scan back over the trailing zeros of the fractional part
                if(!text.endsWith(".")) { // if the number does not end with decimal point
                    // Walks back from the last character over trailing zeros, stopping at the
                    // first non-zero digit or just after the point; i ends at that index.
                    int i = (text.length()-1);
                    while ((i>position) && (text.charAt(i)=='0'))
                        i--;
                    // substring(i, i+1) with i in range never throws NumberFormatException, so
                    // this return is not reached from here.
                    try{
                        text.substring(i,i+1);
                    }   catch (NumberFormatException e) {
                        return;
                    }
                }

                // Check how many zeros should be added to the number
                String substring = "";
                // Pads the fractional part up to six digits; with "1.5" the loop appends five
                // zeros, giving "1.500000".
                for(int i=0; i<(6-(text.substring(position+1).length())); i++) { // if they are less than 6 chars beyond point
                    substring+=0; // add as many 0s as neccessary
                }
                text = text + substring; // append these zeros to the string

                // Set the text and the cursor position
                textField.setText(text);
                // After padding, the caret goes to the end of the text, not after the typed digit.
                textField.setCaretPosition(text.length());
                // The digit is already in the text set above, so the key event must not reach the
                // field.
                ke.consume();
            }
            return;
        }
    }
}
