/*
 * Checks a version entry in a fixed order: empty, spaces, XML characters, IpUtils token rules,
 * then NumberUtils.isFloatString. It stops at the first failure and returns false. Text that
 * passes all five clears the tooltip.
 */
package ui.dlg.coregen.icon;

import ui.dlg.definition.base.IpUtils;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.NumberUtils;

class VersionValidator implements IconValidator {

    final IdentificationPanel panel;

    VersionValidator(IdentificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean validate(String message, IconPathField context) {
        if (message.isEmpty()) {
            message = "Version cannot be empty. Please enter a version.";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_VERSION_CANNOT_BE_EMPTY_PLEASE_ENTER.getDescription());

            return false;
        } else if (message.contains(" ")) {
            message = "Version cannot contain spaces. Please remove all spaces.";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_VERSION_CANNOT_CONTAIN_SPACES.getDescription());

            return false;
        } else if (IpUtils.hasValidXmlChars(message)) {
            message = "Version contains invalid XML characters.";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_VERSION_CONTAINS_INVALID_XML_CHARACTERS.getDescription());

            return false;
        } else if (!IpUtils.isValidToken(message)) {
            message = "Version contains invalid characters.";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_VERSION_CONTAINS_INVALID_CHARACTERS.getDescription());

            return false;
        } else if (!NumberUtils.isFloatString(message)) {
            message = "Version contains invalid characters.";
            return false;
        }
        
        context.setToolTipText("");

        return true;
    }
}
