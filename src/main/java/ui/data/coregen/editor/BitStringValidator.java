/*
 * Checks bit-string text through the editor and sets the overlay icon: attention when the text is
 * invalid, and info when it is valid and overlay is enabled.
 */
package ui.data.coregen.editor;

import com.jidesoft.swing.OverlayableUtils;

import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class BitStringValidator implements StringValidator {

	final BitStringEditor helper;

	BitStringValidator(BitStringEditor helper) {
		this.helper = helper;
	}

	@Override
	public boolean isStringValid(String value, OverlayTextField2 field) {
		boolean ok = helper.isBitStringValid(value);

		// An invalid value sets the attention icon even when overlay is disabled, though the
		// overlay is made visible only when it is enabled.
		if (!ok) {
			helper.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/" + "overlay_attention.png"));
		} else if (helper.guiParam.getXMLParam().isOverlayEnabled()) {
			helper.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/" + "overlay_info.png"));
		}
		if (helper.guiParam.getXMLParam().isOverlayEnabled()) {
			helper.setOverlayVisible(true);
		}
		return ok;
	}
}
