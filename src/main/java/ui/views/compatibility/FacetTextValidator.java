/*
 * Accepts text that passes Strings.isValid. As a side effect it sets the field's tooltip: a
 * required-value message on failure, or the facet's description on success.
 */
package ui.views.compatibility;

import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class FacetTextValidator implements StringValidator {
	
	final FacetTextField2 facetField;

	FacetTextValidator(FacetTextField2 owner) {
		this.facetField = owner;
	}
	
	public boolean isStringValid(String str, OverlayTextField2 sender) {
		boolean valid = Strings.isValid(str);
		
		if(!valid) {
			String msg = ResourceStrings2.RequiredFacetTextField_FIELD_REQUIRED_PLEASE_ENTER_VALID.getDescription();
			facetField.setToolTipText(msg);
		}
		else {
			String msg = facetField.facet.getDescription();
			facetField.setToolTipText(msg);
		}
		return valid;
	}
	
}
