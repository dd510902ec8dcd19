/*
 * Filter choice that shows only suppressed messages. The suppressed preference is set true and the
 * unsuppressed one false, then the message table is refreshed.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Radio button of the filter popup: shows only suppressed messages, keeps the choice as a
 * preference and reloads the view.
 */
class ShowSuppressedAction implements ActionListener
{
    final MessagePanel view;

    ShowSuppressedAction( MessagePanel view )
    {
        this.view = view;
    }

    public void actionPerformed( ActionEvent e )
    {
        view.messagesModel.saveSuppressedPref( true );
        view.messagesModel.saveUnsuppressedPref( false );
        // Runs after both preferences are saved, so the reload already uses the new filter.
        view.messageTable.refresh( true, false );
    }
}
