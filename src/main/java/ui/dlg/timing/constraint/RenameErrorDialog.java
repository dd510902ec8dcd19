/*
 * Error message dialog opened by RenameGeneratedClockDialog when a new clock name is rejected; it
 * keeps the opening dialog in owner and passes every other argument unchanged to
 * MessageWithOptionDialog.
 */
package ui.dlg.timing.constraint;

import java.awt.Component;

import ui.dlg.common.DialogOption;
import ui.dlg.common.MessageWithOptionDialog;
import ui.frmwork.resource.HResource;

class RenameErrorDialog extends MessageWithOptionDialog {
    final RenameGeneratedClockDialog owner;
    
    RenameErrorDialog(RenameGeneratedClockDialog owner, Component parentComponent,  int optionType, String message,
            String title, boolean hideCheckBox, DialogOption option, 
            HResource resource) {
        super(parentComponent, optionType, message, title, hideCheckBox, option, resource);
        this.owner = owner;
    }

}
