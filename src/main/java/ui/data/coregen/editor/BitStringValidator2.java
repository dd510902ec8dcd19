/*
 * Validates bit-string editor text by delegating to the owner's isValueAccepted and sets the
 * overlay icon to match. Rejected text gets the attention icon; accepted text gets the info icon
 * only for bit-string parameters, so other accepted parameters keep their current icon.
 */
package ui.data.coregen.editor;

import com.jidesoft.swing.OverlayableUtils;

import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class BitStringValidator2 implements StringValidator {
	final BitStringEditor2 owner;
	BitStringValidator2(BitStringEditor2 _owner) {
		owner = _owner;
	}

	@Override
	public boolean isStringValid(String text, OverlayTextField2 textField) {
		boolean isValueAccepted = owner.isValueAccepted(text);
		if(!isValueAccepted) {
			owner.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));
		}
		else if(owner.guiParam.getXMLParam().isBitStringType()) {
			owner.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_info.png"));
		}
		return isValueAccepted;
	}
	
}
