/*
 * Connects the panel's isClockValid check to the text field's validation, and sets the attention
 * overlay icon when the check fails.
 */
package ui.data.coregen.fracnumerator;

import com.jidesoft.swing.OverlayableUtils;

import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class FrequencyValidator implements StringValidator {

	final FractionalNumeratorPanel owner;

	FrequencyValidator(FractionalNumeratorPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean isStringValid(String text, OverlayTextField2 source) {

		if (!owner.isClockValid(text)) {
			source.getOverlayLabel().setIcon(
					OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));
			return false;
		}

		return true;
	}
}
