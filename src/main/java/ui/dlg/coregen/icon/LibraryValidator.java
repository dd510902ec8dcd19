/*
 * Checks a library entry in a fixed order and stops at the first failure, setting that check's
 * resource message as the field's tooltip and returning false; text that passes every check clears
 * the tooltip.
 */
package ui.dlg.coregen.icon;

import ui.dlg.definition.base.IpUtils;
import ui.resource.PaResourceKeysTtoZ;

class LibraryValidator implements IconValidator {

    final IdentificationPanel panel;

    LibraryValidator(IdentificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean validate(String message, IconPathField context) {
        if (message.isEmpty()) {
            message = "<html>Library cannot be empty. Please enter a library name.<br>Example: ip</html>";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_LIBRARY_CANNOT_BE_EMPTY.getDescription());

            return false;
        } else if (message.contains(" ")) {
            message = "Library name cannot contain spaces. Please remove all spaces.";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_LIBRARY_NAME_CANNOT_CONTAIN_SPACES.getDescription());

            return false;
        } else if (IpUtils.hasValidXmlChars(message)) {
            message = "Library contains invalid XML characters.";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_LIBRARY_CONTAINS_INVALID_XML_CHARACTERS.getDescription());

            return false;
        } else if (!IpUtils.isValidIdentifier(message)) {
            message = "Library contains invalid characters.";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_LIBRARY_CONTAINS_INVALID_CHARACTERS.getDescription());

            return false;
        }

        context.setToolTipText("");

        return true;
    }
}
