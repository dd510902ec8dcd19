/*
 * Checks a vendor entry in a fixed order: empty, spaces, XML characters, then
 * IpUtils.isValidIdentifier. It stops at the first failure, sets that check's resource message as
 * the tooltip and returns false.
 */
package ui.dlg.coregen.icon;

import ui.dlg.definition.base.IpUtils;
import ui.resource.PaResourceKeysTtoZ;

class VendorValidator implements IconValidator {

    final IdentificationPanel panel;

    VendorValidator(IdentificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean validate(String message, IconPathField context) {
        if (message.isEmpty()) {
            message = "Vendor cannot be empty. Please enter a vendor name.";

            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_VENDOR_CANNOT_BE_EMPTY_PLEASE_ENTER.getDescription());

            return false;
        } else if (message.contains(" ")) {
            message = "Vendor name cannot contain spaces. Please remove all spaces.";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_VENDOR_NAME_CANNOT_CONTAIN_SPACES.getDescription());

            return false;
        } else if (IpUtils.hasValidXmlChars(message)) {
            message = "Vendor contains invalid XML characters.";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_VENDOR_CONTAINS_INVALID_XML_CHARACTERS.getDescription());

            return false;
        } else if (!IpUtils.isValidIdentifier(message)) {
            message = "Vendor contains invalid characters.";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_VENDOR_CONTAINS_INVALID_CHARACTERS.getDescription());

            return false;
        }

        message = "Example: vendor.example";
        // Unlike the other validators here, a valid vendor keeps a tooltip: an example hint from
        // resources rather than an empty string.
        context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_EXAMPLE_XILINX_COM.getDescription());

        return true;
    }
}
