/*
 * Filter choice for showing suppressed and unsuppressed messages together. Both suppression
 * preferences on the panel's model are set to true, and then the message table is refreshed.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Radio button of the filter popup: shows suppressed and unsuppressed messages, keeps the choice
 * as a preference and reloads the view.
 */
class ShowBothSuppressionAction implements ActionListener
{
    final MessagePanel view;

    ShowBothSuppressionAction( MessagePanel view )
    {
        this.view = view;
    }

    public void actionPerformed( ActionEvent e )
    {
        view.messagesModel.saveSuppressedPref( true );
        view.messagesModel.saveUnsuppressedPref( true );
        // The preferences are saved before the refresh, so the reload already reads the new
        // choice.
        view.messageTable.refresh( true, false );
    }
}
