/*
 * Closes the add-channels dialog when Cancel is pressed, without passing any selection to the
 * owner.
 */
package ui.views.activitychannels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener
    implements ActionListener {
    final AddChannelsDialog dialog;

    CancelActionListener(final AddChannelsDialog addChannelsDialog) {

        dialog = addChannelsDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {

        dialog.close();
    }
}
