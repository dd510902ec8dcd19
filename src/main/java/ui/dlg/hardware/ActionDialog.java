/*
 * Abstract base for hardware action dialogs that fixes only the title; for example, "Program" on
 * "dev0" gives "Program - dev0". Subclasses supply the content.
 */
package ui.dlg.hardware;

import java.awt.Component;

import ui.dlg.common.AbstractInfoDialog;

/**
 * Information dialog that runs one hardware action on a device; the title names the action and
 * the device it acts on.
 */
public abstract class ActionDialog extends AbstractInfoDialog {

    protected ActionDialog(Component parent, String deviceName, String actionName) {
        super(parent, actionName + " - " + deviceName);
    }
}
