package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Radio button "Show both" of the filter popup: shows modified and unmodified severity messages,
 * keeps the choice as preferences and forces a full reload.
 */
class RefreshListener implements ActionListener
{
    final MessagePanel view;

    RefreshListener( MessagePanel view )
    {
        this.view = view;
    }

    public void actionPerformed( ActionEvent e )
    {
        view.messagesModel.saveModifiedSeverityPref( true );
        view.messagesModel.saveUnmodifiedSeverityPref( true );
        view.messageTable.refresh( true, false );
    }
}
