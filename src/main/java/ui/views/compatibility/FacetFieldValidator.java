/*
 * Checks the facet field's text with Strings.isValid and, as it does so, sets the owner's tooltip
 * to the facet description or to a required-field message.
 */
package ui.views.compatibility;

import ui.resource.ResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class FacetFieldValidator implements StringValidator {
	final FacetTextField owner;

	FacetFieldValidator(FacetTextField field) {
		owner = field;
	}

	@Override
	public boolean isStringValid(String name, OverlayTextField2 textField) {
		boolean valid = Strings.isValid(name);

		String tooltip;
		if (valid) {
			tooltip = owner.facet.getDescription();
		} else {
			tooltip = ResourceKeys.InterfaceFacetTextField_FIELD_REQUIRED_PLEASE_ENTER_VALID.getDescription();
		}

		owner.setToolTipText(tooltip);

		return valid;
	}

}
