/*
 * Filter choice that shows only messages whose severity was not modified. The modified preference
 * is set false and the unmodified one true, then the table is refreshed.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Radio button of the filter popup: shows only messages whose severity was not modified, keeps
 * the choice as a preference and reloads the view.
 */
class ShowUnmodifiedAction implements ActionListener
{
    final MessagePanel view;

    ShowUnmodifiedAction( MessagePanel view )
    {
        this.view = view;
    }

    public void actionPerformed( ActionEvent e )
    {
        view.messagesModel.saveModifiedSeverityPref( false );
        view.messagesModel.saveUnmodifiedSeverityPref( true );
        // Runs after both preferences are saved, so the reload already uses the new filter.
        view.messageTable.refresh( true, false );
    }
}
