/*
 * Validator attached to MhzParamField. It defers to the field's isValidInput and, when the check
 * fails, puts an attention icon on the field's overlay label.
 */
package ui.data.coregen.editor;

import com.jidesoft.swing.OverlayableUtils;

import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class ParamInputValidator implements StringValidator
{

	final MhzParamField owner;

	ParamInputValidator(MhzParamField mhzParamField)
	{
		owner = mhzParamField;
	}

	@Override
	public boolean isStringValid(String value, OverlayTextField2 tf) 
	{
		boolean isValueValidAsMHZ = this.owner.isValidInput(value);
	
		if (!isValueValidAsMHZ) {
			// error item
			owner.getOverlayLabel().setIcon(
					OverlayableUtils.getPredefinedOverlayIcon(
							"icons/overlay_attention.png"));
		} 
	
		return isValueValidAsMHZ;
	}
}
