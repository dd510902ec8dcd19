/*
 * Checks a component name in a fixed order: empty, spaces, XML characters, token rules, then VHDL
 * and Verilog keywords. It stops at the first failure, sets that check's resource message as the
 * tooltip and returns false. Text that passes all five clears the tooltip.
 */
package ui.dlg.coregen.icon;

import ui.dlg.definition.base.ParamUtils;
import ui.dlg.definition.base.IpUtils;
import ui.resource.PaResourceKeysTtoZ;

class NameValidator implements IconValidator {

    final IdentificationPanel panel;

    NameValidator(IdentificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean validate(String message, IconPathField context) {
        if (message.isEmpty()) {
            message = "Name cannot be empty. Please enter a name.";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_NAME_CANNOT_BE_EMPTY_PLEASE_ENTER.getDescription());

            return false;
        } else if (message.contains(" ")) {
            message = "Name cannot contain spaces. Please remove all spaces.";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_LIBRARY_NAME_CANNOT_CONTAIN_SPACES.getDescription());

            return false;
        } else if (IpUtils.hasValidXmlChars(message)) {
            message = "Name contains invalid XML characters.";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_NAME_CONTAINS_INVALID_XML_CHARACTERS.getDescription());

            return false;
        } else if (!IpUtils.isValidToken(message)) {
            message = "Name contains invalid characters.";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_NAME_CONTAINS_INVALID_CHARACTERS.getDescription());

            return false;
        } else if (ParamUtils.isVhdlKeyword(message) || ParamUtils.isVerilogKeyword(message)) {
            message = "Name cannot be a VHDL/Verilog keyword.";
            context.setToolTipText(PaResourceKeysTtoZ.VLNVPanel_NAME_CANNOT_BE_VHDL_VERILOG_KEYWORD.getDescription());

            return false;
        }

        context.setToolTipText("");

        return true;
    }
}
