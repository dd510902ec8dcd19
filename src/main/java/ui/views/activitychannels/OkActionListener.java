/*
 * Handles OK. It confirms the selection if it passes the selected-average rule; otherwise it shows
 * an error and leaves the dialog open.
 */
package ui.views.activitychannels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.utils.swing.MessageDialogs;

class OkActionListener
    implements ActionListener {
    final AddChannelsDialog dialog;

    OkActionListener(final AddChannelsDialog addChannelsDialog) {

        dialog = addChannelsDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {

        if (dialog.isSelectionValid()) {
            dialog.confirmSelection();
        }
        else {
            // The dialog stays open, so the user can change the selection and press OK again.
            final String msg = "To select 'Selected Average' requires at least " +
                    "two activity monitor channels are selected.";
            MessageDialogs.showMessage(dialog.getAnchor(), msg, "Add Activity Channels", JOptionPane.ERROR_MESSAGE);
        }
    }
}
