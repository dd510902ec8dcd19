/*
 * Supplies the fixed HTML tooltip for the bit-string overlay icon, listing the accepted input
 * forms: hexadecimal with an 0x prefix, and binary with or without double quotes.
 */
package ui.data.coregen.editor;

import ui.utils.swing.textfield.OverlayListener;

class BitStringTooltip5 implements OverlayListener {

	final BitStringEditor2 owner;
	
	BitStringTooltip5(BitStringEditor2 _owner) {
		owner = _owner;
	}

	@Override
	public String getToolTipText() {
		String tooltip = "<html>" + "Bit string formats supported" + "<br>" + "- Hexadecimal format eg - 0xFF "+ "<br>" + "- With or without double quoted binary string eg - \"10101\" or 10101 " + "</html>";
		return tooltip;
	}

}
