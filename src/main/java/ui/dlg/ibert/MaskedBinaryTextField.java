/*
 * Builds a MaskFormatter for a binary value of the given width and installs it on a formatted text
 * field. The mask has one editable position per bit, with '_' between groups of four counted from
 * the right. The placeholder is 'X' or '0', and the two flags widen the set of valid characters.
 * The constructor runs setup once, and maskBuffer then keeps the built mask.
 */
package ui.dlg.ibert;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

import ui.views.hardware.value.NumberBase;

class MaskedBinaryTextField extends InputMask {

	private boolean			  allowX;
	private boolean			  allowEscapes;
	private StringBuffer	  maskBuffer;

	
	
	MaskedBinaryTextField(boolean xIsPlaceholder, boolean allowEscapes, int width, JFormattedTextField textField) {
	  super(NumberBase.BINARY, width, textField);
	  this.allowX   = xIsPlaceholder;
	  this.allowEscapes = allowEscapes;
	  maskBuffer    = new StringBuffer(width);
	  setup();
	}
	
	private void setup() {
	    StringBuilder validChars      = new StringBuilder(20);

	    // one mask position per bit, grouped by four with '_'
	    for(int ii=0; ii < width; ii++) {
	      // A separator is appended before every fourth bit, and the reverse below makes the
	      // grouping start at the least significant end; width 6 builds "****_**", which reverses
	      // to "**_****".
	      if(ii != 0 && ii%4 == 0)
	        maskBuffer.append('_');
	      maskBuffer.append('*');
	    }
	    maskBuffer.reverse();

	    
	    try {
	      formatter             = new MaskFormatter();
	      formatter.setMask(maskBuffer.toString());
	      // With X allowed, unfilled positions show 'X' and 'x' or 'X' may be typed; otherwise
	      // they show '0'.
	      formatter.setPlaceholderCharacter(allowX ? 'X' : '0');
	      validChars.append("01");
	      if(allowX)       validChars.append("xX");
	      if(allowEscapes) validChars.append("bfrtBFRTnN");
	      formatter.setValidCharacters(validChars.toString());
	      formatter.install(textField);
	    } catch(ParseException e) {
	      
	    }
	}
	
	
	
	@Override
	public String getToolTipText(int idx) {
	  int strIdx  = maskBuffer.length()-1-idx;
	  
	  if(strIdx < maskBuffer.length() && strIdx >= 0 && maskBuffer.charAt(strIdx) != '_') {
	    for(int jj=idx; jj < maskBuffer.length(); jj++)
	      if(maskBuffer.charAt(jj) == '_')
	        strIdx--;
	    return null;
	  }
	  return null;
	}
}
