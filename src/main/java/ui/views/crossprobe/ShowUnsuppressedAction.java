/*
 * Filter choice that shows only unsuppressed messages. The suppressed preference is set false and
 * the unsuppressed one true, then the message table is refreshed.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Radio button of the filter popup: shows only unsuppressed messages, keeps the choice as a
 * preference and reloads the view.
 */
class ShowUnsuppressedAction implements ActionListener
{
    final MessagePanel view;

    ShowUnsuppressedAction( MessagePanel view )
    {
        this.view = view;
    }

    public void actionPerformed( ActionEvent e )
    {
        view.messagesModel.saveSuppressedPref( false );
        view.messagesModel.saveUnsuppressedPref( true );
        // Runs after both preferences are saved, so the reload already uses the new filter.
        view.messageTable.refresh( true, false );
    }
}
