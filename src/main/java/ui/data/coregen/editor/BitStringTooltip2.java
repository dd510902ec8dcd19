/*
 * Supplies a fixed HTML tooltip listing the accepted bit-string formats, hexadecimal and
 * double-quoted binary.
 */
package ui.data.coregen.editor;

import ui.utils.swing.textfield.OverlayListener;

class BitStringTooltip2 implements OverlayListener {
	final BitStringEditor helper;

	BitStringTooltip2(BitStringEditor helper) {
		this.helper = helper;
	}

	@Override
	public String getToolTipText() {
		return "<html>Bit string formats supported<br>- Hexadecimal format eg - 0xFFF<br>- Double quoted binary string eg - \"10101\"</html>";

	}

}
