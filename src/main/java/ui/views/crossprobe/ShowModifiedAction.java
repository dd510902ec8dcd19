/*
 * Filter choice that shows only messages with a modified severity. The modified preference is set
 * true and the unmodified one false, then the message table is refreshed.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Radio button of the filter popup: shows only messages whose severity was modified, keeps the
 * choice as a preference and reloads the view.
 */
class ShowModifiedAction implements ActionListener
{
    final MessagePanel view;

    ShowModifiedAction( MessagePanel view )
    {
        this.view = view;
    }

    public void actionPerformed( ActionEvent e )
    {
        view.messagesModel.saveModifiedSeverityPref( true );
        view.messagesModel.saveUnmodifiedSeverityPref( false );
        // Runs after both preferences are saved, so the reload already uses the new filter.
        view.messageTable.refresh( true, false );
    }
}
