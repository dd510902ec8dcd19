/*
 * Static front for message dialogs; the call goes unchanged to MessageDialogs.showTypedMessage,
 * which builds and shows the dialog.
 */
package ui.utils.swing;

import java.awt.Component;

/**
 * Message boxes, shown through {@link MessageDialogs}.
 */
public final class MessageBoxes {

    private MessageBoxes() {
    }

    /** Shows the message with the icon of the JOptionPane message type. */
    public static void showTypedMessage(Component anchor, String msg, String title, int dialogType) {
        MessageDialogs.showTypedMessage(anchor, msg, title, dialogType);
    }
}
