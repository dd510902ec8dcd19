/*
 * Keeps the OK button's enabled state in step with the list selection by calling updateButtons on
 * every selection event, adjusting ones included.
 */
package ui.views.activitychannels;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener
    implements ListSelectionListener {
    final AddChannelsDialog dialog;

    SelectionChangeListener(final AddChannelsDialog addChannelsDialog) {

        dialog = addChannelsDialog;
    }

    @Override
    public void valueChanged(final ListSelectionEvent e)
    {
        dialog.updateButtons();

    }
}
